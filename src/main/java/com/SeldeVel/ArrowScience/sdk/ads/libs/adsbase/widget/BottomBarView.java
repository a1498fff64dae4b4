/*
 * A horizontal LinearLayout of three text buttons and a ClearButton that all share this view as
 * click listener. onClick matches the clicked view by identity and forwards the click to the
 * RefreshHeader given at construction. The host toggles back and forward through the two setters,
 * and both start disabled.
 */
package com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.widget.RefreshHeader;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.widget.icon.ClearButton;

/**
 * Bottom bar of the ad browser: back, forward, refresh and close, each handed to the listener.
 * Back is pullToRefresh, forward releaseToRefresh, refresh reset and close onComplete.
 */
public class BottomBarView extends LinearLayout implements View.OnClickListener {

	/**
	 * Receives every click. The constructor does not check it for null, and onClick's catch
	 * absorbs any exception that a null value causes.
	 */
	private final RefreshHeader listener;
	private final Button back;
	private final Button forward;
	private final Button refresh;
	private final ClearButton close;

	public BottomBarView(Activity activity, RefreshHeader listener) {
		super(activity);
		this.listener = listener;
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundColor(Color.parseColor("#EEEEEE"));
		back = addButton(activity, "<");
		forward = addButton(activity, ">");
		refresh = addButton(activity, "刷新");
		close = new ClearButton(activity);
		close.setOnClickListener(this);
		// Zero width with weight 1 splits the bar evenly across the four controls. The close
		// control fills the bar's height, while the buttons wrap theirs.
		addView(close, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		// Back and forward stay disabled until the host enables them.
		setBackEnable(false);
		setForwardEnable(false);
	}

	private Button addButton(Activity activity, String text) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(this);
		addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	public void setBackEnable(boolean enable) {
		back.setEnabled(enable);
	}

	public void setForwardEnable(boolean enable) {
		forward.setEnabled(enable);
	}

	@Override
	public void onClick(View view) {
		// Any Throwable from the listener is swallowed here, so a failing handler does not escape
		// the click dispatch.
		try {
			if (view == back) {
				listener.pullToRefresh();
			} else if (view == forward) {
				listener.releaseToRefresh();
			} else if (view == refresh) {
				listener.reset();
			} else if (view == close) {
				listener.onComplete();
			}
		} catch (Throwable e) {
		}
	}
}
