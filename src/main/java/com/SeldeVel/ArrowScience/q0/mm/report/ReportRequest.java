/*
 * Builds and posts one report. The caller creates it with context, url and data, then sets key,
 * source, token and secret before execute, which reads them all; a field left unset goes in as
 * null. Only the application context is kept, so the request holds no activity.
 */
package com.SeldeVel.ArrowScience.q0.mm.report;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.report.digest.HashUtil;
import com.SeldeVel.ArrowScience.vendor.mm.libs.common.net.http.request.RequestParams;
import com.SeldeVel.ArrowScience.vendor.mm.libs.support.net.http.ApiClient;

/**
 * One report: its data, posted to url on the ad server with the key, source and token that
 * Reporter.send sets. The secret is not sent; it goes into a digest of the rest, the last param.
 * HashUtil's algorithm name is hidden, so it gives no digest and that param is left out.
 */
public class ReportRequest
{
	private Context context;
	private String url;
	private String data;
	private String key;
	private String source;
	private String token;
	private String secret;

	public ReportRequest(Context context, String url, String data)
	{
		this.context = context.getApplicationContext();
		this.url = url;
		this.data = data;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public void setSecret(String secret)
	{
		this.secret = secret;
	}

	// Posts the report for reporter; null when no reply came.
	public ReportResponse execute(Reporter reporter)
	{
		RequestParams params = new RequestParams();
		params.setParam(key);
		params.setParam(source);
		params.setParam(token);
		params.setParam(data);
		// The digest input is the plain concatenation key+source+token+data+secret with no
		// separators: "k","s","t","d","x" gives "kstdx". A field left unset adds the text "null".
		params.setExtraParam(HashUtil.hash(key + source + token + data + secret));
		String body = ApiClient.execute(context, url, params);
		return (body != null) ? new ReportResponse(body) : null;
	}
}
