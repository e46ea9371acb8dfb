/*
 * Groups a status string r, a message m and a last-time string with a list of RunData; data stays
 * null until setData is called.
 */
package com.teldelor.bean;

import java.util.List;

public class RunDatas {
	private String r="";//状态码
	private String m="";//消息
	private String lasttime="";//最后的时间
	private List<RunData> data;  //数据
	
	public List<RunData> getData() {
		return data;
	}
	public String getLasttime() {
		return lasttime;
	}
	public String getM() {
		return m;
	}
	public String getR() {
		return r;
	}
	
	public void setData(List<RunData> data) {
		this.data = data;
	}
	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}
	public void setM(String m) {
		this.m = m;
	}
	public void setR(String r) {
		this.r = r;
	}

	
	
}
