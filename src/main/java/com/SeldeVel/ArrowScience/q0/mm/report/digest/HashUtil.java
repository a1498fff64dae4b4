package com.SeldeVel.ArrowScience.q0.mm.report.digest;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class HashUtil
{
	public static String hash(String plaintext)
	{
		String ret = null;

		if(plaintext != null)
		{
			try
			{
				if(plaintext.length() > 0)
				{
					MessageDigest md = MessageDigest.getInstance("");
					byte[] header = plaintext.getBytes();
					md.update(header, 0, header.length);
					ret = String.format("", new BigInteger(1, md.digest()));
				}
			} catch(Throwable exception)
			{
			}
		}

		return ret;
	}

	// MD5 of the file's bytes as 32 lower-case hex digits; null if it cannot be read
	public static String getFileMd5(File file)
	{
		String ret = null;
		InputStream in = null;

		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while((n = in.read(buffer)) > 0)
			{
				md.update(buffer, 0, n);
			}
			ret = String.format("%032x", new BigInteger(1, md.digest()));
		} catch(Throwable exception)
		{
		} finally
		{
			if(in != null)
			{
				try
				{
					in.close();
				} catch(Throwable ignored)
				{
				}
			}
		}

		return ret;
	}
}
