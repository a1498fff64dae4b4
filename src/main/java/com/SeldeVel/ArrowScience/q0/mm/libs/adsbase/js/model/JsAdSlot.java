/*
 * Holds the settings for one ad slot on top of the shared response fields of JsBaseModel:
 * requested width and height, gravity, padding, slot id, a numeric state, and the listener, title
 * bar, loader and renderer objects that other code sets and reads back. Values are stored as
 * given, except gravity, where zero is turned into Gravity.CENTER. Further request fields (layout
 * params, request mode, slot style and the two tokens) can be set, but of that group only the file
 * name can be read back here.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model;

import android.view.Gravity;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.AdsConstants;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.display.core.event.AdListener;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar.TitleBarInfo;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.filter.ContextFilter;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.slot.AdSlotCallback;

public class JsAdSlot extends JsBaseModel {

    private int retryCount;

    private String slotId;

    /**
     * Starts at 0, which isActive counts as inactive.
     */
    private int state = 0;

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Read once, when the class is loaded, from AdsConstants.getDefaultValue.
     */
    public static final String EXTRA_SLOT = AdsConstants.getDefaultValue();

    /**
     * Both size initializers are replaced by the constructor's arguments, which is the only
     * constructor, so these defaults never show through.
     */
    private int height = 100;

    private int width = 0;

    private int gravity = Gravity.CENTER;

    private int padding = 0;

    private AdListener listener;

    private TitleBarInfo titleBar;

    private ContextFilter loader;

    private AdSlotCallback renderer;

    public JsAdSlot(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setTitleBar(TitleBarInfo titleBar) {
        this.titleBar = titleBar;
    }

    public void setLoader(ContextFilter loader) {
        this.loader = loader;
    }

    public void setRenderer(AdSlotCallback renderer) {
        this.renderer = renderer;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * True only for states 1 through 4. The initial 0 and any other number, negative or above 4,
     * count as inactive; for example, setState(5) makes this return false.
     */
    public boolean isActive() {
        return state == 2 || state == 1 || state == 4 || state == 3;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getState() {
        return state;
    }

    public void setGravity(int gravity) {
        // Zero carries no gravity flags, so it is mapped to Gravity.CENTER to keep the default.
        // For example, setGravity(0) leaves CENTER, while setGravity(Gravity.TOP) stores TOP.
        this.gravity = gravity == 0 ? Gravity.CENTER : gravity;
    }

    public int getPadding() {
        return padding;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getGravity() {
        return gravity;
    }

    public AdSlotCallback getRenderer() {
        return this.renderer;
    }

    public ContextFilter getLoader() {
        return this.loader;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public TitleBarInfo getTitleBar() {
        return titleBar;
    }

    public AdListener getListener() {
        return listener;
    }

    private String fileName;

    private String layoutParams;

    private int requestMode;

    private int slotStyle;

    private String requestToken;

    private String extRequestToken;

    public String getFileName() {
        return fileName;
    }

    public void setLayoutParams(String layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public void setSlotStyle(int slotStyle) {
        this.slotStyle = slotStyle;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public void setExtRequestToken(String extRequestToken) {
        this.extRequestToken = extRequestToken;
    }


}
