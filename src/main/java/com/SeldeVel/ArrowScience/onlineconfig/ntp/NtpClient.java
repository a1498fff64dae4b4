/*
 * Checks that a configured SNTP server answers; it never adjusts any clock. syncTime reads the
 * server from the app's manifest, then calls query up to retryCount + 1 times with a pause between
 * tries. query sends one 48-byte request and accepts only a reply that passes the size, mode,
 * stratum and origin-time checks. Each query opens and closes its own socket, so no state is kept
 * between tries.
 */
package com.SeldeVel.ArrowScience.onlineconfig.ntp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/**
 * SNTP client (RFC 4330) over UDP. The server is a setting of the host app: the manifest meta-data
 * SERVER_KEY, "host" or "host:port" (port 123 when none is given).
 */
public class NtpClient {
    public static final String SERVER_KEY = "ntp_server";
    private static final int NTP_PORT = 123;

    private int timeoutMillis;
    private int retryCount;
    private int pollInterval;

    public NtpClient(int timeoutMillis, int retryCount, int pollInterval) {
        this.timeoutMillis = timeoutMillis;
        this.retryCount = retryCount;
        this.pollInterval = pollInterval;
    }

    /**
     * One query, tried again up to retryCount times, pollInterval ms apart; true once a server
     * answered it. No server setting gives false.
     */
    public boolean syncTime() {
        InetSocketAddress server = getServer();
        if (server == null) {
            return false;
        }
        // For example, retryCount 2 gives three tries and two pauses of pollInterval ms; the first
        // try never waits.
        for (int i = 0; i <= retryCount; i++) {
            if (i > 0) {
                try {
                    Thread.sleep(pollInterval);
                } catch (InterruptedException e) {
                    // An interrupt stops the retries at once and returns false, without trying
                    // again.
                    return false;
                }
            }
            if (query(server)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A reply counts when it comes within timeoutMillis, is a server's (mode 4) with a clock
     * (stratum 1-15) and carries this request's transmit time as its origin time.
     */
    private boolean query(InetSocketAddress server) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // receive throws when timeoutMillis passes with no reply, and the catch turns that
            // into false.
            socket.setSoTimeout(timeoutMillis);
            byte[] request = new NtpPacket().toBytes();
            socket.send(new DatagramPacket(request, request.length, server));
            byte[] buffer = new byte[48];
            DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
            socket.receive(reply);
            // A shorter reply cannot hold the 48-byte header that the checks below read.
            if (reply.getLength() < 48) {
                return false;
            }
            NtpPacket packet = new NtpPacket(buffer);
            if (packet.mode != 4 || packet.stratum < 1 || packet.stratum > 15) {
                return false;
            }
            // Reply bytes 24-31 (the originate timestamp) must equal request bytes 40-47 (its
            // transmit timestamp), so a reply to some other request is rejected.
            for (int i = 0; i < 8; i++) {
                if (buffer[24 + i] != request[40 + i]) {
                    return false;
                }
            }
            // A reply whose transmit time is zero also counts as no answer.
            return packet.transmitTimestamp != 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * The task gets no Context, so the setting is read from the running application.
     */
    private static InetSocketAddress getServer() {
        try {
            // Calls the hidden ActivityThread.currentApplication by reflection. Any failure here,
            // including missing meta-data or a port that does not parse, makes the whole lookup
            // return null.
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            String server = ai.metaData.getString(SERVER_KEY).trim();
            // The last colon splits host from port; for example, "host:1234" gives port 1234.
            int colon = server.lastIndexOf(':');
            if (colon < 0) {
                return new InetSocketAddress(server, NTP_PORT);
            }
            return new InetSocketAddress(server.substring(0, colon),
                    Integer.parseInt(server.substring(colon + 1)));
        } catch (Throwable e) {
            return null;
        }
    }
}
