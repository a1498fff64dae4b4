/*
 * Spot ad settings read from a JSON object into fields inherited from AdData plus width, height
 * and autoClose. The JSON key names come from EncryptedStrings and are fetched for each instance
 * when it is created.
 */
package com.SeldeVel.ArrowScience.splash;

import org.json.JSONObject;

import com.SeldeVel.ArrowScience.ads.effect.AdData;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

public class SpotConfig extends AdData
{
  /**
   * Stays false until parseConfig sets it from the enabled flag.
   */
  public boolean autoClose = false;
  public final String clickKey = EncryptedStrings.configClickKey();
  public final String closeKey = EncryptedStrings.configCloseKey();
  public final String delayKey = EncryptedStrings.configDelayKey();
  public final String enabledKey = EncryptedStrings.configEnabledKey();
  public final String extraKey = EncryptedStrings.configExtraKey();
  public int height;
  public final String heightKey = EncryptedStrings.configHeightKey();
  public final String iconKey = EncryptedStrings.configIconKey();
  public final String imageKey = EncryptedStrings.configImageKey();
  public final String styleKey = EncryptedStrings.configStyleKey();
  public final String subtitleKey = EncryptedStrings.configSubtitleKey();
  public final String tagKey = EncryptedStrings.configTagKey();
  public final String titleKey = EncryptedStrings.configTitleKey();
  public final String typeKey = EncryptedStrings.configTypeKey();
  public final String urlKey = EncryptedStrings.configUrlKey();
  public int width;
  public final String widthKey = EncryptedStrings.configWidthKey();

  /**
   * A null argument leaves every field unchanged. Otherwise each field is read in turn, passing 0
   * or an empty string as the default.
   */
  public void parseConfig(JSONObject paramJSONObject)
  {
    if (paramJSONObject != null)
    {
      // An exception partway through leaves the fields already read assigned and the rest as they
      // were, because the catch swallows it.
      try
      {
        this.style = JsonUtils.optInt(paramJSONObject, this.styleKey, 0);
        this.title = JsonUtils.optString(paramJSONObject, this.titleKey, "");
        this.subtitle = JsonUtils.optString(paramJSONObject, this.subtitleKey, "");
        this.icon = JsonUtils.optString(paramJSONObject, this.iconKey, "");
        this.image = JsonUtils.optString(paramJSONObject, this.imageKey, "");
        this.url = JsonUtils.optString(paramJSONObject, this.urlKey, "");
        this.click = JsonUtils.optString(paramJSONObject, this.clickKey, "");
        this.close = JsonUtils.optString(paramJSONObject, this.closeKey, "");
        this.delay = JsonUtils.optString(paramJSONObject, this.delayKey, "");
        this.width = JsonUtils.optInt(paramJSONObject, this.widthKey, 0);
        this.height = JsonUtils.optInt(paramJSONObject, this.heightKey, 0);
        this.tag = JsonUtils.optInt(paramJSONObject, this.tagKey, 0);
        this.type = JsonUtils.optString(paramJSONObject, this.typeKey, "");
        // autoClose is true only when the enabled value is exactly 1; 0, 2 or the default 0 all
        // give false.
        this.autoClose = JsonUtils.optInt(paramJSONObject, this.enabledKey, 0) == 1;
        this.extra = JsonUtils.optString(paramJSONObject, this.extraKey, "");
      }
      catch (Exception localException)
      {
      }
    }
  }
}
