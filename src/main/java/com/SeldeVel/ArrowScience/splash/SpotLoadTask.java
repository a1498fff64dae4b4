/*
 * Loads a spot ad in the background. The task posts a request carrying the preload flag and show
 * type, checks the response and applies it to the SpotManager, saves the load time, and copies a
 * cached resource into the spot cache folder. On the UI thread, a blank result takes the failure
 * path. Otherwise the result is stored as lastResult and, when showAfterLoad is set, shown as a
 * dialog (type 0) or a splash (type 1).
 */
package com.SeldeVel.ArrowScience.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

import org.json.JSONObject;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.AdEventLogger;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.CacheFiles;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.ErrorCodes;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.Md5;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.io.FileCopier;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.io.FileUtils;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.tools.FileHelper;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;

public class SpotLoadTask extends AsyncTask<Void, Void, String>
{
  public final String showTypeKey = EncryptedStrings.requestShowTypeKey();
  Context context;
  SpotDialogListener listener;
  boolean showAfterLoad = false;
  private SpotManager spotManager;
  int showType = 0;
  public final String preloadKey = EncryptedStrings.requestPreloadKey();

  SpotLoadTask(SpotManager paramSpotManager, Context paramContext, boolean paramBoolean, SpotDialogListener paramSpotDialogListener, int paramInt)
  {
    setSpotManager(paramSpotManager);
    this.context = paramContext;
    this.showAfterLoad = paramBoolean;
    this.listener = paramSpotDialogListener;
    this.showType = paramInt;
  }

  @Override
  protected String doInBackground(Void... paramArrayOfVoid)
  {
    return loadSpotData();
  }

  @Override
  protected void onCancelled(String paramString)
  {
    if (getSpotManager() != null)
      getSpotManager().setLoading(false);
    super.onCancelled(paramString);
  }

  @Override
  protected void onPostExecute(String paramString)
  {
    super.onPostExecute(paramString);
    // Failures inside loadSpotData return an empty string, which ends up on this branch.
    if (StringUtils.isAnyBlank(paramString))
    {
      if (this.showType == 1)
      {
        // Cancelling the timeout timer first stops it from firing after the failure has already
        // been shown.
        if (getSpotManager().timeoutTimer != null)
          getSpotManager().timeoutTimer.cancel();
        if (getSpotManager().splashView != null)
          getSpotManager().splashView.showFail();
      }
      else if (this.listener != null)
      {
        this.listener.onShowFailed();
      }
      return;
    }
    // The result is stored even when it is not shown now, so a later show can reuse it without
    // another request.
    getSpotManager().lastResult = paramString;
    if (!this.showAfterLoad)
      return;
    try
    {
      if (this.showType == 0)
      {
        getSpotManager().showSpot(this.context, this.listener);
      }
      else if ((this.showType == 1) && (getSpotManager().splashView != null) && (!getSpotManager().splashView.failureHandled))
      {
        if (getSpotManager().splashMode)
          getSpotManager().showSplashDirect(this.context);
        else
          getSpotManager().showSplashView(getSpotManager().splashView, this.listener);
      }
    }
    catch (Throwable localThrowable)
    {
    }
  }

  /**
   * Runs on the background thread and sets the loading flag at the start. It returns the raw
   * response text on success, and an empty string when the post throws or the response is blank or
   * carries a non-zero code.
   */
  public String loadSpotData()
  {
    String response;
    try
    {
      if (getSpotManager() != null)
        getSpotManager().setLoading(true);

      JSONObject requestJson = null;
      try
      {
        requestJson = new JSONObject();
        // A failure while building the request is only printed, so the post still goes out with
        // whatever fields were set.
        requestJson.put(this.preloadKey, this.showAfterLoad ? 1 : 0);
        requestJson.put(this.showTypeKey, this.showType);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      response = AdEventLogger.post(this.context, requestJson);
    }
    catch (Throwable localThrowable)
    {
      if (getSpotManager() != null)
        getSpotManager().setLoading(false);
      return "";
    }
    try
    {
      JSONObject responseJson = JsonUtils.parseObject(response);
      // Any code other than 0, including the -1 default, counts as a failure.
      int code = JsonUtils.optInt(responseJson, "", -1);
      if ((StringUtils.isAnyBlank(response)) || (code != 0))
      {
        String errorMessage = ErrorCodes.getMessage(code);
        Logger.debug(EncryptedStrings.loadErrorMessage(), Integer.valueOf(code), errorMessage);
        if (getSpotManager() != null)
          getSpotManager().setLoading(false);
        return "";
      }
      // Errors from here on are swallowed, so the response is still returned as a success even if
      // applying the config, setup or caching fails.
      this.getSpotManager().applyConfig(responseJson);

      Logger.debug(EncryptedStrings.loadSuccessMessage());
      SharedPreferences.Editor localEditor = this.getSpotManager().prefs.edit();
      // commit writes synchronously; this code runs on the background thread.
      localEditor.putLong(SpotManager.LAST_TIME_KEY, System.currentTimeMillis());
      localEditor.commit();
      this.getSpotManager().setupSpot(this.context, response);
      String resourceKey = JsonUtils.optString(responseJson, "", "");
      String cacheDirPath = Environment.getExternalStorageDirectory() + File.separator + CacheFiles.cacheDir + EncryptedStrings.spotCacheDirName() + File.separator;
      // The local copy is named by Md5.hash of the resource key, so an existing copy is reused
      // without copying again.
      File localFile = new File(cacheDirPath + Md5.hash(resourceKey));
      if (!localFile.exists())
      {
        FileUtils.prepare(new File(cacheDirPath));
        File cachedFile = CacheFiles.getCacheFile(this.context, resourceKey);
        if (cachedFile.exists())
        {
          // A failed copy deletes both the source cache file and any local file and leaves
          // filePath unchanged; a missing source also leaves it unchanged.
          if (!FileCopier.copy(cachedFile, localFile.getPath()))
          {
            FileHelper.delete(cachedFile);
            FileHelper.delete(localFile);
          }
          else
          {
            this.getSpotManager().filePath = localFile.getPath();
          }
        }
      }
      else
      {
        this.getSpotManager().filePath = localFile.getPath();
      }
    }
    catch (Throwable localThrowable)
    {
    }
    if (getSpotManager() != null)
      getSpotManager().setLoading(false);
    return response;
  }

  public SpotManager getSpotManager()
  {
    return this.spotManager;
  }

  public void setSpotManager(SpotManager paramSpotManager)
  {
    this.spotManager = paramSpotManager;
  }
}
