/*
 * Holds a user's profile as an xUtils row keyed by uid, together with head-image bytes that stay
 * out of the table. It writes part of the profile to JSON through toJsonString.
 */
package com.teldelor.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于作为用户的实体对象
 * 
 */
public class User {
	
	@Id
	private String uid="";//用户ID
	private String phone="";//手机号
	private String nickname="";//昵称
	private int sex=0; // 性别
	private int age=0; // 年龄
	private String birthday=""; //生日
	private int height=0; //身高
	private String headimg="";//头像路径
	private String lasttime="";//最后更新时间
	/**
	 * Transient, so the bytes never reach the table; getImg hands back the same array that setImg
	 * stored, not a copy.
	 */
	@Transient
	private byte[] img;
	
	public int getAge() {
		return age;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getHeadimg() {
		return headimg;
	}
	public int getHeight() {
		return height;
	}
	public byte[] getImg() {
		return img;
	}
	public String getLasttime() {
		return lasttime;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPhone() {
		return phone;
	}
	public int getSex() {
		return sex;
	}
	public String getUid() {
		return uid;
	}
	
	public void setAge(int age) {
		this.age = age;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setImg(byte[] img) {
		this.img = img;
	}
	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	//用于返回JSON数据
	public String toJsonString()
	{
		// Only phone, uid, nickname, sex, age, birthday and height are written; headimg, lasttime
		// and img are left out.
		JSONObject obj=new JSONObject();
		try {
			obj.put("phone", phone);
			obj.put("uid", uid);
			obj.put("nickname", nickname);
			// sex and age go out as strings, for example "1" and "30", while height stays a JSON
			// number.
			obj.put("sex", String.valueOf(sex));
			obj.put("age", String.valueOf(age));
			obj.put("birthday", birthday);
			obj.put("height", height);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return obj.toString();
	}

}
