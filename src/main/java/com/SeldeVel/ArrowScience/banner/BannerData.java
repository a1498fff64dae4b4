/*
 * Holds one parsed banner response, filled by BannerController.handleResponse, stored in
 * BannerManager by id and read back by BannerHandler, loadBanner and renderBanner. Fields default
 * to 0, 30 or empty strings, but the setters store whatever is passed, including null.
 */
package com.SeldeVel.ArrowScience.banner;

public class BannerData {

	private int adId = 0;
	private String responseData = "";
	private String extraData = "";
	private String htmlContent = "";
	private String jsCode = "";
	private String placementCode = "";
	/**
	 * Filled from the same "plc" field as placementCode; when it is non-empty, BannerHandler takes
	 * the HTML path.
	 */
	private String urlData = "";
	private int timeout = 30;

	protected int getAdId() {
		return this.adId;
	}

	protected void setAdId(int id) {
		this.adId = id;
	}

	protected void setResponseData(String data) {
		this.responseData = data;
	}

	protected String getResponseData() {
		return this.responseData;
	}

	protected void setTimeout(int time) {
		this.timeout = time;
	}

	protected void setExtraData(String data) {
		this.extraData = data;
	}

	protected String getExtraData() {
		return this.extraData;
	}

	protected void setHtmlContent(String html) {
		this.htmlContent = html;
	}

	protected String getHtmlContent() {
		return this.htmlContent;
	}

	protected void setJsCode(String jsc) {
		this.jsCode = jsc;
	}

	protected String getJsCode() {
		return this.jsCode;
	}

	protected void setPlacementCode(String palc) {
		this.placementCode = palc;
	}

	protected String getPlacementCode() {
		return this.placementCode;
	}

	protected void setUrlData(String urls) {
		this.urlData = urls;
	}

	protected String getUrlData() {
		return urlData;
	}

}
