/*
 * Stores one run's track string as an xUtils database row, tied to its run through sportid; the
 * auto-increment id has no getter or setter.
 */
package com.teldelor.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;

public class RunDataCell {
	@Id
	private int id;//本地数据库自增加ID
	private String location;
	@NotNull
	private int sportid;//运动ID
	
	public String getLocation() {
		return location;
	}
	public int getSportid() {
		return sportid;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	public void setSportid(int sportid) {
		this.sportid = sportid;
	}
	
	
}
