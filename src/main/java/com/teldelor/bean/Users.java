/*
 * Pairs a status string r and a message m with one User, which stays null until setData is called.
 */
package com.teldelor.bean;

public class Users {
	private String r="";//状态码
	private String m="";//消息
	private User data;  //数据
	
	public User getData() {
		return data;
	}
	public String getM() {
		return m;
	}
	public String getR() {
		return r;
	}
	
	public void setData(User data) {
		this.data = data;
	}
	public void setM(String m) {
		this.m = m;
	}
	public void setR(String r) {
		this.r = r;
	}

	
	
}
