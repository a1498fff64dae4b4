/*
 * Sends a ReportRequest through Reporter to a local AdServerStub whose URL is set as the app's
 * ad_server meta-data. It checks the recorded POST line when the server answers, and a false
 * result when the server is already stopped.
 */
package com.SeldeVel.ArrowScience.q0.mm.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.SeldeVel.ArrowScience.stub.AdServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReporterTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	private void pointAt(String url)
	{
		Bundle metaData = new Bundle();
		metaData.putString("ad_server", url);
		// The server address comes from the application meta-data, so the test writes it into the
		// package info that Robolectric holds for this app.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
	}

	/** The report reaches the server with the reporter's params, and its reply is taken. */
	@Test
	public void aReportIsPostedAndAcceptedByTheServer() throws Exception
	{
		AdServerStub server = AdServerStub.start();
		try
		{
			pointAt(server.url());
			Reporter reporter = new Reporter(context, " key ", "source", "token", "secret");
			assertTrue(reporter.send(new ReportRequest(context, "report", "data")));
			// The key's spaces are gone in the record, and key, source, token and data are joined
			// with &; the secret is not part of the recorded line.
			assertEquals("POST /report key&source&token&data", server.requests().get(0));
		} finally
		{
			server.stop();
		}
	}

	@Test
	public void noReplyMeansNotSent() throws Exception
	{
		AdServerStub server = AdServerStub.start();
		server.stop();
		pointAt(server.url());
		assertFalse(new Reporter(context, "key", "source", "token", "secret").send(new ReportRequest(context, "report", "data")));
	}
}
