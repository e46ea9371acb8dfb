/*
 * Carries one run's summary (distance, times, speeds, calories, star rating, date, upload flag) as
 * an xUtils table row and as a Serializable object, and renders it as JSON. The track and
 * heart-rate strings are transient, so they stay out of this table but are still written into the
 * JSON built by toJsonString.
 */
package com.teldelor.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跑步数据bean
 *
 */
public class RunData implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	private int id;//本地数据库自增加ID
	@NotNull
	private double distance=0;//里程
	private String uid="";//用户ID
	@NotNull
	private long usetime=0;//用时	
	private double cost=0;//消耗热量
	@NotNull
	private long bdate=0;//起始时间
	@NotNull
	private long edate=0;//结束时间
	private double speed=0;//平均速度
	private double pace=0;//平均配速
	private double h_speed=0;//最快速度
	private double l_speed=0;//最慢速度
	/**
	 * Set only by toJsonString and never read back through a getter; transient keeps it out of the
	 * table.
	 */
	@Transient
	private String jsonString="";  //json字符串方式
	private int star=0;
	private String date="";//运动日期
	/**
	 * Has no initializer, so it reads 0 until setIsUpdate is called.
	 */
	private int isUpdate;//是否已经上传
	/**
	 * Transient, so a saved row never carries the track; it exists only on the object and in the
	 * JSON.
	 */
	@Transient
	private String location="";//跑步轨迹数据
	
	/**
	 * Transient like location, so it is not stored with the row.
	 */
	@Transient
	private String heartdata="";//心率数据
		
	public long getBdate() {
		return bdate;
	}
	public double getCost() {
		return cost;
	}
	public String getDate() {
		return date;
	}
	public double getDistance() {
		return distance;
	}
	public long getEdate() {
		return edate;
	}
	public double getH_speed() {
		return h_speed;
	}
	public String getHeartdata() {
		return heartdata;
	}
	public int getId() {
		return id;
	}
	public int getIsUpdate() {
		return isUpdate;
	}
	public double getL_speed() {
		return l_speed;
	}
	public String getLocation() {
		return location;
	}
	public double getPace() {
		return pace;
	}
	public double getSpeed() {
		return speed;
	}
	public int getStar() {
		return star;
	}
	public String getUid() {
		return uid;
	}
	public long getUsetime() {
		return usetime;
	}
	
	public void setBdate(long bdate) {
		this.bdate = bdate;
	}
	public void setCost(double cost) {
		this.cost = cost;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setEdate(long edate) {
		this.edate = edate;
	}
	public void setH_speed(double h_speed) {
		this.h_speed = h_speed;
	}
	public void setHeartdata(String heartdata) {
		this.heartdata = heartdata;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}
	public void setL_speed(double l_speed) {
		this.l_speed = l_speed;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setPace(double pace) {
		this.pace = pace;
	}
	public void setSpeed(double speed) {
		this.speed = speed;
	}
	public void setStar(int star) {
		this.star = star;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUsetime(long usetime) {
		this.usetime = usetime;
	}
	/**
	 * Writes the summary fields, uid, star, location and heartdata under their field names; id,
	 * date and isUpdate are left out.
	 */
	public String toJsonString()
	{
	    JSONObject obj=new JSONObject();
		JSONArray array=new JSONArray();
		
		try {
			obj.put("distance", distance);
			obj.put("speed", speed);
			obj.put("pace", pace);
			obj.put("usetime", usetime);
			obj.put("cost", cost);
			obj.put("bdate", bdate);
			obj.put("edate", edate);
			obj.put("h_speed", h_speed);
			obj.put("l_speed", l_speed);
			obj.put("uid", uid);
			obj.put("star", star);
			// Nothing is ever added to array, so rundata is always an empty JSON array.
			obj.put("rundata",array);
			obj.put("location", location);
			obj.put("heartdata", heartdata);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		jsonString=obj.toString();
		
		return jsonString;
	}

	
}
