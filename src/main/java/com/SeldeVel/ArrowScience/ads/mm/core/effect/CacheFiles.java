package com.SeldeVel.ArrowScience.ads.mm.core.effect;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The ad files kept on external storage, under cacheDir, one file per url.
 */
public class CacheFiles {

	/** The cache folder, relative to external storage. */
	public static String cacheDir = "adcache" + File.separator;

	public static File getCacheFile(Context context, String url) {
		return new File(Environment.getExternalStorageDirectory() + File.separator + cacheDir,
				Integer.toHexString(String.valueOf(url).hashCode()));
	}

	/** The file's bytes, or null when it can't be read. */
	public static byte[] readBytes(File file) {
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
	 * Empties the cache once its files pass limitMb megabytes; true when it did.
	 */
	public static boolean checkLimit(int limitMb) {
		File dir = new File(Environment.getExternalStorageDirectory() + File.separator + cacheDir);
		if (size(dir) <= limitMb * 1024L * 1024L) {
			return false;
		}
		delete(dir);
		return true;
	}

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
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
		file.delete();
	}
}
