/*
 * Maps the end code of an ad request to a short message for the log.
 */
package com.SeldeVel.ArrowScience.ads.mm.core.effect;

/**
 * Messages of the codes an ad request ends with, for the log.
 */
public class ErrorCodes {

	public static String getMessage(int code) {
		switch (code) {
		case -1:
			return "no reply";
		case -2007:
			return "requests too frequent";
		case -3312:
			return "network failed";
		default:
			// A code that is not listed keeps its number, so 404 gives "error 404".
			return "error " + code;
		}
	}
}
