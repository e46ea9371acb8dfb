/*
 * Implements NetApi with one xUtils HttpUtils. Most methods put their fields into a fresh
 * JSONObject, gzip its text with CompressionUtils and POST the bytes as an octet-stream body. File
 * uploads build a multipart form instead, and loadFlashImages and loadUrl send plain GETs. Each
 * call sends its request even when building the body failed. The boolean return reports only that
 * build step, never the server's answer, which reaches the callback later.
 */
package com.teldelor.location;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.teldelor.bean.RunData;
import com.teldelor.bean.User;
import com.teldelor.util.CompressionUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class NetApiClient implements NetApi {

	public final static String SERVER_CLASS = "com.teldelor.net.api.YSServer";
	/**
	 * Shared by all calls; send returns before the response arrives, so callbacks run later, not
	 * inside these methods.
	 */
	private HttpUtils http;
	
	public NetApiClient(Context context) {
		http = new HttpUtils();
	}
	
	
	@Override
	public Map<String, Double> getWeights() {
		
		return null;
	}
	

	@Override
	public boolean loadFlashImages(RequestCallBack<String> callback) {
		// A plain GET without parameters; nothing can fail before sending, so the result is always
		// true.
		String url = "http://api.runner.example/Api/webserver/flashImg";
		http.send(HttpMethod.GET, url, null, callback);
		return true;
	}

	@Override
	public boolean uploadRunData(RunData rundata, RequestCallBack<String> callback) {
		// Stays true unless gzip throws; in that case no body entity is set and the POST goes out
		// without one.
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			// The body is gzip bytes, not JSON text, hence the octet-stream type, and
			// Accept-Encoding asks for a gzip reply too. Every JSON-body method below uses the
			// same two headers.
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
		    // The whole serialized RunData is the body; no wrapper object is added around it.
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(rundata.toJsonString())));
		} catch (IOException e) {
			// The failure is printed and is otherwise visible only through the false return.
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/uploadRunData";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}
	
	@Override
	public boolean uploadUser(User user, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(user.toJsonString())));
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/setUser";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}
	
	/**
	 * Not part of NetApi, so callers need a NetApiClient reference. Sends a multipart form with
	 * the log file under the picFile field as text/plain, and platform fixed to Android.
	 */
	public boolean uploadException(File log, RequestCallBack<String> callback){
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addBodyParameter("picFile", log, "text/plain");
			params.addBodyParameter("platform", "Android");
		} catch (Exception e) {
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/uploadException";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}

	@Override
	public boolean uploadWeight(String phone, double w, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
			JSONObject sendJson = new JSONObject();
		    // org.json rejects non-finite doubles, so a weight of NaN or infinity throws
		    // JSONException here and the result is false.
		    sendJson.put("w", w);
		    sendJson.put("phone", phone);
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(sendJson.toString())));
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		} catch (JSONException e) {
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/uploadWeightData";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}


	@Override
	public boolean preregister(String phone, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
			JSONObject sendJson = new JSONObject();
		    sendJson.put("phone", phone);
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(sendJson.toString())));
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		} catch (JSONException e) {
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/preregister";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
        
	}

	@Override
	public boolean uploadHeadImage(String phone, File bitmap, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			// The phone argument goes under the uid field, and the image is labelled image/png
			// whatever the file's actual format.
			params.addBodyParameter("uid", phone);
			params.addBodyParameter("picFile", bitmap, "image/png");
			params.addBodyParameter("platform", "Android");
		} catch (Exception e) {
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/uploadHeadImg";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}

	@Override
	public boolean validateCode(String phone, String code, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
			JSONObject sendJson = new JSONObject();
		    sendJson.put("phone", phone);
		    sendJson.put("code", code);
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(sendJson.toString())));
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		} catch (JSONException e) {
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/validCode";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}

	@Override
	public boolean changePassword(String phone, String oldPwd, String newPwd, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
			JSONObject sendJson = new JSONObject();
		    sendJson.put("phone", phone);
		    // The field names use underscores, unlike the camel-case parameters.
		    sendJson.put("old_pwd", oldPwd);
		    sendJson.put("new_pwd", newPwd);
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(sendJson.toString())));
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		} catch (JSONException e) {
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/modifypwd";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}

	@Override
	public boolean registerInfo(String phone, String pwd, String nickname, File bitmap,
			RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addBodyParameter("phone", phone);
			params.addBodyParameter("pwd", pwd);
			params.addBodyParameter("nickname", nickname);
			params.addBodyParameter("picFile", bitmap, "image/png");
			params.addBodyParameter("platform", "Android");
			params.addBodyParameter("action", "reg");
		} catch (Exception e) {
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/registerInfo";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}

	@Override
	public boolean preresetPassword(String phone, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
			JSONObject sendJson = new JSONObject();
		    sendJson.put("phone", phone);
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(sendJson.toString())));
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		} catch (JSONException e) {
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/preresetpwd";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}

	@Override
	public boolean login(String phone, String pwd, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
			JSONObject sendJson = new JSONObject();
		    // On Android, org.json removes a key whose value is null, so a null pwd produces a
		    // body with only the phone. The same holds for every JSON body in this class.
		    sendJson.put("phone", phone);
		    sendJson.put("pwd", pwd);
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(sendJson.toString())));
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		} catch (JSONException e) {
			e.printStackTrace();
			ok = false;
		}
		
		String url = "http://api.runner.example/Api/webserver/login";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}

	@Override
	public boolean getUserInfo(String phone, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
			JSONObject sendJson = new JSONObject();
		    // The phone argument is sent under uid, as in uploadHeadImage.
		    sendJson.put("uid", phone);
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(sendJson.toString())));
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		} catch (JSONException e) {
			e.printStackTrace();
			ok = false;
		}
		
		String url = "http://api.runner.example/Api/webserver/getUserInfo";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}


	@Override
	public boolean resetPassword(String phone, String pwd, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
			JSONObject sendJson = new JSONObject();
		    sendJson.put("phone", phone);
		    sendJson.put("pwd", pwd);
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(sendJson.toString())));
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		} catch (JSONException e) {
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/resetpwd";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}


	@Override
	public boolean loadUrl(String url, RequestCallBack<String> callback) {
		http.send(HttpMethod.GET, url, null, callback);
		return true;
	}


	@Override
	public boolean getRunData(String uid, String lasttime, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
			JSONObject sendJson = new JSONObject();
		    sendJson.put("uid", uid);
		    sendJson.put("lasttime", lasttime);
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(sendJson.toString())));
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		} catch (JSONException e) {
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/getRunData";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}


	@Override
	public boolean wbLogin(String data, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(data)));
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		}
		
		String url = "http://api.runner.example/Api/webserver/wblogin";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	
	}


	@Override
	public boolean setNickname(String uid, String nickname, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
			JSONObject sendJson = new JSONObject();
		    sendJson.put("uid", uid);
		    sendJson.put("nickname", nickname);
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(sendJson.toString())));
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		} catch (JSONException e) {
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/setUser";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}


	@Override
	public boolean wxLogin(String code, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
			JSONObject sendJson = new JSONObject();
		    sendJson.put("code", code);
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(sendJson.toString())));
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		} catch (JSONException e) {
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/wxlogin";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}


	@Override
	public boolean qqLogin(String access_token, String openid, RequestCallBack<String> callback) {
		boolean ok = true;
		RequestParams params = new RequestParams();
		try {
			params.addHeader("Content-Type", "application/octet-stream;charset=utf-8");  
			params.addHeader("Accept-Encoding", "gzip");
			JSONObject sendJson = new JSONObject();
		    sendJson.put("access_token", access_token);
		    sendJson.put("openid", openid);
		    params.setBodyEntity(new ByteArrayEntity(CompressionUtils.gzip(sendJson.toString())));
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		} catch (JSONException e) {
			e.printStackTrace();
			ok = false;
		}
		String url = "http://api.runner.example/Api/webserver/qqlogin";
		http.send(HttpMethod.POST, url, params, callback);
		return ok;
	}

	

}
