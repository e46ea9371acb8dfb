/*
 * Nickname editor inside the profile page. onCreateView hands this fragment's done listener to the
 * ProfileFragment set through setPageHost, so setPageHost must run before the view is created.
 * When the listener fires, submitNickname checks the length and, if the text differs from
 * originalNickname, sends it to the server. NicknameRequestCallback then calls
 * handleNicknameResponse, which updates the in-memory user, the database row and
 * SharedPages.profileEventHandler. Each resume refills the box from originalNickname and locks
 * touch editing for login type 1.
 */
package com.teldelor.ui.userinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.bean.User;
import com.teldelor.location.NetApiClient;
import com.teldelor.ui.home.ProfileEventHandler;
import com.teldelor.ui.home.ProfileFragment;
import com.teldelor.ui.home.SharedPages;
import com.teldelor.util.AppPreferences;
import com.teldelor.util.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NicknameFragment extends Fragment {
	/**
	 * Static, so a single host serves every instance. onCreateView calls it without a null check.
	 */
	private static ProfileFragment pageHost;
	private TextView setUpLink;
	@ViewInject(R.id.yc_editBox) private EditText nicknameEdit;
	/**
	 * Takes focus when editing is done, so the nickname box gives up focus before the keyboard is
	 * hidden.
	 */
	@ViewInject(R.id.yc_forcusAnchor) EditText focusTargetEdit;
	ProfileEventHandler updateListener;
	/** 用户原始昵称*/
	private String originalNickname;
	private DbUtils database;
	/** 为true时拦截昵称编辑框的触摸事件*/
	boolean editLocked;
	
	/**
	 * Every new instance registers itself as SharedPages.nicknamePage, replacing any earlier one,
	 * and creates its own done listener.
	 */
	public NicknameFragment() {
		SharedPages.nicknamePage=this;
		updateListener=new NicknameDoneListener(this);
	}
	public static void setPageHost(ProfileFragment host){
		pageHost=host;
	}
	

	/** 处理昵称请求响应*/
	void handleNicknameResponse(JSONObject json)
			throws DbException, JSONException {
		// On "1" the new text becomes the baseline, both in memory and in the User row found by
		// the current uid. Any other value puts the current user's nickname back in the box.
		if (json.getString("r").equals("1")) {
		TeldeLorApplication.getInstance().getCurrentUser().setNickname(nicknameEdit.getText().toString());
		originalNickname = nicknameEdit.getText().toString();
		database = TeldeLorApplication.getInstance().getDbUtils();
		User user = database.findById(User.class,
				TeldeLorApplication.getInstance().getCurrentUser().getUid());
		user.setNickname(nicknameEdit.getText().toString());
		database.saveOrUpdate(user);
		LocationUtils.showToast(this.getActivity(), "昵称修改成功");
		// profileEventHandler must already be set through setUpdateListener, or this call fails
		// after the nickname is saved.
		SharedPages.profileEventHandler.onEvent("newNickName",nicknameEdit.getText().toString());
		}
		else{
		LocationUtils.showToast(this.getActivity(), "昵称不合法");
		nicknameEdit.setText(TeldeLorApplication.getInstance().getCurrentUser().getNickname());
		}
		
	}
	/** 初始化用户昵称*/
	private void initNicknameView() {
		nicknameEdit.setText(originalNickname);
		editLocked = false;
		// Login type 1 blocks touch on the box through FocusBlockListener; every other type leaves
		// it editable by touch.
		int loginType = AppPreferences.getInstance(getActivity()).getLoginType();
		if (loginType == 1) {
			editLocked = true;
		}
		// A new listener is set on each resume. It reads editLocked when a touch arrives, so the
		// value set just above takes effect.
		nicknameEdit.setOnTouchListener(new FocusBlockListener(this));
	}
	
	final void submitNickname() {
		// Accepts 1 to 10 characters. An empty box or an 11-character name restores the stored
		// nickname and shows a toast.
		if (nicknameEdit.getText().length()<1||nicknameEdit.getText().length()>10) {
			LocationUtils.showToast(this.getActivity(), "用户名不合法");
			nicknameEdit.setText(TeldeLorApplication.getInstance().getCurrentUser().getNickname());
			return;
		} else {
			// Text equal to originalNickname sends no request. originalNickname changes only after
			// a reply with "r" equal to "1".
			if (!nicknameEdit.getText().toString().equals(originalNickname)) {
				NetApiClient request = new NetApiClient(getActivity());
				NicknameRequestCallback callback = new NicknameRequestCallback(
						this);
				request.setNickname(
						TeldeLorApplication.getInstance().getCurrentUser()
								.getUid(), nicknameEdit.getText().toString(),
						callback);
			}
		}
	}
	
	public String getOriginalNickname() {
		return originalNickname;
	}
	/**
	 * The listener goes to SharedPages.profileEventHandler, not to updateListener.
	 */
	public void setUpdateListener(ProfileEventHandler listener){
		SharedPages.profileEventHandler=listener;
	}
	public void setOriginalNickname(String originalNickname) {
		this.originalNickname = originalNickname;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_update_nickname, container,
				false);
		ViewUtils.inject(this, view);
		pageHost.setCallback(updateListener);
		setUpLink = (TextView) view
				.findViewById(R.id.nicknameSettingsLink);
		setUpLink.setOnClickListener(new SetUpClickListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so unsaved edits are dropped and the box shows originalNickname
		// again.
		initNicknameView();
	}

}
