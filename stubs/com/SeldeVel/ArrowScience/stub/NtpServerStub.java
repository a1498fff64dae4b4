package com.SeldeVel.ArrowScience.stub;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for an NTP server: SNTP over UDP on 127.0.0.1 at a free port. The host app points
 * NtpClient at it with the manifest meta-data "ntp_server" (NtpClient.SERVER_KEY) set to
 * address(). Each request of 48 bytes or more is answered as a stratum 2 server: mode 4, the
 * request's transmit time as origin time, receive and transmit time from this machine's clock.
 * requests() counts the requests.
 */
public class NtpServerStub implements Runnable {

	private final DatagramSocket socket;

	private final AtomicInteger requests = new AtomicInteger();

	private NtpServerStub() throws Exception {
		socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(this, "NtpServerStub");
		thread.setDaemon(true);
		thread.start();
	}

	public static NtpServerStub start() throws Exception {
		return new NtpServerStub();
	}

	public String address() {
		return "127.0.0.1:" + socket.getLocalPort();
	}

	public int requests() {
		return requests.get();
	}

	public void stop() {
		socket.close();
	}

	@Override
	public void run() {
		byte[] buffer = new byte[512];
		while (!socket.isClosed()) {
			try {
				DatagramPacket request = new DatagramPacket(buffer, buffer.length);
				socket.receive(request);
				if (request.getLength() < 48) {
					continue;
				}
				requests.incrementAndGet();
				byte[] reply = new byte[48];
				int version = (buffer[0] >> 3) & 0x7;
				reply[0] = (byte) (version << 3 | 4);
				reply[1] = 2;
				reply[2] = buffer[2];
				reply[3] = -20;
				System.arraycopy(buffer, 40, reply, 24, 8);
				// The reference time is written as now, whereas a real NTP server gives the time
				// its clock was last set. Root delay, root dispersion and reference ID stay zero.
				writeTime(reply, 16);
				writeTime(reply, 32);
				writeTime(reply, 40);
				socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
			} catch (Exception e) {
				// closed by stop(), or one bad request
			}
		}
	}

	/** Now as NTP time: seconds since 1900 and their fraction, 32 bits each, big-endian. */
	private static void writeTime(byte[] buf, int at) {
		long millis = System.currentTimeMillis();
		long seconds = millis / 1000 + 2208988800L;
		long fraction = (millis % 1000) * 0x100000000L / 1000;
		for (int i = 0; i < 4; i++) {
			buf[at + i] = (byte) (seconds >> (24 - 8 * i));
			buf[at + 4 + i] = (byte) (fraction >> (24 - 8 * i));
		}
	}
}
