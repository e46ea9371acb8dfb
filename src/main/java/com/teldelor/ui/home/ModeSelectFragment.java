/*
 * Lets the user pick one of three voice modes, stored as voice gender "0", "1" or "2" in
 * AppPreferences, and marks the pick with a check icon. onCreateView looks up the three tabs,
 * their icons and the back button, then initViews shows the icon for the stored mode and wires
 * every tab to one shared TabClickListener. That listener swaps selectedIcon and writes the new
 * mode. The back button removes this page and shows SharedPages.settingsPage again.
 */
package com.teldelor.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldelor.BaseFragment;
import com.teldelor.R;
import com.teldelor.util.AppPreferences;

public class ModeSelectFragment extends BaseFragment {
    /**
     * Package-private so TabClickListener can toggle them; iconZero, iconOne and iconTwo belong to
     * modes "0", "1" and "2".
     */
    ImageView iconOne, iconZero, iconTwo;
    /**
     * 点击选中的图标
     */
    View selectedIcon;
    private ImageButton backButton;
    private LinearLayout tabZero, tabOne, tabTwo;
    private View rootView;
    /**
     * One instance, made in the constructor, serves all three tabs.
     */
    private View.OnClickListener tabClickListener;

    /**
     * Registers itself as SharedPages.modeSelectPage so the back button can find this page.
     */
    public ModeSelectFragment() {
        SharedPages.modeSelectPage = this;
        tabClickListener = new TabClickListener(this);
    }

    private void initViews() {
        backButton.setOnClickListener(new ReplaceFragmentClickListener(this));
        // The stored value picks the starting icon; a value other than "0", "1" or "2" leaves
        // selectedIcon unchanged.
        if (AppPreferences.getInstance(getActivity()).getVoiceGender().equals("0")) {
            selectedIcon = iconZero;
        } else if (AppPreferences.getInstance(getActivity()).getVoiceGender().equals("1")) {
            selectedIcon = iconOne;
        } else if (AppPreferences.getInstance(getActivity()).getVoiceGender().equals("2")) {
            selectedIcon = iconTwo;
        }
        selectedIcon.setVisibility(View.VISIBLE);
        tabTwo.setOnClickListener(tabClickListener);
        tabZero.setOnClickListener(tabClickListener);
        tabOne.setOnClickListener(tabClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        tabZero = (LinearLayout) rootView.findViewById(R.id.mode_crowd);
        tabOne = (LinearLayout) rootView.findViewById(R.id.mode_standard);
        tabTwo = (LinearLayout) rootView.findViewById(R.id.mode_trainer);
        iconOne = (ImageView) rootView.findViewById(R.id.selected_icon_standard);
        iconTwo = (ImageView) rootView.findViewById(R.id.selected_icon_trainer);
        iconZero = (ImageView) rootView.findViewById(R.id.selected_icon_crowd);
        backButton = (ImageButton) rootView.findViewById(R.id.back_button);
        // initViews uses every view found above, so it must come after the lookups.
        initViews();
        return rootView;
    }
}
