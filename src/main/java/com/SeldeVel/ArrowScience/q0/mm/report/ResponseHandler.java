/*
 * Decides from a reply body whether the server accepted the report. Any value other than 0,
 * including the -1 fallback, counts as refused.
 */
package com.SeldeVel.ArrowScience.q0.mm.report;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

public class ResponseHandler
{
	// True when the server took the report: status 0 under the same key CacheSender reads.
	public static boolean handle(Context context, ReportResponse response)
	{
		return JsonUtils.optInt(JsonUtils.parseObject(response.body), "", -1) == 0;
	}
}
