/*
 * Declares the client's server operations. Every method except getWeights starts a request and
 * returns at once; the server's reply reaches the given RequestCallBack as a String. The boolean
 * result says only whether the request could be prepared. NetApiClient implements it over HTTP.
 */
package com.teldelor.location;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldelor.bean.RunData;
import com.teldelor.bean.User;

import java.io.File;
import java.util.Map;

public interface NetApi {
	
	boolean loadFlashImages(RequestCallBack<String> callback);
	
	/**
	 * The only operation that returns its result directly instead of through a callback.
	 */
	Map<String, Double> getWeights();
	
	boolean uploadRunData(RunData rundata, RequestCallBack<String> callback);
	
	boolean uploadUser(User user, RequestCallBack<String> callback);
	
	boolean uploadWeight(String phone, double w, RequestCallBack<String> callback);
	
	boolean uploadHeadImage(String phone, File bitmap, RequestCallBack<String> callback);
	
	boolean validateCode(String phone, String code, RequestCallBack<String> callback);
	
	boolean changePassword(String phone, String oldPwd, String newPwd, RequestCallBack<String> callback);
	
	boolean registerInfo(String phone, String pwd, String nickname, File bitmap, RequestCallBack<String> callback);
	boolean preregister(String phone, RequestCallBack<String> callback);
	
	boolean preresetPassword(String phone, RequestCallBack<String> callback);
	
	boolean login(String phone, String pwd, RequestCallBack<String> callback);
	
	boolean getUserInfo(String phone, RequestCallBack<String> callback);
	
	boolean resetPassword(String phone, String pwd, RequestCallBack<String> callback);
	
	boolean loadUrl(String url, RequestCallBack<String> callback);
	
	/**
	 * NetApiClient sends the first value as uid and lastTime unchanged as lasttime.
	 */
	boolean getRunData(String phone, String lastTime, RequestCallBack<String> callback);
	
	boolean wbLogin(String data, RequestCallBack<String> callback);
	
	boolean setNickname(String uid, String nickname, RequestCallBack<String> callback);
	
	boolean wxLogin(String code, RequestCallBack<String> callback);
	
	boolean qqLogin(String access_token, String openid, RequestCallBack<String> callback);
}
