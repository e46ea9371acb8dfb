/*
 * Plain data holder. Each field has a getter and a setter named after it with the same type, the
 * pattern JsonParser binds by.
 */
package com.teldelor.bean;

/**
 * One mobile cell (the serving cell or a neighbour) as LocationUtils collects it for a cell lookup.
 */
public class CellInfo {
	private int cellId;
	private int locationAreaCode;
	/**
	 * Country and network codes are strings, so a code such as "05" keeps its leading zero.
	 */
	private String mobileCountryCode;
	private String mobileNetworkCode;
	/**
	 * Free text; nothing here limits which radio types are allowed.
	 */
	private String radioType;

	public int getCellId() {
		return cellId;
	}
	public int getLocationAreaCode() {
		return locationAreaCode;
	}
	public String getMobileCountryCode() {
		return mobileCountryCode;
	}
	public String getMobileNetworkCode() {
		return mobileNetworkCode;
	}
	public String getRadioType() {
		return radioType;
	}

	public void setCellId(int cellId) {
		this.cellId = cellId;
	}
	public void setLocationAreaCode(int locationAreaCode) {
		this.locationAreaCode = locationAreaCode;
	}
	public void setMobileCountryCode(String mobileCountryCode) {
		this.mobileCountryCode = mobileCountryCode;
	}
	public void setMobileNetworkCode(String mobileNetworkCode) {
		this.mobileNetworkCode = mobileNetworkCode;
	}
	public void setRadioType(String radioType) {
		this.radioType = radioType;
	}
}
