/*
 * Static helpers that map a URI path to a file under the external-storage cache directory, and
 * that prefix relative paths with a content scheme which init extends by the package name.
 */
package com.SeldeVel.ArrowScience.splash;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.CacheFiles;

public class ContentPaths
{
  static String scheme = "content://";

  public static String getLocalFilePath(Uri paramUri)
  {
    // The method yields null instead of the path when no file exists there.
    String str = Environment.getExternalStorageDirectory() + File.separator + CacheFiles.cacheDir + paramUri.getPath();
    if (!new File(str).exists())
      str = null;
    return str;
  }

  // Appends the app's package name to the content scheme
  public static void init(Context paramContext)
  {
    try
    {
      new ComponentName(paramContext, ContentPaths.class);
      scheme = scheme.concat(paramContext.getPackageName());
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public static String toContentUri(String paramString)
  {
    String str = paramString;
    if (!Uri.parse(str).isAbsolute())
      str = scheme + File.separator + str;
    return str;
  }
}
