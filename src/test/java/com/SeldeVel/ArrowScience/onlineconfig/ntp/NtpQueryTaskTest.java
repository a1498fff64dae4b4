/*
 * Runs NtpQueryTask against a local NtpServerStub, a UDP socket that never replies, or no server
 * at all, and records each boolean the listener receives in results. pointAt writes the address
 * into the application metadata under ntp_server before the task runs. Results only show up after
 * the main looper is idled, so every test drains it before reading results.
 */
package com.SeldeVel.ArrowScience.onlineconfig.ntp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.SeldeVel.ArrowScience.stub.NtpServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NtpQueryTaskTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final List<Boolean> results = new ArrayList<Boolean>();

    private final NtpResultListener listener = new NtpResultListener() {
        @Override
        public void onCheckNtpFinish(boolean result) {
            results.add(result);
        }
    };

    private void pointAt(String server) {
        Bundle metaData = new Bundle();
        metaData.putString("ntp_server", server);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
    }

    private void runTask(int timeoutMillis, int retryCount) {
        // run() is called directly on the test thread, and the idle that follows delivers whatever
        // the task posted to the main looper.
        new NtpQueryTask(timeoutMillis, retryCount, 10, listener).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theServerAnswersAndTheListenerIsToldOnTheMainThread() throws Exception {
        NtpServerStub server = NtpServerStub.start();
        try {
            pointAt(server.address());
            // Here the task runs on its own thread. The loop below polls up to 300 times at 10 ms,
            // about 3 s, idling the main looper each time, and stops as soon as a result arrives.
            new Thread(new NtpQueryTask(2000, 2, 10, listener)).start();
            for (int i = 0; i < 300 && results.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // With a 2000 ms timeout and a server that answers, exactly one request is expected,
            // so no retry is used.
            assertEquals(1, server.requests());
            assertEquals("[true]", results.toString());
        } finally {
            server.stop();
        }
    }

    /** A server that never answers: each try times out, the retries are made, the listener hears false. */
    @Test
    public void aSilentServerTimesOutAfterTheRetries() throws Exception {
        DatagramSocket silent = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        try {
            pointAt("127.0.0.1:" + silent.getLocalPort());
            // A retry count of 1 with a 200 ms timeout should leave two 48-byte datagrams queued
            // on the silent socket: the first try plus one retry. With a 100 ms socket timeout,
            // receive throws SocketTimeoutException if fewer arrived.
            runTask(200, 1);
            assertEquals("[false]", results.toString());
            silent.setSoTimeout(100);
            for (int i = 0; i < 2; i++) {
                silent.receive(new DatagramPacket(new byte[48], 48));
            }
        } finally {
            silent.close();
        }
    }

    @Test
    public void withoutAServerSettingTheCheckFails() {
        // The ntp_server value is null. With zero retries the listener still hears false, exactly
        // once.
        pointAt(null);
        runTask(200, 0);
        assertEquals("[false]", results.toString());
    }
}
