/*
 * Stores one run's heart-rate string as an xUtils database row, linked to its run through sportid;
 * the auto-increment id has no getter or setter.
 */
package com.teldelor.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;

public class HeartRateData {
	@Id
	private int id;//本地数据库自增加ID
	private String heartdata;//心率数据
	@NotNull
	private int sportid;//运动编号
	public String getHeartdata() {
		return heartdata;
	}
	public int getSportid() {
		return sportid;
	}
	
	public void setHeartdata(String heartdata) {
		this.heartdata = heartdata;
	}
	public void setSportid(int sportid) {
		this.sportid = sportid;
	}
}
