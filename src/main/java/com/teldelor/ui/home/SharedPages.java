package com.teldelor.ui.home;

import android.support.v4.app.Fragment;

/**
 * Live pages that other screens reach: each page registers itself here when it is constructed.
 */
public class SharedPages {

	/** The run-history tab; cleared on logout. */
	public static CalendarFragment calendarPage;

	/** SettingsFragment, hidden and shown by the voice-mode page. */
	public static Fragment settingsPage;

	/** ModeSelectFragment. */
	public static Fragment modeSelectPage;

	/** The profile's event handler, told of "exitLogin" and "newNickName". */
	public static ProfileEventHandler profileEventHandler;

	/** ProfileFragment. */
	public static Fragment profilePage;

	/** NicknameFragment. */
	public static Fragment nicknamePage;

	/** ChangePasswordFragment. */
	public static Fragment changePasswordPage;
}
