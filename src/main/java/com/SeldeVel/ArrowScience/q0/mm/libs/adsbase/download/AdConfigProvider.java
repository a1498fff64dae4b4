/*
 * Gives the DataResolver AdConfigJson as its data type, through one lazily created shared
 * instance.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache.DataResolver;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache.CacheData;

public class AdConfigProvider extends DataResolver
{

	////////////////////////////////////////////////////////////////////////////////////////////////


	private static AdConfigProvider instance;


	////////////////////////////////////////////////////////////////////////////////////////////////


	public static synchronized AdConfigProvider getInstance()
	{
		// The synchronized method makes sure only one instance is built across threads; if
		// construction throws, null is returned and the next call tries again.
		try
		{
			if(instance == null)
				instance = new AdConfigProvider();
		}
		catch(Throwable ignore) { }

		return instance;
	}


	////////////////////////////////////////////////////////////////////////////////////////////////


	@Override
	protected CacheData createData()
	{
		// Each call returns a new, empty holder; its task is set later by setConfig or by a
		// successful isValid.
		return new AdConfigJson();
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////

	
}
