package com.SeldeVel.ArrowScience.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONObject;

/**
 * Stand-in for the ad server, on 127.0.0.1 at a free port. The host app points the library at it with
 * the manifest meta-data "ad_server" (ApiClient.SERVER_KEY) set to url(). It answers:
 * <ul>
 * <li>GET /?key: the online config value of key (config(key, value)), "" when it has none;</li>
 * <li>POST / with a JSON body (spot and video requests): {"": 0}, code 0 under the key the code reads;</li>
 * <li>POST / with "width&height" (banner requests): a banner of that size, its page at /banner.html;</li>
 * <li>GET of a .png/.jpg/.gif, .zip/.apk, .mp4 or .html path: a small placeholder file it makes;</li>
 * <li>any other request (reports): {"": 0}.</li>
 * </ul>
 * Each request is kept in requests() as "METHOD uri body".
 */
public class AdServerStub implements HttpHandler {

	private final HttpServer server;

	private final Map<String, String> config = new ConcurrentHashMap<String, String>();

	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private AdServerStub() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public static AdServerStub start() throws IOException {
		return new AdServerStub();
	}

	public void stop() {
		server.stop(0);
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public AdServerStub config(String key, String value) {
		config.put(key, value);
		return this;
	}

	public List<String> requests() {
		return new ArrayList<String>(requests);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getRawQuery();
			String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
			requests.add(method + " " + exchange.getRequestURI() + " " + body);
			String type = "application/json";
			byte[] reply;
			if ("GET".equals(method) && "/".equals(path) && query != null) {
				String value = config.get(URLDecoder.decode(query, "UTF-8"));
				reply = (value == null ? "" : value).getBytes("UTF-8");
				type = "text/plain";
			} else if ("POST".equals(method) && "/".equals(path)) {
				reply = adReply(URLDecoder.decode(body, "UTF-8")).getBytes("UTF-8");
			} else if (path.matches(".*\\.(png|jpg|gif)")) {
				reply = image();
				type = "image/png";
			} else if (path.matches(".*\\.(zip|apk)")) {
				reply = zip();
				type = "application/zip";
			} else if (path.endsWith(".mp4")) {
				reply = new byte[1024];
				type = "video/mp4";
			} else if (path.endsWith(".html")) {
				reply = page(query).getBytes("UTF-8");
				type = "text/html";
			} else {
				reply = new JSONObject().put("", 0).toString().getBytes("UTF-8");
			}
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		} catch (Exception e) {
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private String adReply(String body) throws Exception {
		if (body.startsWith("{")) {
			return new JSONObject().put("", 0).toString();
		}
		String[] size = body.split("&");
		return new JSONObject().put("c", 0).put("", 1).put("rsd", "banner").put("e", "{}")
				.put("html", url() + "banner.html?" + size[0] + "&" + size[1]).put("jsc", "").put("plc", "")
				.put("st", 30).toString();
	}

	private static String page(String query) {
		String[] size = query == null ? new String[] { "320", "50" } : query.split("&");
		return "<html><body style=\"margin:0\"><div style=\"width:" + size[0] + "px;height:" + size[1]
				+ "px;background:#1565c0;color:#fff\">Ad</div></body></html>";
	}

	private static byte[] image() throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, 0x1565c0);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static byte[] zip() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		zip.putNextEntry(new ZipEntry("index.html"));
		zip.write(page(null).getBytes("UTF-8"));
		zip.closeEntry();
		zip.close();
		return out.toByteArray();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
