/*
 * Resolves each url against the host's ad server meta-data and returns the body of a 200 reply as
 * UTF-8 text. fetch and fetchWithParams send GET and execute sends POST with the form body; all
 * three go through request, which turns every failure into null and always disconnects.
 */
package com.SeldeVel.ArrowScience.vendor.mm.libs.support.net.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.SeldeVel.ArrowScience.vendor.mm.libs.common.net.http.request.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP requests to the ad server. The server's address is a setting of the host app, the manifest
 * meta-data SERVER_KEY; relative urls are taken against it, absolute urls go where they say.
 */
public class ApiClient {

	public static final String SERVER_KEY = "ad_server";

	/**
	 * Used for both the connect and the read timeout, in milliseconds: 15 seconds each.
	 */
	private static final int TIMEOUT = 15000;

	/** GET; the reply body, or null on failure. */
	public static String fetch(Context context, String url) {
		return fetchWithParams(context, url, null);
	}

	/** GET with the header and cache type of params; the reply body, or null on failure. */
	public static String fetchWithParams(Context context, String url, RequestParams params) {
		return request(context, url, params, false);
	}

	/** POST of the params; the reply body, or null on failure. */
	public static String execute(Context context, String url, RequestParams params) {
		return request(context, url, params, true);
	}

	/** url taken against the ad server's address; null when it can't be made. */
	public static String resolve(Context context, String url) {
		try {
			// Stays null when the meta-data has no server; a relative url then throws and gives
			// null, so only absolute urls work.
			URL server = null;
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai.metaData != null && ai.metaData.getString(SERVER_KEY) != null) {
				server = new URL(ai.metaData.getString(SERVER_KEY));
			}
			// Relative urls follow URL's rules: with a server path ending in /api/ and url ads,
			// the path becomes /api/ads, while a leading slash replaces the whole path.
			return new URL(server, url).toString();
		} catch (Exception e) {
			return null;
		}
	}

	private static String request(Context context, String url, RequestParams params, boolean post) {
		HttpURLConnection conn = null;
		try {
			// A null from resolve makes new URL throw, which ends in the catch and gives null.
			conn = (HttpURLConnection) new URL(resolve(context, url)).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (params != null) {
				// Cache type 0 turns caching off; any other value allows a cached reply.
				conn.setUseCaches(params.getCacheType() != 0);
				String header = params.getHeader();
				// Split at the first colon, both sides trimmed: "Accept: text/plain" sets Accept
				// to text/plain; a missing or leading colon sets nothing.
				int i = header == null ? -1 : header.indexOf(':');
				if (i > 0) {
					conn.setRequestProperty(header.substring(0, i).trim(), header.substring(i + 1).trim());
				}
			}
			if (post) {
				// With doOutput set and a body written, HttpURLConnection sends the request as
				// POST.
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				// Without params the POST body is empty.
				out.write((params == null ? "" : params.getBody()).getBytes("UTF-8"));
				out.close();
			}
			// Any code other than 200, including other 2xx codes, gives null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads 4096-byte blocks until end of stream, so the whole body is held in memory.
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (Throwable e) {
			// Any failure, from a null url or a timeout to bad encoding, comes back as null.
			return null;
		} finally {
			// The connection is released on every path, success or failure.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
