/*
 * Opens Login_Register_Resetpwd_Activity from the settings page's account row, passing resetPwdCmd
 * under the "cmd" extra. ProfileFragment starts the same activity with loginCmd under that key
 * instead.
 */
package com.teldelor.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldelor.activity.Login_Register_Resetpwd_Activity;

/**
 * 账户信息
 *
 */
class AccountClickListener implements View.OnClickListener {
    final SettingsFragment host;

    AccountClickListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.getActivity(), Login_Register_Resetpwd_Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cmd", Login_Register_Resetpwd_Activity.resetPwdCmd);
        intent.putExtras(bundle);
        host.getActivity().startActivity(intent);
    }

}
