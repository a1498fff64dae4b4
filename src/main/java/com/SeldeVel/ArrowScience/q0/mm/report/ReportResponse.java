/*
 * Holds the raw reply body, which ResponseHandler parses when it is asked.
 */
package com.SeldeVel.ArrowScience.q0.mm.report;

/**
 * The ad server's reply to a ReportRequest.
 */
public class ReportResponse
{
	final String body;

	ReportResponse(String body)
	{
		this.body = body;
	}
}
