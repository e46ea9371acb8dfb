package com.teldelor.services;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback extends com.lidroid.xutils.d.a.d<String> {

	final AMGpsService service;
	
	  UploadCallback(AMGpsService service) {
          this.service = service;
      }
	
	@Override
	public void a(com.lidroid.xutils.c.c error, String msg) {
		service.reportUploadFailure();
	}

	@Override
	public void a(com.lidroid.xutils.d.h<String> response) {
		try {
			JSONObject jsonObject =  new JSONObject(response.a);
			if (jsonObject.getString("r").equals("1")) {
				service.saveRunData(1);
				service.finishRun("");
			} else if(jsonObject.getString("r").equals("-1")){
				service.reportUploadFailure();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
