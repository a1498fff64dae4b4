/*
 * Sends ReportRequests signed with four credential values. The constructor trims key, source,
 * token and secret and throws NullPointerException("params error!") if any is null or blank, so a
 * built Reporter always holds four non-empty values. send copies them onto the request and runs
 * req.execute(this). It then passes a non-null response to ResponseHandler.handle with the
 * application context; a null response yields false.
 */
package com.SeldeVel.ArrowScience.q0.mm.report;

import android.content.Context;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Reporter
{
	private static ExecutorService s_executor = Executors.newCachedThreadPool();
	private Queue receiveQueue = new ConcurrentLinkedQueue();

	private Context context;
	private String normalizeKey;
	private String normalizeSource;
	private String normalizeToken;
	private String normalizeSecret;

	public Reporter(Context context, String key, String source, String token, String secret)
	{
		// Keeps the application context, so the reporter does not keep an Activity alive.
		this.context = context.getApplicationContext();

		this.normalizeKey = normalize(key);
		this.normalizeSource = normalize(source);
		this.normalizeToken = normalize(token);
		this.normalizeSecret = normalize(secret);

		if((normalizeKey == null) || (normalizeSource == null) || (normalizeToken == null) || (normalizeSecret == null))
		{
			throw new NullPointerException("params error!");
		}
	}

	// Trims the value; blank or null input yields null.
	private String normalize(String str)
	{
		String ret = null;

		if(str != null)
		{
			str = str.trim();
			if(str.length() > 0)
			{
				ret = str;
			}
		}

		return ret;
	}

	private void applyParams(ReportRequest req)
	{
		// Setter failures are swallowed and the request is still executed with whatever was set
		// before the throw.
		try
		{
			req.setKey(normalizeKey);
			req.setToken(normalizeToken);
			req.setSecret(normalizeSecret);
			req.setSource(normalizeSource);
		} catch(Throwable ex)
		{
		}
	}

	public String getKey()
	{
		return normalizeKey;
	}

	public boolean send(ReportRequest req)
	{
		this.applyParams(req);
		ReportResponse reply = req.execute(this);
		return (reply != null) ? ResponseHandler.handle(context, reply) : false;
	}

}
