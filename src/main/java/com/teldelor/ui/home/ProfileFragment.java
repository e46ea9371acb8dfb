/*
 * Shows the runner's profile: avatar, nickname and a level ring computed from the current user's
 * run records in the local database. onResume recomputes the level, then by whether the user's uid
 * is empty shows either the logged-in state with a NicknameFragment or the logged-out state with a
 * LoginEntryFragment, both placed in nickname_settings. It also registers a ResumeRefreshListener
 * with YSMainActivity so a new record refreshes the level. Two handlers are kept: eventHandler, a
 * UserEventListener the nickname fragment reports to, and callback, supplied through setCallback
 * and fired by the touch area. The constructor publishes the instance as SharedPages.profilePage.
 */
package com.teldelor.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldelor.BaseFragment;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.activity.Login_Register_Resetpwd_Activity;
import com.teldelor.activity.YSMainActivity;
import com.teldelor.bean.RunData;
import com.teldelor.image.ImageHelper;
import com.teldelor.ui.userinfo.LoginEntryFragment;
import com.teldelor.ui.userinfo.NicknameFragment;
import com.teldelor.ui.view.Arc_ProgressView;
import com.teldelor.ui.view.HeadImageHelper;
import com.teldelor.ui.view.RoundCornerImageView;
import com.teldelor.util.AppConstants;
import com.teldelor.util.AppPreferences;
import com.teldelor.util.LocationUtils;

/**
 * 用户界面，登陆后展现
 */
@SuppressLint("ClickableViewAccessibility")
public class ProfileFragment extends BaseFragment {
    /**
     * Image loader taken from the application in onCreate, used for the avatar and handed to the
     * avatar picker.
     */
    private ImageHelper imageHelper;
    /**
     * Set through setCallback; ProfileTouchListener sends "clickTop" to it once the touch area is
     * wired in the logged-in state.
     */
    ProfileEventHandler callback;
    /**
     * 直接登录
     */
    @ViewInject(R.id.login_button)
    private View loginButton;
    /**
     * 记录等级
     */
    @ViewInject(R.id.user_level)
    private TextView levelText;
    /**
     * 头像,自定义的是圆角
     */
    @ViewInject(R.id.avatar)
    RoundCornerImageView avatarView;
    /**
     * 昵称
     */
    @ViewInject(R.id.nickname_text)
    TextView nicknameText;
    /**
     * 进度
     */
    @ViewInject(R.id.level_progress)
    private Arc_ProgressView progressView;
    /**
     * Gets a touch listener only in showLoggedInState.
     */
    @ViewInject(R.id.touch_area)
    RelativeLayout touchArea;
    /**
     * 更改头像的对话框
     */
    private HeadImageHelper popup;
    /**
     * UserEventListener made in the constructor and given to each NicknameFragment, so
     * "newNickName" and "exitLogin" update this page.
     */
    ProfileEventHandler eventHandler;
    /**
     * DB
     */
    private DbUtils dbUtils;

    /**
     * Registers itself as SharedPages.profilePage and builds the handler for nickname and logout
     * events.
     */
    public ProfileFragment() {
        SharedPages.profilePage = this;
        eventHandler = new UserEventListener(this);
    }

    /**
     * 落到登录界面
     */
    private void startLoginActivity() {
        Intent intent = new Intent(getActivity(), Login_Register_Resetpwd_Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cmd", Login_Register_Resetpwd_Activity.loginCmd);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * 点击直接登录
     */
    @OnClick(R.id.login_button)
    private void onLoginClick(View target) {
        // An empty uid means no one is logged in, so the login screen opens. Otherwise networkType
        // 0 shows a no-network toast. Only login type 2 opens the avatar picker; other types do
        // nothing.
        if (TeldeLorApplication.getInstance().getCurrentUser().getUid().equals("")) {
            startLoginActivity();
        } else if (AppConstants.networkType == 0) {
            LocationUtils.showToast(getActivity(), "当前无可用网络");
        } else if (AppPreferences.getInstance(getActivity()).getLoginType() == 2) {
            // Kept in a field so onActivityResult can pass the picker's result back to it.
            popup = new HeadImageHelper(getActivity(), this, avatarView, imageHelper);
            popup.showPickerDialog();
        }
    }

    /**
     * 更新记录和显示等级
     */
    final void updateLevel() {
        int level = 0;//等级
        int progress = 0;//进度
        String levelName = "";//等级的名字
        String nextLevel = "";//升级提示
        try {
            // Counts the current user's RunData rows into runCount; if the query throws,
            // runCount keeps its previous value.
            DbModel result = dbUtils
                    .findDbModelFirst(Selector.from(RunData.class).select(new String[]{"count(*) as total"})
                            .where("uid", "=", TeldeLorApplication.getInstance().getCurrentUser().getUid()));
            if (result != null && !result.isEmpty("total")) {
                // count(*) comes back as a double and is cast to int.
                AppConstants.runCount = (int) result.getDouble("total");
            } else {
                // No row, or a null total, counts as zero runs.
                AppConstants.runCount = 0;
            }
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
        // Each band sets a level and a percentage through the band with integer division, e.g. 10
        // runs gives level 4, progress (10-9)*100/6 = 16 and 5 runs still needed; 0 runs gives
        // level 1 and progress 0.
        if (AppConstants.runCount < 3) {
            // 初级跑步者：0~2
            level = 1;
            progress = AppConstants.runCount * 100 / 3;
            nextLevel = "还需" + (3 - AppConstants.runCount) + "次跑步记录即可升级，坚持一定会有收获";
            levelName = "初级跑步者";
        } else if (AppConstants.runCount < 6) {
            // 初级跑步者：3~5
            level = 2;
            progress = (AppConstants.runCount - 3) * 100 / 3;
            nextLevel = "还需" + (6 - AppConstants.runCount) + "次跑步记录即可升级，坚持一定会有收获";
            levelName = "初级跑步者";
        } else if (AppConstants.runCount < 9) {
            // 初级跑步者：6~8
            level = 3;
            progress = (AppConstants.runCount - 6) * 100 / 3;
            nextLevel = "还需" + (9 - AppConstants.runCount) + "次跑步记录即可升级，坚持一定会有收获";
            levelName = "初级跑步者";
        } else if (AppConstants.runCount < 15) {
            // 中级跑步者：9~14
            level = 4;
            progress = (AppConstants.runCount - 9) * 100 / 6;
            nextLevel = "还需" + (15 - AppConstants.runCount) + "次跑步记录即可升级，坚持一定会有收获";
            levelName = "中级跑步者";
        } else if (AppConstants.runCount < 20) {
            //  中级跑步者：15~19
            level = 5;
            progress = (AppConstants.runCount - 15) * 100 / 5;
            nextLevel = "还需" + (20 - AppConstants.runCount) + "次跑步记录即可升级，坚持一定会有收获";
            levelName = "中级跑步者";
        } else if (AppConstants.runCount < 25) {
            //  中级跑步者：20~24
            level = 6;
            progress = (AppConstants.runCount - 20) * 100 / 5;
            nextLevel = "还需" + (25 - AppConstants.runCount) + "次跑步记录即可升级，坚持一定会有收获";
            levelName = "中级跑步者";
        } else if (AppConstants.runCount >= 25) {
            //  高级跑步者：>=25
            level = 7;
            // The top band has no next level, so the ring is full.
            progress = 100;
            nextLevel = "你已经达到顶级！";
            levelName = "高级跑步者";
        }
        // The ring gets its name, grade and progress before startAnimation is called.
        progressView.setAchieve(levelName);
        progressView.setGrade(level);
        progressView.setMprogress(progress);
        levelText.setText(nextLevel);
        progressView.startAnimation();
    }

    private void setupTouch() {
        touchArea.setOnTouchListener(new ProfileTouchListener(this));
    }

    /**
     * 显示登录后的状态
     */
    private void showLoggedInState() {
        nicknameText.setText(TeldeLorApplication.getInstance().getCurrentUser().getNickname());
        imageHelper.displayImage(TeldeLorApplication.getInstance().getCurrentUser().getHeadimg(),
                avatarView, 0, 1, null);
        // A fresh NicknameFragment replaces whatever sits in nickname_settings on each resume
        // while logged in. setPageHost is called on the class, not on the new instance.
        NicknameFragment nicknameFragment = new NicknameFragment();
        NicknameFragment.setPageHost(this);
        nicknameFragment.setOriginalNickname(TeldeLorApplication.getInstance().getCurrentUser()
                .getNickname());
        getFragmentManager().beginTransaction().replace(R.id.nickname_settings, nicknameFragment).commit();
        // The listener is set after commit, which only schedules the transaction, so the fragment
        // is not yet attached here.
        nicknameFragment.setUpdateListener(eventHandler);
        // The touch area is wired only on this logged-in path.
        setupTouch();
    }

    /**
     * 显示未登录的状态
     */
    private void showLoggedOutState() {
        // Both the image and the background get the default avatar.
        avatarView.setImageResource(R.drawable.avatar);
        nicknameText.setText("未登录");
        avatarView.setBackgroundResource(R.drawable.avatar);
        LoginEntryFragment loginFragment = new LoginEntryFragment();
        // The login entry takes the same container the nickname editor uses.
        getFragmentManager().beginTransaction().replace(R.id.nickname_settings, loginFragment).commit();
    }

    /**
     * 主控注册事件监听
     */
    public void setCallback(ProfileEventHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded only once the picker has been opened in this instance; super is called either
        // way.
        if (popup != null) {
            popup.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both helpers come from the application before super.onCreate; updateLevel needs dbUtils,
        // so onCreate must precede it.
        dbUtils = TeldeLorApplication.getInstance().getDbUtils();
        imageHelper = ((TeldeLorApplication) getActivity().getApplication()).getImageLoader();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ViewUtils.inject(this, view);
        // Sizes the progress view from screenWidth at a 5:3 width to height ratio, e.g. 700 gives
        // 500 by 300.
        progressView.getLayoutParams().height = AppConstants.screenWidth * 3 / 7;
        progressView.getLayoutParams().width = AppConstants.screenWidth * 5 / 7;

        return view;
    }

    @Override
    public void onResume() {
        // The level is refreshed on every resume before the layout is chosen, so after a logout it
        // is counted for the empty uid.
        updateLevel();

        if (TeldeLorApplication.getInstance().getCurrentUser().getUid().equals("")) {
            // The nickname is clickable only while logged out.
            nicknameText.setClickable(true);
            showLoggedOutState();
        } else {
            nicknameText.setClickable(false);
            showLoggedInState();
        }

        // 在YSMainActivity中注册跑步记录监听
        ((YSMainActivity) getActivity()).setSportRecordListener(new ResumeRefreshListener(this));

        super.onResume();
    }

}
