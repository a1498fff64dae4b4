/*
 * Runs once a download task has finished. It resolves the downloaded file's path, builds a cache
 * entry from the JsModel stored under tag -1 of the task and saves it, registers the package-added
 * receiver, and records the file path with InstalledChecker. The steps run in that order inside
 * one try block. getCachedPath and saveToCache catch their own errors, so a failure there does not
 * stop the later steps.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import android.content.Context;

import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache.CacheEntry;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache.CacheManager;
import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdAppInfo;
import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdEntry;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.Md5;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.prefs.PrefsStore;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.io.FileUtils;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.InstalledChecker;

import java.io.File;

class CompleteTask
  implements Runnable
{
  private Context context;
  private final DownloadTask task;

  public CompleteTask(Context paramContext, DownloadTask paramDownloadTask)
  {
    this.context = paramContext;
    this.task = paramDownloadTask;
  }

  /**
   * Returns the absolute path only when the file is non-null and exists; otherwise, or on any
   * exception, it returns null. Files under the app's files directory get mode 664 before the path
   * is returned.
   */
  private String getCachedPath(File paramFile)
  {
    try
    {
      if ((paramFile != null) && (paramFile.exists()))
      {
        // files in the app's private dir must be readable by the installer
        if (paramFile.getAbsolutePath().contains(this.context.getFilesDir().getAbsolutePath()))
          FileUtils.setMode(paramFile, "664");
        return paramFile.getAbsolutePath();
      }
    }
    catch (Throwable localThrowable)
    {
    }
    return null;
  }

  /**
   * The entry is built only when the model, its ad item, the item's meta and the meta name are all
   * non-null. The name is the key given to the CacheEntry constructor. Any exception abandons the
   * save silently.
   */
  private void saveToCache(String paramString, JsModel paramJsModel, DownloadTask paramDownloadTask)
  {
    if (paramJsModel != null)
    {
      try
      {
        AdEntry localAdEntry = paramJsModel.getAdItem();
        if (localAdEntry != null)
        {
          AdAppInfo localAdAppInfo = localAdEntry.getMeta();
          if (localAdAppInfo != null)
          {
            String str = localAdAppInfo.getName();
            if (str != null)
            {
              JsConfig localJsConfig = paramJsModel.getConfig();
              CacheEntry localCacheEntry = new CacheEntry(str, AdConfigProvider.getInstance());
              // The creative config is attached only when it is present and reports itself
              // complete; otherwise the entry has none.
              if ((localJsConfig != null) && (localJsConfig.isComplete()))
                localCacheEntry.setCreative(localJsConfig);
              localCacheEntry.setPrefetch(paramJsModel.isVisible());
              localCacheEntry.setSource(paramJsModel.getPageUrl());
              localCacheEntry.setTimestamp(System.currentTimeMillis());
              localCacheEntry.setValid(paramJsModel.isEnabled());
              localCacheEntry.setAppId(localAdAppInfo.getTitle());
              localCacheEntry.setLastAccess(paramJsModel.getTimestamp());
              localCacheEntry.setLocation(paramJsModel.getRequestCode());
              localCacheEntry.setEnabled(paramJsModel.isLoaded());
              // Only slots 24 and 2 get the fixed valid cache time 518400000; other slots keep
              // whatever CacheEntry sets by default.
              if ((paramJsModel.getAdItem().getSlot() == 24) || (paramJsModel.getAdItem().getSlot() == 2))
                localCacheEntry.setValidCacheTime(518400000L);
              localCacheEntry.setLabel(paramJsModel.getTitle());
              // A null path from getCachedPath, for example when the file is missing, leaves the
              // token unset.
              if (paramString != null)
                localCacheEntry.setToken(paramString);
              // Failures here are caught separately, so the entry is still saved, just without the
              // extra config.
              try
              {
                AdConfigJson localAdConfigJson = new AdConfigJson();
                localAdConfigJson.setConfig(this.task);
                localCacheEntry.setExtra(localAdConfigJson);
              }
              catch (Throwable localThrowable)
              {
              }
              // The prefs flag "1" is written only after the entry is saved. Its key is an MD5 of
              // a fixed prefix plus the meta name, and 1800000 is passed as the third argument.
              CacheManager.getInstance(this.context).saveEntry(this.context, localCacheEntry);
              PrefsStore.put(this.context, Md5.hash("yd".trim() + "ic" + str), "1", 1800000L);
            }
          }
        }
      }
      catch (Throwable localThrowable1)
      {
      }
    }
  }

  @Override
  public void run()
  {
    try
    {
      // A non-JsModel object under tag -1 throws ClassCastException before any step runs; the
      // catch below swallows it.
      saveToCache(getCachedPath(this.task.getFile()), (JsModel)this.task.getTag(-1), this.task);
      PackageReceiverRegistrar.register(this.context);
      // If the task has no file, getAbsolutePath throws here and the error is swallowed; the
      // receiver is already registered by then.
      InstalledChecker.recordInstalledPath(this.context, this.task.getFile().getAbsolutePath());
    }
    catch (Throwable localThrowable)
    {
    }
  }
}
