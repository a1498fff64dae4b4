/*
 * Carries calls from page scripts to the app for one ad slot. Each call returns a ResultCode, and
 * any Throwable becomes ResultCode.Exception. showAdSlot merges the caller's slot with the
 * bridge's own slot. It then either posts a dialog through showDialog or launches
 * AdBrowserActivity through openPage. Zoom and scroll queries go to the bridge listener, and URL
 * building and config caching are handed to ReportUrlBuilder and CacheManager. The package's
 * Runnable tasks read the activity, adSlot and bridgeListener fields directly when they run on the
 * main thread, so those fields are state shared with them.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.SeldeVel.ArrowScience.ads.AdBrowserActivity;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2.CacheManager;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsAdSlot;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsItemList;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsScreenSlot;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsValueStore;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.report.ReportUrlBuilder;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar.TitleBarInfo;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.JsBridgeListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.tools.MainThread;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

import java.net.URLEncoder;

/**
 * JS 桥基类
 *
 */
public class BaseJsBridge implements JsBridge {
	/**
	 * 上下文
	 */
	public Context appContext;
	
	/**
	 * Activity
	 */
	protected Activity activity;
	
	/**
	 * 广告槽
	 */
	protected JsAdSlot adSlot;
	
	/**
	 * 桥监听器
	 */
	protected JsBridgeListener bridgeListener;

	/**
	 * 构造函数
	 * 
	 * @param ctx
	 *            上下文
	 * @param bl
	 *            桥监听器
	 */
	public BaseJsBridge(Context ctx, JsBridgeListener bl, JsAdSlot slot) {
		// activity stays null unless the context is an Activity; showDialog then always fails and
		// openPage must add FLAG_ACTIVITY_NEW_TASK.
		if (ctx instanceof Activity)
			activity = (Activity) ctx;
		// appContext is always the application context, even when ctx is an Activity.
		appContext = ctx.getApplicationContext();
		bridgeListener = bl;
		adSlot = slot;
	}

	/**
	 * Prefers the Activity so a started activity joins its task; otherwise falls back to the
	 * application context.
	 */
	protected Context resolveContext() {
		return null == activity ? appContext : activity;
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	@Override
	public Context getContext() {
		return appContext;
	}

	@Override
	public ResultCode showAdSlot(JsAdSlot slot) {
		ResultCode rc = ResultCode.Success;
		try {
			// A null argument fails at once and nothing is shown.
			if (null == slot) {
				rc = ResultCode.Exception;
			} else {
				JsAdSlot copy;
				// The branch is chosen by the type of the bridge's own slot, not of the argument:
				// a screen slot leads to a dialog, anything else to a browser page.
				if (adSlot instanceof JsScreenSlot) {
					JsScreenSlot screenSlot = (JsScreenSlot) adSlot;
					// Size always comes from the bridge's slot through getWidth and getHeight; the
					// argument's size is ignored.
					JsScreenSlot screenCopy = new JsScreenSlot(getWidth(), getHeight());
					screenCopy.setLandscapeSize(screenSlot.getLandscapeSize());
					screenCopy.setPortraitSize(screenSlot.getPortraitSize());
					screenCopy.setWidthOverride(screenSlot.getWidthOverride());
					screenCopy.setHeightOverride(screenSlot.getHeightOverride());
					screenCopy.setWidthRatio(screenSlot.getWidthRatio());
					screenCopy.setHeightRatio(screenSlot.getHeightRatio());
					screenCopy.setState(screenSlot.getState());
					screenCopy.setSlotId(screenSlot.getSlotId());
					
					// A padding of 0 in the argument means inherit: argument 0 with bridge padding
					// 8 gives 8, and argument 4 gives 4.
					if(slot.getPadding()!=0){
						screenCopy.setPadding(slot.getPadding());
					}else{
						screenCopy.setPadding(screenSlot.getPadding());
					}
					
					// The argument's title bar wins, but if the bridge's title bar has a
					// background color other than -1, that color is written into the argument's
					// own TitleBarInfo object, which the copy then shares.
					if(slot.getTitleBar()!=null){
						if(screenSlot.getTitleBar()==null || screenSlot.getTitleBar().backgroundColor==-1){
							screenCopy.setTitleBar(slot.getTitleBar());
						}else{
							TitleBarInfo titleBarInfo=slot.getTitleBar();
							titleBarInfo.backgroundColor=screenSlot.getTitleBar().backgroundColor;
							screenCopy.setTitleBar(titleBarInfo);
						}
					}else{
						screenCopy.setTitleBar(screenSlot.getTitleBar());
					}
					
					// Gravity and content always come from the argument, even when they are unset
					// there.
					screenCopy.setGravity(slot.getGravity());
					screenCopy.setContent(slot.getContent());
					screenCopy.setRatioEnabled(screenSlot.isRatioEnabled());
					// A blank file name keeps the argument's path as given; otherwise the path is
					// the file prefix, then a value looked up for the bridge width, then the file
					// name.
					if(StringUtils.isAnyBlank(new String[]{slot.getFileName()})){
						screenCopy.setPath(slot.getPath());
					}else{
						screenCopy.setPath(StringUtils.getFilePrefix()+ JsValueStore.getValueByType(appContext,getWidth())+slot.getFileName());
					}
					
					// Renderer, loader and listener come from the bridge's slot; showDialog
					// refills renderer and loader only where they are still null.
					screenCopy.setRenderer(screenSlot.getRenderer());
					screenCopy.setLoader(screenSlot.getLoader());
					screenCopy.setListener(screenSlot.getListener());
					
					// The result only says whether the dialog task was posted, not whether it was
					// shown.
					rc = showDialog(screenCopy);
				} else {
					// A plain JsAdSlot copy carries no ratio, landscape, portrait or override
					// fields.
					copy = new JsAdSlot(getWidth(), getHeight());
					copy.setState(adSlot.getState());
					copy.setSlotId(adSlot.getSlotId());
					
					if(slot.getPadding()!=0){
						copy.setPadding(slot.getPadding());
					}else{
						copy.setPadding(adSlot.getPadding());
					}
					
					if(slot.getTitleBar()!=null){
						if(adSlot.getTitleBar()==null || adSlot.getTitleBar().backgroundColor==-1){
							copy.setTitleBar(slot.getTitleBar());
						}else{
							TitleBarInfo titleBarInfo=slot.getTitleBar();
							titleBarInfo.backgroundColor=adSlot.getTitleBar().backgroundColor;
							copy.setTitleBar(titleBarInfo);
						}
					}else{
						copy.setTitleBar(adSlot.getTitleBar());
					}
					copy.setGravity(slot.getGravity());
					copy.setContent(slot.getContent());
					if(StringUtils.isAnyBlank(new String[]{slot.getFileName()})){
						copy.setPath(slot.getPath());
					}else{
						copy.setPath(StringUtils.getFilePrefix()+ JsValueStore.getValueByType(appContext,getWidth())+slot.getFileName());
					}
					copy.setRenderer(adSlot.getRenderer());
					copy.setLoader(adSlot.getLoader());
					copy.setListener(adSlot.getListener());

					// Wrapped as a one-item list because openPage reads only item 0.
					JsItemList itemList = new JsItemList();
					itemList.addItem(copy);
					rc = openPage(itemList);
				}
			}
		} catch (Throwable e) {
			rc = ResultCode.Exception;
		}
		return rc;
	}

	@Override
	public int getHeight() {
		// Returns 0 when the bridge has no slot; getWidth behaves the same way.
		return null != adSlot ? adSlot.getHeight() : 0;
	}

	@Override
	public int getWidth() {
		return null != adSlot ? adSlot.getWidth() : 0;
	}

	@Override
	public ResultCode zoomChanged(int oldZoom, int newZoom, float tx) {
		ResultCode rc = ResultCode.Success;
		try {
			// A false answer from the listener gives Exception, and so does a null listener,
			// through the catch.
			if (!bridgeListener.onZoomChanged(oldZoom, newZoom, tx))
				rc = ResultCode.Exception;
		} catch (Throwable e) {
			rc = ResultCode.Exception;
		}
		return rc;
	}

	@Override
	public ResultCode cacheConfig(int type, JsConfig conf) {
		ResultCode rc = ResultCode.Success;
		try {
			// Success only means the enqueue call did not throw, not that anything was cached.
			CacheManager.enqueueType(appContext, conf, type);
		} catch (Throwable e) {
			rc = ResultCode.Exception;
		}
		return rc;
	}

	@Override
	public ResultCode showAd(JsModel m, JsCallbackItem cb) {
		ResultCode rc = ResultCode.Success;
		try {
			// The ad is shown later on the main thread by ShowAdTask; Success means the task was
			// posted.
			if (!MainThread.getInstance().post(new ShowAdTask(this, m, cb)))
				rc = ResultCode.Exception;
		} catch (Throwable e) {
			rc = ResultCode.Exception;
		}
		return rc;
	}

	@Override
	public ResultCode openPage(JsItemList list) {
        ResultCode rc = ResultCode.Success;
        try {
            // Only the first item is used. If it is null, nothing is launched and the result is
            // still Success.
            JsAdSlot slot=list.getItem(0);
            if(slot!=null)
            {
                // The inner try keeps a failure while filling renderer or loader from stopping the
                // launch.
                try {
                    if(this.adSlot!=null)
                    {
                        if (this.adSlot.getRenderer() != null && slot.getRenderer() == null) {
                            slot.setRenderer(this.adSlot.getRenderer());
                        }
                        if (this.adSlot.getLoader() != null && slot.getLoader() == null) {
                            slot.setLoader(this.adSlot.getLoader());
                        }
                    }
                }
                    catch (Throwable e1){

                    }
                Intent intent;
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context.
                if (null != activity) {
                    intent = new Intent(activity, AdBrowserActivity.class);
                } else {
                    intent = new Intent(appContext, AdBrowserActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra(JsAdSlot.EXTRA_SLOT,slot);
                resolveContext().startActivity(intent);
            }
        }
        catch (Throwable e)
        {
            rc = ResultCode.Exception;
        }
        return rc;
    }

    @Override
    public ResultCode showScreenSlot(JsScreenSlot m) {
        // The base bridge does not support this, nor the two notify calls below, and reports
        // UnSupport.
        return ResultCode.UnSupport;
    }

    @Override
    public ResultCode notifyString(String str) {
        return ResultCode.UnSupport;
    }

    @Override
    public ResultCode notifyMessage(String js_key, String type, String subType, long timeInMs) {
        return ResultCode.UnSupport;
    }

    @Override
    public ResultCode checkScrolledToTop() {
        ResultCode rc = ResultCode.Success;
        try
        {
            // Success only when the listener says the page is at the top; false or a throw gives
            // Exception.
            if(!bridgeListener.isScrolledToTop())
            {
                rc = ResultCode.Exception;
            }
        }
        catch(Throwable th)
        {

            rc = ResultCode.Exception;
        }

        return rc;
    }

    @Override
    public ResultCode checkScrolledToBottom() {
        // Starts as Exception. It becomes Success only through the response post or the
        // interception step below, so a missing slot or listener stays Exception.
        ResultCode rc = ResultCode.Exception;
        try {
            if(adSlot !=null && bridgeListener !=null)
            {
                try
                {
                    // The listener's answer is thrown away. The query runs directly on the main
                    // thread and is posted otherwise, and errors are swallowed.
                    if(MainThread.isMainThread())
                    {
                        bridgeListener.isScrolledToBottom();
                    }
                    else
                    {
                        MainThread.getInstance().post(new ScrollToBottomTask(this));
                    }
                }
                catch(Throwable ex)
                {

                }

                // 响应类型为 2 且有内容时，将编码后的内容提交到路径
                if (this.adSlot.getResponseType() == 2 && this.adSlot.getContent() != null) {
                    // The content is URL-encoded as UTF-8 before its bytes are taken, so "a b" is
                    // sent as "a+b". Off the main thread, Success means posted, not accepted.
                    if (MainThread.isMainThread()) {
                        boolean b = this.bridgeListener.onPostResponse(this.adSlot.getPath(), URLEncoder.encode(this.adSlot.getContent(), "UTF-8").getBytes("UTF-8"));
                        if (b) {
                            rc = ResultCode.Success;
                        }
                    } else {
                        boolean b = MainThread.getInstance().post(new PostResponseTask(this));
                        if (b)
                            rc = ResultCode.Success;
                    }
                    // Returning here skips the URL interception step.
                    return rc;
                }

                // On the main thread Success needs the listener to intercept the path; off it,
                // Success needs only a successful post.
                if(MainThread.isMainThread())
                {
                    boolean b=bridgeListener.shouldInterceptUrl(adSlot.getPath());
                    if(b)
                    {
                        rc = ResultCode.Success;
                    }
                }
                else
                {
                    boolean b=MainThread.getInstance().post(new InterceptUrlTask(this));
                    if(b)
                    {
                        rc = ResultCode.Success;
                    }
                }
            }
        }
        catch(Throwable ex)
        {
            rc=ResultCode.Exception;
        }
        return rc;
    }
    @Override
    public ResultCode showDialog(JsScreenSlot m) {
        ResultCode rc = ResultCode.Exception;
        boolean b;
        try {
            // Dialogs need an Activity, so a bridge built from a non-Activity context always fails
            // here.
            if(activity ==null)
            {
                return rc;
            }
            try {
                // Fills missing renderer and loader in the passed slot itself, changing the
                // caller's object.
                if (this.adSlot != null) {
                    if (this.adSlot.getRenderer() != null && m.getRenderer() == null) {
                        m.setRenderer(this.adSlot.getRenderer());
                    }
                    if (this.adSlot.getLoader() != null && m.getLoader() == null) {
                        m.setLoader(this.adSlot.getLoader());
                    }
                }
            }
            catch (Throwable ex) {
            }
            // The dialog is built and shown later by ShowDialogTask; Success means the post
            // succeeded.
            b=MainThread.getInstance().post(new ShowDialogTask(this,m));
            if(b)
            {
                rc = ResultCode.Success;
            }
        } catch (Throwable ex) {
        }
        return rc;
    }

    @Override
    public String adUrl(JsConfig conf) {
        String url = null;
        try {
            // Returns null when building throws.
            url = ReportUrlBuilder.buildAdUrl(getContext(), conf);
        } catch (Throwable e) {
        }
        return url;
    }

    @Override
    public String buildUrl(String type, String value) {
        String url = null;
        try {
            // The slot height from getHeight is passed as the last argument, which is 0 when there
            // is no slot.
            url = ReportUrlBuilder.buildUrl(getContext(), type, value, getHeight());
        } catch (Throwable e) {
        }
        return url;
    }

    @Override
    public void setBridgeListener(JsBridgeListener jsbl) {
        // Tasks already posted read this field when they run, so they use the new listener.
        bridgeListener = jsbl;
    }

    @Override
    public int getGravity() {
        return adSlot.getGravity();
    }
}
