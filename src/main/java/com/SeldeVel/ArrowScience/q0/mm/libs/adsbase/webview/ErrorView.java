/*
 * Builds a vertical, centered error panel in code: dark grey tip text above a refresh button and a
 * network-settings button. The buttons get no click handling here; callers fetch them through the
 * getters to attach listeners, and setErrTips changes the text.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加载出错时显示的view: 提示文字, 刷新按钮, 设置网络按钮
 */
public class ErrorView extends LinearLayout {

    private final TextView tipsView;
    private final Button refreshButton;
    private final Button setNetworkButton;

    public ErrorView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        tipsView = new TextView(context);
        tipsView.setTextColor(Color.DKGRAY);
        tipsView.setGravity(Gravity.CENTER);
        addView(tipsView);
        refreshButton = new Button(context);
        refreshButton.setText("刷新");
        addView(refreshButton);
        setNetworkButton = new Button(context);
        setNetworkButton.setText("设置网络");
        addView(setNetworkButton);
    }

    /**
     * Returned as a View so callers can attach listeners; the label set in the constructor stays
     * unchanged.
     */
    public View getRefreshButton() {
        return refreshButton;
    }

    public View getSetNetworkButton() {
        return setNetworkButton;
    }

    public void setErrTips(String tips) {
        tipsView.setText(tips);
    }
}
