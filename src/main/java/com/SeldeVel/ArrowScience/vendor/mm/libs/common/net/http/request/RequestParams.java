/*
 * Collects a request's params in the order set, one extra param, one header line and a cache type;
 * getBody is the text ApiClient posts.
 */
package com.SeldeVel.ArrowScience.vendor.mm.libs.common.net.http.request;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * What ApiClient sends beside the url: the params (the body of a post, in the order set, the extra
 * param last), one header line "Name: value", and whether a cached reply may be used.
 */
public class RequestParams {

	/**
	 * Duplicates are kept; each setParam call adds one entry.
	 */
	private final List<String> params = new ArrayList<String>();

	/**
	 * Only one extra param is held; setting it again replaces the old one.
	 */
	private String extraParam;

	private String header;

	/**
	 * 0, the default, forbids a cached reply; ApiClient allows one for any other value.
	 */
	private int cacheType = 0;

	public void setParam(String param) {
		params.add(param);
	}

	public void setExtraParam(String extraParam) {
		this.extraParam = extraParam;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setCacheType(int cacheType) {
		this.cacheType = cacheType;
	}

	public String getHeader() {
		return header;
	}

	public int getCacheType() {
		return cacheType;
	}

	/** The params form-encoded and joined by '&'. */
	public String getBody() throws Exception {
		// Copied so the extra param never enters params itself, so repeated getBody calls give the
		// same text.
		List<String> all = new ArrayList<String>(params);
		if (extraParam != null) {
			all.add(extraParam);
		}
		StringBuilder sb = new StringBuilder();
		for (String param : all) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// Each whole param is encoded, so an '=' inside it is encoded too: "a=b c" becomes
			// "a%3Db+c"; a null param becomes empty.
			sb.append(URLEncoder.encode(param == null ? "" : param, "UTF-8"));
		}
		return sb.toString();
	}
}
