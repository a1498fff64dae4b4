/*
 * Holds one DownloadTask as cacheable data and converts it to and from a JSONObject. toJson writes
 * the task's id, label, file paths, name, length, timeout, extras and tag into a nested object
 * inside a root object. isValid reads such a nested object, builds a new DownloadTask from it and
 * replaces the held task. Each extra is stored with the class name of its TaskExtra, so isValid
 * can create it by reflection and pass it its serialized text.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import android.util.SparseArray;

import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache.CacheData;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.net.loader.task.TaskExtra;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigJson implements CacheData
{
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	private DownloadTask config;
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public DownloadTask getConfig()
	{
		return this.config;
	}
	
	
	public void setConfig(DownloadTask other)
	{
		this.config = other;
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////

	
	@Override
	public JSONObject toJson()
	{
		// Any exception, such as a null task or a null target or temp file, is swallowed and the
		// method returns null instead of throwing.
		try
		{
			JSONObject root = new JSONObject();
			
			JSONObject config = new JSONObject();
			{
				JsonUtils.putValue(config, "", this.config.getId());
				JsonUtils.putValue(config, "", this.config.getLabel());
				JsonUtils.putValue(config, "", this.config.getTargetFile().getAbsolutePath());
				JsonUtils.putValue(config, "", this.config.getTempFile().getAbsolutePath());
				JsonUtils.putValue(config, "", this.config.getName());
				JsonUtils.putValue(config, "", this.config.getLength());
				JsonUtils.putValue(config, "", this.config.getTimeout());

				// The do/while(false) lets the breaks skip the extras array, so nothing is written
				// for a null or empty SparseArray.
				do
				{
					SparseArray items = this.config.getExtras();
					if(items == null) break;
					if(items.size() <= 0) break;

					JSONArray list = new JSONArray();
					for(int i = 0; i < items.size(); ++i)
					{
						JSONObject tmp = new JSONObject();
						JsonUtils.putInt(tmp, "", items.keyAt(i));
						// The concrete class name is stored so isValid can recreate the extra with
						// Class.forName, which needs a public no-argument constructor.
						JsonUtils.putString(tmp, "", ((TaskExtra) items.valueAt(i)).getClass().getName());
						JsonUtils.putValue(tmp, "", ((TaskExtra) items.valueAt(i)).serialize());

						list.put(tmp);
					}
					
					JsonUtils.putValue(config, "", list);
				}
				while(false);
				
				JsonUtils.putValue(config, "", this.config.getTag());
			}

			JsonUtils.putValue(root, "", config);
			
			return root;
		}
		catch(Throwable ignore) { }

		return null;
	}
	
	
	@Override
	public boolean isValid(JSONObject json)
	{
		do
		{
			try
			{
				if(json == null) break;

				JSONObject config = JsonUtils.optJSONObject(json, "", null);
				if(config == null) break;
				
				String uid = JsonUtils.optString(config, "", null);
				String campaignId = JsonUtils.optString(config, "", null);
				// config.get throws when the value is absent, which is caught below and gives
				// false; so the two file paths are required, while the other fields fall back to
				// null or -1.
				File conversionFile = new File(config.get("").toString());
				File cacheFilePath = new File(config.get("").toString());
				String cacheFileName = JsonUtils.optString(config, "", null);
				int timeOut = JsonUtils.optInt(config, "", -1);
				int delId = JsonUtils.optInt(config, "", -1);

				// The held task is replaced before the extras are parsed, so an exception later
				// still leaves this partly built task in place while false is returned.
				this.config = new DownloadTask(uid, cacheFileName, timeOut, delId);
				this.config.setTargetFile(conversionFile);
				this.config.setTempFile(cacheFilePath);
				this.config.setLabel(campaignId);

				JSONArray items = JsonUtils.optJSONArray(config, "", null);
				if(items == null) items = new JSONArray();

				// Parsing stops at the first entry that is not an object, has no key or has a
				// blank class name; earlier entries are kept and true is still returned.
				for(int i = 0; i < items.length(); ++i)
				{
					JSONObject tmp = JsonUtils.optJSONObjectAt(items, i, null);
					if(tmp == null)
						break;

					// Integer.MIN_VALUE marks a missing key, so an extra stored under that exact
					// key also ends the loop.
					int key = JsonUtils.optInt(tmp, "", Integer.MIN_VALUE);
					if(key == Integer.MIN_VALUE)
						break;

					String clsName = JsonUtils.optString(tmp, "", null);
					if(StringUtils.isAnyBlank(clsName))
						break;

					// A class that can't be found or created, or isn't a TaskExtra, throws and
					// makes the whole parse return false.
					TaskExtra item = (TaskExtra) Class.forName(clsName).newInstance();
					item.deserialize(JsonUtils.optString(tmp, "", null));

					this.config.putExtra(key, item);
				}
				
				this.config.setTag(JsonUtils.optString(config, "", null));
				return true;
			}
			catch(Throwable th) { }
		}
		while(false);
		
		return false;
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	
	
}
