/*
 * Each URL's cached file sits in cacheDir on external storage, named by the hex of the URL's
 * hashCode. download copies the resolved server address into a ".part" file and renames it on
 * success, so a file under the final name is always complete. checkLimit measures the whole folder
 * and deletes all of it once it passes the limit.
 */
package com.SeldeVel.ArrowScience.ads.mm.core.effect;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.SeldeVel.ArrowScience.ads.mm.libs.common.io.FileUtils;
import com.SeldeVel.ArrowScience.vendor.mm.libs.support.net.http.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * The ad files kept on external storage, under cacheDir, one file per url.
 */
public class CacheFiles {

	/** The cache folder, relative to external storage. */
	public static String cacheDir = "adcache" + File.separator;

	/**
	 * String.valueOf turns a null URL into "null". URLs with equal hash codes share one file. A
	 * negative hash gives eight hex digits, so -1 becomes "ffffffff".
	 */
	public static File getCacheFile(Context context, String url) {
		return new File(Environment.getExternalStorageDirectory() + File.separator + cacheDir,
				Integer.toHexString(String.valueOf(url).hashCode()));
	}

	/** The file's bytes, or null when it can't be read. */
	public static byte[] readBytes(File file) {
		// Reads the whole file into memory; any failure, including a missing file, gives null.
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (Throwable e) {
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Fetches url from the ad server into its cache file, unless it is there already; progress, when given, hears
	 * the percent done. True when the file is there.
	 */
	public static boolean download(Context context, String url, Handler progress) {
		File file = CacheFiles.getCacheFile(context, url);
		// An existing file counts as complete without checking its size, and a progress handler
		// hears 100 right away.
		if (file.exists()) {
			if (progress != null) {
				progress.sendEmptyMessage(100);
			}
			return true;
		}
		File part = new File(file.getPath() + ".part");
		InputStream in = null;
		OutputStream out = null;
		try {
			FileUtils.prepare(file.getParentFile());
			URLConnection conn = new URL(ApiClient.resolve(context, url)).openConnection();
			// A length of -1, when the server sends none, means no progress messages are sent.
			// 4096 bytes of 16384 sends 25; done is a long, so done * 100 cannot overflow.
			int length = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			long done = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				if (progress != null && length > 0) {
					progress.sendEmptyMessage((int) (done * 100 / length));
				}
			}
			// Closed before the rename so every byte is on disk, then set to null so the finally
			// block does not close it a second time.
			out.close();
			out = null;
			return part.renameTo(file);
		} catch (Throwable e) {
			// Drops the partial file, so a retry starts over.
			part.delete();
			return false;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Empties the cache once its files pass limitMb megabytes; true when it did.
	 */
	public static boolean checkLimit(int limitMb) {
		File dir = new File(Environment.getExternalStorageDirectory() + File.separator + cacheDir);
		// The limit is computed in long arithmetic: 50 MB is 52428800 bytes.
		if (size(dir) <= limitMb * 1024L * 1024L) {
			return false;
		}
		// Deletes the whole folder, not just the oldest files.
		delete(dir);
		return true;
	}

	/**
	 * For a directory, its own length is replaced by the sum over its children. A missing folder
	 * has length 0 and no listing, so its size is 0.
	 */
	private static long size(File file) {
		long size = file.length();
		File[] files = file.listFiles();
		if (files != null) {
			size = 0;
			for (File f : files) {
				size += size(f);
			}
		}
		return size;
	}

	private static void delete(File file) {
		// Children go first, because File.delete does not remove a directory that still has
		// entries.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
		file.delete();
	}
}
