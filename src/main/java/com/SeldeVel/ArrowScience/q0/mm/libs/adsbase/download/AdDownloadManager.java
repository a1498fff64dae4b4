/*
 * A process-wide download manager for ads. It turns a JsModel into a DownloadTask, queues it, and
 * reacts to the task's start, completion and stop by queuing cache events for the ad's config.
 * Each of the three reporters is registered twice, as a task listener and with the dispatcher, so
 * it receives both kinds of callback. The filter callbacks accept every task.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import android.content.Context;
import android.util.SparseArray;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.listener.DownloadFilter;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.listener.download.DownloadListener;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2.CacheManager;
import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdCampaign;
import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdEntry;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.download.cache.BaseFileCache;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;
import com.SeldeVel.ArrowScience.sdk.mm.libs.support.AsyncRunner;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.error.DownloadError;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.net.loader.task.TaskExtra;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

public class AdDownloadManager extends BaseFileCache implements DownloadFilter
{
	
	////////////////////////////////////////////////////////////////////////////////////////////////

	
	com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.listener.DispatchingListener dispatcher = new com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.listener.DispatchingListener(this);
	
	private static AdDownloadManager instance;

	
	/**
	 * Field initializers run after the superclass constructor, so context here is the one already
	 * set by BaseFileCache.
	 */
	JsEventReporter jsEventReporter = new JsEventReporter(context);
	NotificationReporter notificationReporter;
	HintReporter hintReporter;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	protected AdDownloadManager(Context context)
	{
		// Each reporter needs both registration calls to receive both kinds of event; a reporter
		// added later needs both as well.
		super(context);
		
		this.registerTaskListener(jsEventReporter);
		this.addListener(jsEventReporter);
		
		this.notificationReporter = new NotificationReporter(this.context);
		this.registerTaskListener(notificationReporter);
		this.addListener(notificationReporter);
		
		this.hintReporter = new HintReporter(this.context);
		this.registerTaskListener(hintReporter);
		this.addListener(hintReporter);
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public static synchronized AdDownloadManager getInstance(Context context)
	{
		// The first caller's context builds the single instance, and contexts passed in later
		// calls are ignored.
		if(instance == null)
			instance = new AdDownloadManager(context);
		
		return instance;
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public void showAd(JsModel itemModel, JsCallbackItem item)
	{
		this.showAdWithOptions(itemModel, item, null, null);
	}
	
	
	public void showAdWithOptions(JsModel itemModel, JsCallbackItem item, SparseArray options, String tag)
	{
		try
		{
			// A missing model, ad item, campaign or campaign id ends the call silently, and
			// nothing is queued.
			if(itemModel == null) return;
			
			AdEntry adItem = itemModel.getAdItem();
			if(adItem == null) return;
			
			AdCampaign campaign = adItem.getCampaign();
			if(campaign == null) return;
			
			String campaignId = campaign.getCampaignId();
			if(campaignId == null) return;
			int timeout = 1000;
			
			// The task takes the campaign id, the creative id, -1L and a timeout that is 1000 on
			// every call.
			DownloadTask config = new DownloadTask
			(
				campaignId, campaign.getCreativeId(), -1L, timeout
			);
			
			do
			{
				// A blank tag leaves the task's own tag. The do-while(false) exists only so that
				// break can skip setTag.
				if(StringUtils.isAnyBlank(tag))
					break;
				
				config.setTag(tag);
			}
			while(false);
			
			// slots -1 and -2 hold the model and its callback item
			config.setTag(-1, itemModel);
			config.setTag(-2, item);
			
			// Only enabled extras are copied, each under its key from options. A value that is not
			// a TaskExtra throws, and the catch drops the whole request.
			if(options != null)
			{
				for(int i = 0; i < options.size(); ++i)
				{
					TaskExtra extra = (TaskExtra) options.valueAt(i);
					if(extra.isEnabled())
						config.putExtra(options.keyAt(i), extra);
				}
			}
			
			// Any throw before this line is swallowed, so the request is not queued and the caller
			// is never told.
			this.enqueue(config, true);
		}
		catch(Throwable th) { }
	}
	
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public void forwardEvent(String packageName, DownloadTask item)
	{
		if(dispatcher != null)
			dispatcher.notifyStart(packageName, item);
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	@Override
	public boolean onTaskAdded(DownloadTask item)
	{
		// Each filter callback returns true for every task and does nothing else.
		return true;
	}
	
	@Override
	public boolean onProgress(DownloadTask item, long currentLength, long totalLength, int progress)
	{
		return true;
	}
	
	
	@Override
	public boolean onProgressDetail(DownloadTask item, long startFlags, long endFlags, int progress, long bytesAppend, long bytesProgress)
	{
		return true;
	}
	
	@Override
	public boolean onError(DownloadTask item, DownloadError result)
	{
		return true;
	}
	
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public boolean addListener(DownloadListener listener)
	{
		// Returns false only when dispatcher is null; otherwise it returns the dispatcher's own
		// answer.
		if(dispatcher != null)
			return dispatcher.addListener(listener);
		
		return false;
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////

	
	@Override
	public boolean onStart(DownloadTask item)
	{
		// The model stored under tag -1 by showAdWithOptions. A task without one queues no cache
		// event.
		JsModel jsModel = (JsModel) item.getTag(-1);
		if(jsModel != null)
		{
			JsConfig config = jsModel.getConfig();
			CacheManager.enqueueType(context, config, 6);
		}

		return true;
	}

	@Override
	public boolean onStartFile(String filePath, DownloadTask item)
	{
		return true;
	}


	////////////////////////////////////////////////////////////////////////////////////////////////

	
	@Override
	public boolean onComplete(DownloadTask item)
	{
		// Posts a CompleteTask to AsyncRunner, as onStop also does, then queues types 2 and 7
		// through the async variant.
		AsyncRunner.post(new CompleteTask(context, item));
		
		JsModel jsModel = (JsModel) item.getTag(-1);
		if(jsModel != null)
		{
			JsConfig config = jsModel.getConfig();
			CacheManager.enqueueTypesAsync(context, config, new int[] { 2, 7 });
		}

		return true;
	}
	
	@Override
	public boolean onCompleteFile(String filePath, DownloadTask item)
	{
		return true;
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	@Override
	public boolean onStop(DownloadTask item)
	{
		AsyncRunner.post(new CompleteTask(context, item));
		
		JsModel jsModel = (JsModel) item.getTag(-1);
		if(jsModel != null)
		{
			JsConfig config = jsModel.getConfig();
			// A stop queues only type 7, whereas a completion queues both 2 and 7.
			CacheManager.enqueueType(context, config, 7);
		}

		return true;
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////

}
