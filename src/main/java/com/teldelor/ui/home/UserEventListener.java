/*
 * Handles profile events: "exitLogin" resets the nickname text and avatar, recomputes the level,
 * clears calendar records when a calendar page exists and puts a LoginEntryFragment in the
 * nickname container; "newNickName" shows msg as the nickname. Other names are ignored.
 */
package com.teldelor.ui.home;

import com.teldelor.R;
import com.teldelor.ui.userinfo.LoginEntryFragment;

class UserEventListener implements ProfileEventHandler {
    final ProfileFragment host;

    UserEventListener(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public void onEvent(String what, String msg) {
        if (what.equals("exitLogin")) {
            host.nicknameText.setText("未登录");
            host.avatarView.setImageResource(R.drawable.default_avatar);
            // Recomputed so the ring drops back with the cleared user.
            host.updateLevel();
            LoginEntryFragment loginFragment = new LoginEntryFragment();

            // 清空calendar中的记录
            if (SharedPages.calendarPage != null) {
                SharedPages.calendarPage.clearRecords();
            }

            // commitAllowingStateLoss lets the swap run even after the fragment's state has been
            // saved, at the cost of losing it on restore.
            host.getFragmentManager().beginTransaction().replace(R.id.nickname_settings, loginFragment).commitAllowingStateLoss();
        }
        if (what.equals("newNickName")) {
            host.nicknameText.setText(msg);
        }
    }
}
