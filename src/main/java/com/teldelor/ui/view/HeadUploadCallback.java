/*
 * Handles the reply to the head image upload. When r is 1, it builds the full image URL from the
 * returned path, saves it on the current user in the local database and shows it in the helper's
 * image view; any other r shows a failure toast. The helper's picker dialog is dismissed in every
 * case.
 */
package com.teldelor.ui.view;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldelor.TeldeLorApplication;
import com.teldelor.util.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

class HeadUploadCallback extends RequestCallBack<String> {
	
	final HeadImageHelper helper;

	HeadUploadCallback(HeadImageHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		LocationUtils.showToast(helper.context, "头像上传失败");
		helper.dialog.dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		try {
			JSONObject object = new JSONObject(arg0.result);
			// A reply with a missing r or with bad JSON throws JSONException, which is only
			// logged, so no toast appears.
			if (object.getString("r").equals("1")) {
				// The server returns a relative path, which is appended to a fixed host prefix to
				// make the stored URL.
				String url = "http://mp.app.example" + object.getString("path");
				TeldeLorApplication.getInstance().getCurrentUser().setHeadimg(url);
				TeldeLorApplication.getInstance().getDbUtils().saveOrUpdate(TeldeLorApplication.getInstance().getCurrentUser());
				helper.imageLoader.displayImage(TeldeLorApplication.getInstance().getCurrentUser()
						.getHeadimg(), helper.imageView,
						0,1,null);
			} else {
				LocationUtils.showToast(helper.context, "头像上传失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			// The finally block dismisses the dialog even when parsing or saving fails.
			helper.dialog.dismiss();
		}
	}

}
