/*
 * Settings screen with account and logout rows shown by login type, a heart rate checkbox backed
 * by AppPreferences, a voice mode row with its label and a feedback entry. onCreateView finds the
 * views and setupViews sets visibility and attaches one listener per control, each given this
 * fragment as host. The voice mode label is read at setup and again whenever the fragment is shown
 * after being hidden, which is how a choice made in ModeSelectFragment appears when its back
 * button shows this page. The constructor publishes the instance as SharedPages.settingsPage.
 */
package com.teldelor.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelor.BaseFragment;
import com.teldelor.R;
import com.teldelor.util.AppPreferences;

public class SettingsFragment extends BaseFragment {
    private LinearLayout logoutRow, accountRow;
    private TextView feedbackText, voiceModeText;
    private CheckBox heartRateCheck;
    private LinearLayout voiceModeRow;
    private ImageButton backButton;
    private View rootView;

    /**
     * Registers itself as SharedPages.settingsPage, which the voice mode screen's back button
     * uses.
     */
    public SettingsFragment() {
        SharedPages.settingsPage = this;
    }

    /**
     * Taken from SharedPages.profileEventHandler in setupViews; the logout row sends "exitLogin"
     * to it.
     */
    ProfileEventHandler callback;

    private void setupViews() {
        Log.e("RunnerDev", "isother==" + AppPreferences.getInstance(getActivity()).getLoginType());
        // Login type 2 shows both rows, type 1 only the logout row, type 0 hides both; any other
        // value keeps the layout's own visibility.
        if (AppPreferences.getInstance(getActivity()).getLoginType() == 2) {
            logoutRow.setVisibility(View.VISIBLE);
            accountRow.setVisibility(View.VISIBLE);
        } else if (AppPreferences.getInstance(getActivity()).getLoginType() == 1) {
            accountRow.setVisibility(View.GONE);
            logoutRow.setVisibility(View.VISIBLE);
        } else if (AppPreferences.getInstance(getActivity()).getLoginType() == 0) {
            accountRow.setVisibility(View.GONE);
            logoutRow.setVisibility(View.GONE);
        }
        // Listeners are attached whether or not their rows are visible.
        accountRow.setOnClickListener(new AccountClickListener(this));
        // The box is set from the preference before its listener is attached, so this initial
        // setChecked does not reach HeartRateCheckListener.
        heartRateCheck.setChecked(AppPreferences.getInstance(getActivity()).isHeartRateEnabled());
        heartRateCheck.setOnCheckedChangeListener(new HeartRateCheckListener(this));

        // Read once here; a later change to SharedPages.profileEventHandler does not reach this
        // page until setupViews runs again.
        callback = SharedPages.profileEventHandler;

        logoutRow.setOnClickListener(new LogoutClickListener(this));
        backButton.setOnClickListener(new FinishClickListener(this));
        voiceModeRow.setOnClickListener(new OpenFragmentClickListener(this));
        // Shows the label for the stored voice mode; onHiddenChanged repeats this.
        voiceModeText.setText(AppPreferences.getInstance(getActivity()).getVoiceGenderLabel());
        feedbackText.setOnClickListener(new FeedbackClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings_run, container, false);
        accountRow = (LinearLayout) rootView.findViewById(R.id.account_row);
        feedbackText = (TextView) rootView.findViewById(R.id.account_text);
        logoutRow = (LinearLayout) rootView.findViewById(R.id.logout_row);
        voiceModeText = (TextView) rootView.findViewById(R.id.nickname_tts_indicator);
        voiceModeRow = (LinearLayout) rootView.findViewById(R.id.notifications_row);
        heartRateCheck = (CheckBox) rootView.findViewById(R.id.settings_notify_checkbox);
        backButton = (ImageButton) rootView.findViewById(R.id.back_button);
        // setupViews uses every view found above, so it runs last.
        setupViews();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible refreshes the label, since a pick on the mode page may have
        // changed the stored voice gender.
        if (!hidden) {
            voiceModeText.setText(AppPreferences.getInstance(getActivity()).getVoiceGenderLabel());
        }
    }
}
