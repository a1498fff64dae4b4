/*
 * Hashes a string's bytes with MessageDigest and formats the digest as text, returning null for
 * null or empty input or on any exception.
 */
package com.SeldeVel.ArrowScience.q0.mm.report.digest;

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
					// Uses the platform's default charset to turn the text into bytes.
					byte[] header = plaintext.getBytes();
					md.update(header, 0, header.length);
					// BigInteger(1, ...) reads the digest as an unsigned positive number before
					// formatting.
					ret = String.format("", new BigInteger(1, md.digest()));
				}
			} catch(Throwable exception)
			{
			}
		}

		return ret;
	}
}
