package com.teldelor.ui.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldelor.BaseFragment;
import com.teldelor.R;
import com.teldelor.activity.Login_Register_Resetpwd_Activity;
import com.teldelor.location.NetApiClient;
import com.teldelor.services.MainServices;
import com.teldelor.ui.view.RoundCornerImageView;
import com.teldelor.util.LocationUtils;

import java.io.File;

/**
 * Final registration step: avatar image, nickname and password. The password is what
 * isValidPassword checks and what submitProfile sends as the login password.
 */
@SuppressLint("SimpleDateFormat")
public class AvatarFragment extends BaseFragment{
	@ViewInject(R.id.imageViewUser) private RoundCornerImageView avatarView;
	@ViewInject(R.id.register_password_edittext) EditText passwordField;
	@ViewInject(R.id.nickname_edittext) private EditText nicknameField;
	@ViewInject(R.id.register_checkBox) private CheckBox passwordToggle;
	@ViewInject(R.id.finish_button) private Button submitButton;
	MainServices mainService;
	Login_Register_Resetpwd_Activity host;
	private NetApiClient requestHelper;
	private String phoneNumber;
	/**
	 * Request codes. onActivityResult crops after gallery (1) or camera (2) and shows the result
	 * after crop (3).
	 */
	final int cameraRequest=2;
	final int galleryRequest=1;
	private final int cropRequest=3;
	String pendingValue;
	File tempImage=null;
	private ServiceConnection serviceConnection;
	
	/**
	 * The connection is created with the fragment. Binding happens in onCreateView.
	 */
	public AvatarFragment(){
		serviceConnection = new MainServiceConnection(this);
	}

	private void bindPasswordToggle() {
		passwordToggle.setOnCheckedChangeListener(new AvatarPasswordToggleListener(this));
	}

	/**
	 * Asks for a square 150 by 150 crop saved to tempImage. With no result intent, the crop source
	 * is tempImage itself.
	 */
	private void cropImage(Intent data){
		prepareTempFile();
		final Intent intent = new Intent();
		intent.setAction("com.android.camera.action.CROP");
		if(data!=null)
			intent.setDataAndType(data.getData(), "image/*");
		else
			intent.setDataAndType(Uri.fromFile(tempImage), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImage));
		startActivityForResult(intent, cropRequest);
	}
	
	@OnClick(R.id.finish_button)
	private void onSubmitClick(View view) {
		// Needs network and a password that isValidPassword accepts. Whether an avatar is set is
		// checked next, in uploadAvatar.
		if(host.isNetworkAvailable() && host.isValidPassword(passwordField.getText().toString())){
			uploadAvatar(view);
		}
	}

	private void showSourceDialog(){
		// tempImage is set as soon as the dialog opens; uploadAvatar also checks that the file
		// exists.
		prepareTempFile();
		final CharSequence[] items = {"相册","相机"};
		new AlertDialog.Builder(getActivity())
		.setTitle("选择图片来源").setItems(items, new ImageSourceListener(this)).create().show();
	}

	private void uploadAvatar(View view) {
		// tempImage is null only until the picker dialog or a crop has run once, and its file
		// exists only once a camera shot or a crop wrote it.
		if (tempImage == null || !tempImage.exists()) {
			LocationUtils.showToast(getActivity(), "请设置头像");
		} else {
			RegisterCallback callback = new RegisterCallback(this, view);
			requestHelper.registerInfo(phoneNumber, passwordField.getText()
					.toString(), nicknameField.getText().toString(),
					tempImage, callback);
		}
	}
			
	private void prepareTempFile(){
		// Always the same temp.jpg in the external storage root. Each pick overwrites it.
		File path = Environment.getExternalStorageDirectory();
		tempImage = new File(path, "temp.jpg");
	}

	@OnClick(R.id.imageViewUser)
	private void onAvatarClick(View v) {
		showSourceDialog();
	}

	/**
	 * Logs in with the phone stored on host and the password typed here.
	 */
	final void submitProfile(View view) {
		RegisterLoginCallback callback = new RegisterLoginCallback(
				this, view);
		requestHelper.login(host.getUserPhone(), passwordField.getText()
				.toString(), callback);	
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, shot or crop stops here. decodeFile gives null if the file cannot be
		// read.
		if(resultCode!=Activity.RESULT_OK)
			return;
		if(requestCode==cameraRequest)
			cropImage(data);
		if(requestCode==galleryRequest)
			cropImage(data);
		if(requestCode==cropRequest){
			Bitmap bm = BitmapFactory.decodeFile(tempImage.getPath());
			avatarView.setImageBitmap(bm);
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_avatar, container, false);	
		ViewUtils.inject(this,view);
		host=(Login_Register_Resetpwd_Activity)getActivity();
		// Read once when the view is created. The value comes from the phone RegisterFragment
		// stored on host.
		phoneNumber=host.getUserPhone();
		requestHelper = new NetApiClient(getActivity());
		bindPasswordToggle();
		Intent bindIntent = new Intent(getActivity(), MainServices.class);
		// BIND_AUTO_CREATE starts MainServices if needed. mainService stays null until the
		// connection callback runs.
		getActivity().bindService(bindIntent, serviceConnection,Context.BIND_AUTO_CREATE);
		return view;
	}
}
