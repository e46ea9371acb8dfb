/*
 * Handles the run upload response, turning it into a local save and a finish or the failure path.
 */
package com.teldelor.services;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final AMGpsService service;
	
	  UploadCallback(AMGpsService service) {
          this.service = service;
      }
	
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		service.reportUploadFailure();
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
		try {
			JSONObject jsonObject =  new JSONObject(response.result);
			// "1" saves with isUpdate 1 and finishes, "-1" fails; any other value does nothing,
			// leaving the run unfinished.
			if (jsonObject.getString("r").equals("1")) {
				service.saveRunData(1);
				service.finishRun("");
			} else if(jsonObject.getString("r").equals("-1")){
				service.reportUploadFailure();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			service.reportUploadFailure();
		}
	}

}
