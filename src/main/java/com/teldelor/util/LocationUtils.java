/*
 * Static helpers used across the app for unit conversion, duration text, view capture, map
 * markers, HTTP calls, cell-tower positioning and login handling. Positioning starts with
 * collectCellInfo, which reads the serving cell and neighbouring cells from TelephonyManager into
 * CellInfo records. queryLocation then sends them through postCellQuery, buildCellJson,
 * postForStream and readStream, and turns the JSON reply into a network-provider Location.
 * handleLogin parses a login reply, saves the user to the database and preferences, starts a
 * record download and opens the main screen. Static fields keep the shared Toast, its last show
 * time and the last click time between calls.
 */
package com.teldelor.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.activity.YSMainActivity;
import com.teldelor.bean.CellInfo;
import com.teldelor.bean.User;
import com.teldelor.bean.Users;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationUtils {
	/**
	 * One Toast reused by showToast; it is created on the first call and not reassigned after
	 * that.
	 */
	static Toast toast = null;
	/**
	 * Time in milliseconds of the last show; used to throttle repeats of an empty message.
	 */
	static long lastToastTime = 0;
	/**
	 * Rounds to the nearest pixel: 10.3 dp at density 1.5 gives 15.45 + 0.5 = 15.95, which
	 * truncates to 15.
	 */
	public static int dpToPx(Context context, float dp) {
		return (int)(context.getResources().getDisplayMetrics().density * dp + 0.5f);
	}
	/**
	 * The calendar uses the device's default time zone, and its zone and DST offsets are
	 * subtracted from the current instant. For example, a device at UTC+8 with no DST returns the
	 * current millis minus 28,800,000.
	 */
	public static long getChinaTimeMillis(){
		Calendar cal = Calendar.getInstance(Locale.CHINA);
	    int dst = cal.get(Calendar.DST_OFFSET);
	    cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.ZONE_OFFSET) + dst));
	    return cal.getTimeInMillis();
	}

	/**
	 * bm must be mutable, because Canvas throws on an immutable bitmap. The cache is drawn
	 * unscaled at the top-left corner, so a bitmap smaller than the view gets a cropped copy.
	 */
	public static Bitmap drawViewToBitmap(View view , Bitmap bm) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap cachedBitmap = view.getDrawingCache();
		Canvas canvas = new Canvas(bm);

		// Draw the view's drawing cache onto the given bitmap
		canvas.drawBitmap(cachedBitmap, 0, 0, null);
		view.destroyDrawingCache();

		return bm;
	}
	//测试一个两点式直线与两点式直线的相交
	//寻找交点,通过 直线方程
	public static PointF lineIntersection(PointF linePt1, PointF linePt2, PointF curLinePt1, PointF curLinePt2) {
		//记A为待测试直线的第一个点,B为待测试直线的第二个点,PA,PB同理

		PointF iPoint = new PointF();
		// 一般方程
		float aA = (linePt2.y - linePt1.y) / (linePt2.x - linePt1.x);
		// bA is the y-intercept taken from the two-point form: for points (0,1) and (2,5), aA = 2
		// and bA = (0*5 - 2*1)/(0 - 2) = 1, giving y = 2x + 1.
		float bA = (linePt1.x * linePt2.y - linePt2.x * linePt1.y)
			/ (linePt1.x - linePt2.x);

		float aPA = (curLinePt2.y - curLinePt1.y)
			/ (curLinePt2.x - curLinePt1.x);
		float bPA = (curLinePt1.x * curLinePt2.y - curLinePt2.x * curLinePt1.y)
			/ (curLinePt1.x - curLinePt2.x);

		// y1 = aA*x + bA;
		// y2 = aPA*x + bPA;
		// ==> (aA - aPA) * x = bPA - bA;
		iPoint.x = (bPA - bA) / (aA - aPA);
		// For example, y = 2x + 1 against the line through (0,4) and (1,3) (aPA = -1, bPA = 4)
		// gives x = 3/3 = 1 and y = 3. Vertical or parallel lines divide by zero in float
		// arithmetic, so they give Infinity or NaN instead of throwing.
		iPoint.y = aA * iPoint.x + bA;
		return iPoint;

	}
	/**
	 * Returns null in several cases: when param is null or empty (after a toast), when the reply
	 * is at most one character, when the JSON lacks the expected fields, or when an I/O error
	 * occurs (which is printed).
	 */
	public static Location queryLocation(Context context,ArrayList<CellInfo> param){
		Location location = null;
		if(param != null && param.size() != 0){
		try {
			String res = postCellQuery(context,"http://www.google.com/loc/json", param);
			// postCellQuery returns "" when nothing usable came back, so this check skips parsing
			// for empty replies.
			if(res.length()>1){
				JSONObject jsonObject = new JSONObject(res);

				JSONObject result = (JSONObject)jsonObject.get("location");
				location = new Location(LocationManager.NETWORK_PROVIDER);

				location.setLatitude((Double)result.get("latitude"));
				location.setLongitude((Double)result.get("longitude"));
				// accuracy is parsed from its text form, so the reply may give it as either an
				// integer or a decimal.
				location.setAccuracy(Float.parseFloat(result.get("accuracy").toString()));
				// The timestamp comes from getChinaTimeMillis, not from the reply.
				location.setTime(LocationUtils.getChinaTimeMillis());
			}
		} catch(JSONException e){
				return null;
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		} else
			LocationUtils.showToast(context, "cell request param null");
		return location;
	}
	/**
	 * Markers built here can be dragged and use the given drawable resource as their icon.
	 */
	public static MarkerOptions createMarkerOptions(LatLng coord, int iconResId){
		MarkerOptions mo = new MarkerOptions();
		mo.position(coord);
		mo.draggable(true);
		mo.icon(BitmapDescriptorFactory.fromResource(iconResId));
		return mo;
	}
	/**
	 * encrypt is the charset name used both to encode data and in the Content-Type header; an
	 * unknown name throws UnsupportedEncodingException before any connection opens. The open
	 * response stream is returned only for HTTP 200, and otherwise null; the caller reads and
	 * closes it.
	 */
	public static InputStream postForStream(String urlString, String data,
			String encrypt) throws IOException {
		// 得到字符数据
		byte[] bytes = data.getBytes(encrypt);
		// 获得连接
		HttpURLConnection conn = (HttpURLConnection) new URL(urlString)
				.openConnection();
		conn.setRequestMethod("POST");

		// 准备传输数据
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type",
				"application/x-javascript; charset=" + encrypt);
		conn.setRequestProperty("Content-Length", String.valueOf(bytes.length));
		// Only the connect timeout is set, so reading the response uses the connection's default
		// timeout.
		conn.setConnectTimeout(5000);
		// 传输数据
		OutputStream out = conn.getOutputStream();
		out.write(bytes);
		out.flush();
		out.close();

		// 获得结果码
		int responseCode = conn.getResponseCode();
		if (responseCode == 200) { // 成功
			return conn.getInputStream();
		} else { // 失败
			return null;
		}
	}
	/**
	 * Durations of 100 hours or more are capped at 99:59:59. Each field keeps the last two
	 * characters of "0" + value, so 3,725,000 ms gives h=1, m=2, s=5 and the text "01:02:05". Any
	 * part below one second is dropped.
	 */
	public static String formatDuration(long duration){
		String ret = "";
		if(duration >= 100 * (60*60*1000)){
			ret = "99:59:59";
		} else {
			int h, m, s;
			long tmp = duration / (60*60*1000);
			h = (int)tmp;
			String tmpr = "0"+h  ;
			ret = tmpr.substring(tmpr.length()-2,tmpr.length());
			tmp = (duration - h * (60*60*1000)) / (60*1000);
			m = (int)tmp;
			tmpr =  "0"+m;
			ret += ":"+tmpr.substring(tmpr.length()-2,tmpr.length());
			tmp = (duration - h * (60*60*1000) - m*(60*1000)) / 1000;
			s = (int)tmp;
			tmpr = "0"+s;
			ret += ":"+tmpr.substring(tmpr.length()-2,tmpr.length());
		}
		return ret;
	}
	/**
	 * Builds the JSON body twice, once for the log and once to send. Returns "" when the server
	 * answers with a non-200 code or an empty body; the context is used only for the log tag.
	 */
	public static String postCellQuery(Context context,String urlPath, ArrayList<CellInfo> paramlst)
		throws IOException {
		String retStr = "";
		Log.i(context.getApplicationContext().getClass().getSimpleName(), "in param: "+buildCellJson(paramlst));
		InputStream inStream = postForStream(urlPath, buildCellJson(paramlst),"UTF-8");
		if (inStream != null) {
			byte[] data = readStream(inStream);
			if (data != null && data.length > 0) {
				retStr = new String(data, "UTF-8");
				Log.i(context.getApplicationContext().getClass().getSimpleName(), "google cell receive data result:"+retStr);
			} else
				Log.i(context.getApplicationContext().getClass().getSimpleName(), "google cell receive data null");
		} else
			Log.i(context.getApplicationContext().getClass().getSimpleName(), "google cell receive inStream null");
		return retStr;
	}
	/**
	 * The whole body is decoded as UTF-8; an error status makes getInputStream() throw an
	 * IOException to the caller.
	 */
	public static String httpGet(String urlPath) throws IOException {
		URL url = new URL(urlPath);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		InputStream inStream = conn.getInputStream();
		byte[] data = readStream(inStream);
		return new String(data, "UTF-8");
	}
	/**
	 * The home country code, network code and radio type come from the first entry only. A null or
	 * empty list yields just "{}".
	 */
	public static String buildCellJson(List<CellInfo> CellInfos) {
		StringBuffer cell_json = new StringBuffer("");
		cell_json.append("{");
		if (CellInfos != null && CellInfos.size() > 0) {
			/* Use the first CellInfo to assign the home CellInfo data */
			cell_json.append("'version': '1.1.0',");
			cell_json.append("'host': 'maps.google.com',");
			cell_json.append("'home_mobile_country_code': "+ CellInfos.get(0).getMobileCountryCode() + ",");
			cell_json.append("'home_mobile_network_code': "+ CellInfos.get(0).getMobileNetworkCode() + ",");
			cell_json.append("'radio_type': '" + CellInfos.get(0).getRadioType()+ "',");
			cell_json.append("'request_address': true,");
			cell_json.append("'address_language': 'zh_CN',");

			/* CellInfos */
			cell_json.append("'cell_towers':[");
			for (CellInfo CellInfo : CellInfos) {
				cell_json.append("{");
				// cell_id is written as a quoted string, while the area, country and network codes
				// are written without quotes.
				cell_json.append("'cell_id': '" + CellInfo.getCellId() + "',");
				cell_json.append("'location_area_code': "+ CellInfo.getLocationAreaCode() + ",");
				cell_json.append("'mobile_country_code': "+ CellInfo.getMobileCountryCode() + ",");
				cell_json.append("'mobile_network_code': "+ CellInfo.getMobileNetworkCode() + ",");
				cell_json.append("'age': 0"); // age is always sent as 0
				cell_json.append("},");
			}
			// Removes the comma after the last tower object, so "{..},{..}," becomes "{..},{..}";
			// the list is non-empty on this path, so a comma is always there.
			cell_json.deleteCharAt(cell_json.length() - 1);
			cell_json.append("]");
		}
		cell_json.append("}");
		return cell_json.toString();
	}
	/**
	 * Picks a reader by the subscriber ID prefix when there is one: 46000 and 46002 use
	 * addGsmCellsWithOperator, 46001 uses addGsmCells, 46003 uses addCdmaCells, and any other
	 * prefix returns an empty list. With no subscriber ID, the choice follows the network type,
	 * and types not listed here also give an empty list.
	 */
	public static ArrayList<CellInfo> collectCellInfo(Context context){
		ArrayList<CellInfo> ret = new ArrayList<CellInfo>();
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		int phoneType = telephonyManager.getNetworkType();
		String operator = telephonyManager.getSubscriberId();

		if(operator == null || "".equals(operator)){
			if(phoneType == TelephonyManager.NETWORK_TYPE_EVDO_A ||
				phoneType == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
				phoneType == TelephonyManager.NETWORK_TYPE_CDMA ||
				phoneType == TelephonyManager.NETWORK_TYPE_1xRTT){
				addCdmaCells(ret, telephonyManager);
			} else if(phoneType == TelephonyManager.NETWORK_TYPE_EDGE ||
					phoneType == TelephonyManager.NETWORK_TYPE_GPRS){
				addGsmCellsWithOperator(ret, telephonyManager);
			} else if(phoneType == TelephonyManager.NETWORK_TYPE_GPRS ||
					phoneType == TelephonyManager.NETWORK_TYPE_EDGE ||
					phoneType == TelephonyManager.NETWORK_TYPE_UMTS ||
					phoneType == TelephonyManager.NETWORK_TYPE_HSDPA){
				addGsmCells(ret, telephonyManager);
			}
		} else if(operator.startsWith("46000") || operator.startsWith("46002")){
			addGsmCellsWithOperator(ret, telephonyManager);
		} else if(operator.startsWith("46001")){
			addGsmCells(ret, telephonyManager);
		} else if(operator.startsWith("46003")){
			addCdmaCells(ret, telephonyManager);
		}
		return ret;
	}
	/**
	 * A reply whose R field is "1" logs the user in and records loginid as the phone. The login
	 * type is set to 1 when phoneLogin is true and to 2 otherwise. Any other reply shows a toast.
	 * In both cases context must be an Activity, because it is finished and the main activity is
	 * started with a slide transition.
	 */
	public static void handleLogin(Context context,String jdata,String loginid,boolean phoneLogin) throws DbException, JSONException{
		Users retUsers = null;
		retUsers = com.dorsazo.devtool.util.json.JsonParser.parseObject(Users.class, jdata);
		if(retUsers != null && retUsers.getR().equals("1")){
			User u = retUsers.getData();
			u.setPhone(loginid);
			if(phoneLogin)
				AppPreferences.getInstance(context).setLoginType(1);
			else
				AppPreferences.getInstance(context).setLoginType(2);
			DbUtils dbutils = TeldeLorApplication.getInstance().getDbUtils();
				// Copying lasttime from a stored row with the same uid keeps saveOrUpdate from
				// replacing it with the reply's value.
				User cur = dbutils.findById(User.class, u.getUid());
				if(cur !=null)
					u.setLasttime(cur.getLasttime());
				dbutils.saveOrUpdate(u);
			AppPreferences.getInstance(context).setLoginId(u.getUid());
			TeldeLorApplication.getInstance().setCurrentUser(u);
			SportDataSync sync = new SportDataSync(context);
			sync.downloadRecords(true);

		} else {
			LocationUtils.showToast(context,"登录失败");
		}
		((Activity)context).finish();
		//跳转页面

		context.startActivity(new Intent(context,YSMainActivity.class));
		((Activity)context).overridePendingTransition(R.anim.slide_in_right_to_origin,R.anim.slide_out_right_to_origin);
	}
	/**
	 * Adds the serving cell first, then one entry for each neighbour. The neighbours reuse the
	 * serving cell's LAC, and all entries get empty country and network codes. The phone must be
	 * on a GSM-family network, or the cast to GsmCellLocation fails.
	 */
	public static void addGsmCells(ArrayList<CellInfo> param,TelephonyManager telephonyManager){
		GsmCellLocation location = (GsmCellLocation)telephonyManager.getCellLocation();
		int currentCellId = location.getCid();
		CellInfo cellinfo = new CellInfo();
		cellinfo.setCellId(currentCellId);
		cellinfo.setLocationAreaCode(location.getLac());
		cellinfo.setMobileNetworkCode("");
		cellinfo.setMobileCountryCode("");
		cellinfo.setRadioType("gsm");
		param.add(cellinfo);
		List<NeighboringCellInfo> infoLists = telephonyManager.getNeighboringCellInfo();
		int count = infoLists.size();
		for (int i = 0; i < count; i++) {
			CellInfo objCell = new CellInfo();
			objCell.setCellId(infoLists.get(i).getCid());
			objCell.setLocationAreaCode(location.getLac());
			objCell.setMobileNetworkCode("");
			objCell.setMobileCountryCode("");
			objCell.setRadioType("gsm");
			param.add(objCell);
		}
	}
	/**
	 * Works like addGsmCells, but takes the country code from characters 0-2 of
	 * getNetworkOperator() and the network code from characters 3-4; "12345" gives "123" and "45".
	 * An operator string shorter than five characters throws StringIndexOutOfBoundsException.
	 */
	private static void addGsmCellsWithOperator(ArrayList<CellInfo> param,TelephonyManager telephonyManager){
		GsmCellLocation location = (GsmCellLocation) telephonyManager.getCellLocation();
		int currentCellId = location.getCid();
		CellInfo cellinfo = new CellInfo();
		cellinfo.setCellId(currentCellId);
		cellinfo.setLocationAreaCode(location.getLac());
		cellinfo.setMobileNetworkCode(telephonyManager.getNetworkOperator().substring(3, 5));
		cellinfo.setMobileCountryCode(telephonyManager.getNetworkOperator().substring(0, 3));
		cellinfo.setRadioType("gsm");
		param.add(cellinfo);
		List<NeighboringCellInfo> infoLists = telephonyManager.getNeighboringCellInfo();
		int count = infoLists.size();
		for (int i = 0; i < count; i++) {
			CellInfo objCell = new CellInfo();
			objCell.setCellId(infoLists.get(i).getCid());
			objCell.setLocationAreaCode(location.getLac());
			objCell.setMobileNetworkCode(telephonyManager.getNetworkOperator()
				.substring(3, 5));
			objCell.setMobileCountryCode(telephonyManager.getNetworkOperator()
				.substring(0, 3));
			objCell.setRadioType("gsm");
			param.add(objCell);
		}
	}
	/**
	 * For CDMA, the base station ID is stored as the cell ID, the network ID as the area code and
	 * the system ID as the network code. Neighbour entries take only their CID from
	 * NeighboringCellInfo and reuse the serving cell's other values.
	 */
	private static void addCdmaCells(ArrayList<CellInfo> param,TelephonyManager telephonyManager){
		CdmaCellLocation location = (CdmaCellLocation) telephonyManager
			.getCellLocation();
		int currentCellId = location.getBaseStationId();
		CellInfo cellinfo = new CellInfo();
		cellinfo.setCellId(currentCellId);
		cellinfo.setLocationAreaCode(location.getNetworkId());
		cellinfo.setMobileNetworkCode(String.valueOf(location.getSystemId()));
		cellinfo.setMobileCountryCode(telephonyManager.getNetworkOperator().substring(
			0, 3));
		cellinfo.setRadioType("cdma");
		param.add(cellinfo);
		List<NeighboringCellInfo> infoLists = telephonyManager.getNeighboringCellInfo();
		int count = infoLists.size();
		for (int i = 0; i < count; i++) {
			CellInfo objCell = new CellInfo();
			objCell.setCellId(infoLists.get(i).getCid());
			objCell.setLocationAreaCode(location.getNetworkId());
			objCell.setMobileNetworkCode(String.valueOf((location.getSystemId())));
			objCell.setMobileCountryCode(telephonyManager.getNetworkOperator()
				.substring(0, 3));
			objCell.setRadioType("cdma");
			param.add(objCell);
		}
	}
	public static boolean isSdkAtLeast(int value){
		return Build.VERSION.SDK_INT >= value;
	}
	/**
	 * Scans the running processes for an exact name match and stops at the first hit.
	 */
	public static boolean isProcessRunning(Context context, String procName){
		boolean ret = false;
		ActivityManager actMan = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procs = actMan.getRunningAppProcesses();
		for(int i = 0; i < procs.size(); i++){
			if(procs.get(i).processName.equals(procName)){
				ret = true;
				break;
			}
		}
		return ret;
	}
	/**
	 * True when either the GPS provider or the network provider is enabled.
	 */
	public static boolean isLocationEnabled(LocationManager locMan){
		boolean gps_enabled = locMan.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = locMan.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return gps_enabled||network_enabled;
	}
	/**
	 * Copies the stream 2 bytes at a time until end of stream, then closes the caller's stream on
	 * success, so it cannot be read again.
	 */
	public static byte[] readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[2];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		inStream.close();
		return data;
	}
	/**
	 * Inverse of dpToPx with the same rounding: 31 px at density 2.0 gives 15.5 + 0.5, which
	 * becomes 16.
	 */
	public static int pxToDp(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value / scale + 0.5f);
    }
	/**
	 * Each call starts one more thread that runs CellLocationTask.
	 */
	public static void startPreload(Context context){
		new Thread(new CellLocationTask(context)).start();
	}
	public static void showToast(Context context,String msg){
		// One shared Toast is built from the application context and reused. An empty message
		// re-shows the previous text unchanged, at most once a second.
		if(context == null && context == null)
			return;
		if(toast == null){
			toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
			toast.show();
			lastToastTime = System.currentTimeMillis();
		}
        else {
        	long curMsec=System.currentTimeMillis();
            if(msg!=null&&msg.equals("")){
	            // For example, after a show at t=0, an empty message at t=600 ms is ignored, while
	            // one at t=1200 ms shows the toast again.
	            if(curMsec-lastToastTime>1000){
	                toast.show();
	                lastToastTime = curMsec;
	            }
            }else{
            	toast.setText(msg);
            	toast.show();
            	lastToastTime = curMsec;
            }
        }

	}
	/**
     * 防止快速点击(单位：ms)
     */
    private static long lastClickTime = 0;
    /**
     * True when called less than 800 ms after the last accepted click. A rapid call does not move
     * lastClickTime, so taps 500 ms apart alternate: 0 accepted, 500 rapid, 1000 accepted, 1500
     * rapid. A zero or negative gap counts as accepted.
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean ret = false;
        if (0 < timeD && timeD < 800) {
        	ret = true;
        } else {
            lastClickTime = time;
        }
        return ret;
    }
}
