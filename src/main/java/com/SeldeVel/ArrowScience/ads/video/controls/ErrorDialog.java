/*
 * Builds a full-screen translucent dialog in code. It shows one of several fixed messages picked
 * by an action type, with one or two buttons wired to a caller-supplied listener. The constructor
 * stores the context, listener and message. initDialog then lays out a shaded base layout, a
 * centred rounded card, the message text and a button row beneath it. Each step swallows its
 * exceptions, so a failure leaves the dialog partly built instead of throwing. setMessage can
 * replace the text afterwards.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DeviceInfo;

public class ErrorDialog extends Dialog {
    
	/**
	 * This translucent, title-less platform theme lets whatever lies behind show through around
	 * the base layout.
	 */
	private static int THEME = android.R.style.Theme_Translucent_NoTitleBar;
    /**
     * The eight values give each of the four corners an x and a y radius, as RoundRectShape
     * expects. They are used by the card layers.
     */
    private static float[] LARGE_CORNER_RADII = { 15f, 15f, 15f, 15f, 15f, 15f,
            15f, 15f };

    /**
     * Same layout of radii, smaller, used for the button backgrounds.
     */
    private static float[] SMALL_CORNER_RADII = { 10f, 10f, 10f, 10f, 10f, 10f,
            10f, 10f };
    private static int RED_COLOR = Color.parseColor("#DA2624");
    private static int GRAY_COLOR = Color.parseColor("#CCCCCC");
    /**
     * Both gradient stops sit at 0.5, which makes a hard edge: the first colour inside half the
     * radius, black beyond it.
     */
    private final int[] gradientColors = new int[] { Color.parseColor("#88000000"),
            Color.BLACK };

    private Context context;
    private final int textColor = Color.parseColor("#646472");
    private TextView messageView;
    private RelativeLayout contentLayout;
    /**
     * message is read only for action type 1. Other types use their own fixed text.
     */
    private String message = "";
    private View.OnClickListener clickListener;
    public int actionType; 

    @SuppressWarnings("deprecation")
    public ErrorDialog(Context context, int actionType, final String message,
            View.OnClickListener clickListener) {
        
    	super(context, THEME);
    	try{
	    	this.context = context;
	        this.clickListener = clickListener;
	        this.message = message;
	        initDialog(actionType);
	        // Back presses and touches outside don't dismiss the dialog.
	        setCancelable(false);
        }catch(Exception e){
        	
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates. E.g. density 3.0 turns 20 dp
     * into 60 px and 4.5 dp into 13 px.
     */
    private int dpToPx(float dp) {
    	
        Resources r = context.getResources();
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Gives contentLayout its card background, so it must run after contentLayout is created;
     * before that nothing is set. In the LayerDrawable each layer is inset by the padding of the
     * layers below it. The shadow shows as a 2 dp strip under the card, the white shape as a 1 dp
     * rim, and the border colour fills the rest. Below API 14 the card gets no background, and on
     * API 14 and 15 only the border layer is used.
     */
    @SuppressWarnings("deprecation")
	private void setLayerDrawable() {
    	LayerDrawable layerDrawable = null;
    	ShapeDrawable borderDrawable = null;
    	try{
	        int mBorder = dpToPx(1);
	        if (Build.VERSION.SDK_INT < 14)
	            return;
	        borderDrawable = new ShapeDrawable(new RoundRectShape(
	                LARGE_CORNER_RADII, null, null));
	        borderDrawable.getPaint().setColor(Color.parseColor("#EEEEEE"));
	
	        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(
	                LARGE_CORNER_RADII, null, null));
	        shapeDrawable.getPaint().setColor(Color.parseColor("#FFFFFF"));
	        shapeDrawable.setPadding(mBorder, mBorder, mBorder, mBorder);
	
	        ShapeDrawable shadowDrawable = new ShapeDrawable(
	                new RoundRectShape(LARGE_CORNER_RADII, null, null));
	        shadowDrawable.getPaint().setColor(Color.parseColor("#60000000"));
	        shadowDrawable.setPadding(0, 0, 0, dpToPx(2));
	
	        Drawable[] drawables = new Drawable[] { shadowDrawable, shapeDrawable,
	                borderDrawable };
	        layerDrawable = new LayerDrawable(drawables);
    	}catch(Exception e){
    		// If any layer fails to build, the card is left without a background.
    		return;
    	}
        
    	try {
    		if(contentLayout!=null){
    			try {
		            if (Build.VERSION.SDK_INT > 15) {
		            	contentLayout.setBackground(layerDrawable);
		            } else {
		            	contentLayout.setBackgroundDrawable(borderDrawable);
		            }
    			} catch (Throwable e) {  // fall back to the older API
    				contentLayout.setBackgroundDrawable(borderDrawable);
    			}
    		}
        }catch (Exception e) {
        }
    }

    /**
     * Builds the whole view tree for the given type. The screen size from DeviceInfo drives the
     * gradient and the card width.
     */
    @SuppressWarnings("deprecation")
	private void initDialog(int type) {
    	
    	try{
	        actionType = type;
	
	        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
	        
	        int width = 0;
	        int height = 0;
	        try {
	            
	        	width = deviceInfo.getScreenWidth();
	            height = deviceInfo.getScreenHeight();
	        } catch (Throwable e) {
	            e.printStackTrace();
	        }
	
	        RelativeLayout baseLayout = new RelativeLayout(context);
	        // In landscape the gradient centre's x and y are swapped.
	        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	        // The gradient backdrop is set only above API 16. Older versions show just the
	        // translucent theme behind the card.
	        if (Build.VERSION.SDK_INT > 16) {
	            ShapeDrawable shapeDrawable = new ShapeDrawable();
	            // The radius is seven eighths of the screen width. E.g. width 1080 gives 945 px,
	            // so the hard edge sits 472 px from the centre.
	            RadialGradient radialGradient;
	            if (isLandscape){
	                radialGradient = new RadialGradient(height / 2, width / 2,
	                        (width * 7) / 8, gradientColors, new float[] { 0.5f, 0.5f },
	                        Shader.TileMode.CLAMP);
	            }else{
	                radialGradient = new RadialGradient(width / 2, height / 2,
	                        (width * 7) / 8, gradientColors, new float[] { 0.5f, 0.5f },
	                        Shader.TileMode.CLAMP);
	            }
	            shapeDrawable.getPaint().setShader(radialGradient);
	            try {
	            	baseLayout.setBackground(shapeDrawable);
	            } catch (Exception e) {
	            	baseLayout.setBackgroundDrawable(shapeDrawable);
	            }
	        }
	        setContentView(baseLayout, new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.MATCH_PARENT,
	                RelativeLayout.LayoutParams.MATCH_PARENT));
	
	        // The card is 80% of the width in portrait and half the height otherwise. E.g.
	        // portrait width 1080 gives 864 px, and landscape height 720 gives 360 px.
	        int viewWidth = (int) (width * 0.8);
	        int textWidth = (int) (viewWidth * 0.8);
	        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
	            viewWidth = (int) (width * 0.8);
	            textWidth = (int) (viewWidth * 0.8);
	        } else {
	            viewWidth = (int) (height * 0.5);
	            textWidth = (int) (width * 0.5);
	        }
	        contentLayout = new RelativeLayout(context);
	        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
	                viewWidth, LayoutParams.WRAP_CONTENT);
	        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	        setLayerDrawable();
	        baseLayout.addView(contentLayout, titleLayoutParams);
	
	        RelativeLayout.LayoutParams layoutParams;
	
	        messageView = new TextView(context);
	        // Id 3007 is the anchor the button row is placed BELOW, so the two values must stay
	        // equal.
	        messageView.setId(3000 + 7);
	        messageView.setTextSize(18);
	        messageView.setTextColor(textColor);
	        messageView.setEms(11);
	        messageView.setLineSpacing(0f, 1.5f);
	        // Only type 1 uses the supplied message, with a default when it is null. Types 2 to 8
	        // each set fixed text, and any other type leaves the text empty.
	        switch(type) {
	        	case 1:
	        		if (message == null)
	        			messageView.setText("退出将无法获取奖励 \n确定要退出吗？");
	        		else
	        			messageView.setText(message);
	        	break;
	        	case 2:
	        		messageView.setText("当前网络异常！\n不能正常播放！");
	        	break;
	        	case 3:
	        		messageView.setText("当前网络在非WiFi状态下，播放有流量损耗");
	        	break;
	        	case 4:
	        		messageView.setText("今天已无可播放视频！\n请明天再试。");
	        	break;
	        	case 5:
	        		messageView.setText("暂时无可播放视频！\n请稍后再试。");
	        	break;
	        	case 6:
	        		messageView.setText("是否下载此APP？");
	        	break;
	        	case 7:
	        		messageView.setText("请将手机时间调整为正确的时间！");
	        	break;
	        	case 8:
	        		messageView.setText("设备无法获取广告。播放失败！");
	        	break;
	        }
	        messageView.setGravity(Gravity.CENTER);
	        layoutParams = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.MATCH_PARENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	
	        layoutParams.topMargin = dpToPx(30);
	        layoutParams.leftMargin = dpToPx(20);
	        layoutParams.rightMargin = dpToPx(20);
	        layoutParams.bottomMargin = dpToPx(20);
	
	        contentLayout.addView(messageView, layoutParams);
	
	        int m = dpToPx(4);
	        LinearLayout buttonLayout = new LinearLayout(context);
	        buttonLayout.setId(0 + 3);
	        buttonLayout.setPadding(m, m, m, m);
	        Button rightButton;
	        Button leftButton;
	        int pw = dpToPx(20);
	        // Buttons are a fixed 40 dp high. pw serves both as their side padding and as the gap
	        // between two buttons.
	        int ph = dpToPx(40);
	        
	        // Types 1, 3 and 6 get a gray exit button and a red one to its right. Types 2, 4, 5, 7
	        // and 8 get a single red confirm button. Any other type gets no buttons.
	        if (type == 1
	        		|| type == 3
	        		|| type == 6) {
	        	
	            leftButton = new Button(context, null,
	                    android.R.attr.buttonStyleInset);
	            leftButton.setId(3000 + 4);
	            leftButton.setTextSize(16);
	            leftButton.setPadding(pw, 0, pw, 0);
	            leftButton.setText(" 退出 ");
	            leftButton.setMaxLines(1);
	            leftButton.setTextColor(textColor);
	            setButtonBackground(leftButton, GRAY_COLOR);
	            // Without a listener the buttons still appear but do nothing.
	            if (clickListener != null)
	                leftButton.setOnClickListener(clickListener);
	            rightButton = new Button(context, null,
	                    android.R.attr.buttonStyleInset);
	            // All buttons share clickListener, so their ids tell them apart: 3004 for the
	            // left, 3005 or 3006 for the right depending on type, and 3003 for the single
	            // button.
	            if (type == 1)
	                rightButton.setId(3000 + 5);
	            else
	                rightButton.setId(3000 + 6);
	            
	            // Type 6 labels the right button as download, and types 1 and 3 as continue.
	            if (type == 6) rightButton.setText(" 下载 ");
	            else rightButton.setText(" 继续 ");
	            
	            rightButton.setTextSize(16);
	            rightButton.setTextColor(Color.WHITE);
	            rightButton.setPadding(pw, 0, pw, 0);
	            rightButton.setMaxLines(1);
	
	            setButtonBackground(rightButton, RED_COLOR);
	            if (clickListener != null)
	                rightButton.setOnClickListener(clickListener);
	            LinearLayout.LayoutParams leftButtonParams = new LinearLayout.LayoutParams(
	                    LayoutParams.WRAP_CONTENT, ph);
	            leftButtonParams.rightMargin = pw;
	            leftButton.setLayoutParams(leftButtonParams);
	            buttonLayout.addView(leftButton);
	            rightButton.setLayoutParams(new LinearLayout.LayoutParams(
	                    LayoutParams.WRAP_CONTENT, ph));
	            buttonLayout.addView(rightButton);
	        }else if(type == 2
	        		|| type == 4
	        		|| type == 5
	        		|| type == 7
	        		|| type == 8) {

	            leftButton = new Button(context, null,
	                    android.R.attr.buttonStyleInset);
	            leftButton.setId(3000 + 3);
	            leftButton.setTextSize(16);
	            leftButton.setText(" 确定 ");
	            leftButton.setTextColor(Color.WHITE);
	            setButtonBackground(leftButton, RED_COLOR);
	            if (clickListener != null)
	                leftButton.setOnClickListener(clickListener);
	            leftButton.setLayoutParams(new LinearLayout.LayoutParams(
	                    LayoutParams.WRAP_CONTENT, ph));
	            buttonLayout.addView(leftButton);
	        }
	        layoutParams = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	        // The row is centred horizontally under the message view, found by its id, 10 dp below
	        // it.
	        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
	        layoutParams.addRule(RelativeLayout.BELOW, 3000 + 7);

	        layoutParams.topMargin = dpToPx(10);
	        
	        buttonLayout.setLayoutParams(layoutParams);

	        // Bottom padding leaves 14 dp inside the card under the buttons.
	        contentLayout.setPadding(0, 0, 0, dpToPx(14));
	        contentLayout.addView(buttonLayout);
    	}catch(Exception e){
    		
    	}
    }

    // 设置按钮背景
    @SuppressWarnings("deprecation")
    public void setButtonBackground(View button, int bgColor) {
    	
    	// Paints the button with a rounded shape in bgColor that carries 40 dp side padding. If
    	// the shape can't be built, the button keeps its style's default background.
    	ShapeDrawable draw = null;
    	try{
	        draw = new ShapeDrawable(new RoundRectShape(SMALL_CORNER_RADII, null,
	                null));
	        draw.getPaint().setColor(bgColor);
	        draw.setPadding(dpToPx(40), 0, dpToPx(40), 0);
    	}catch(Exception e){
    		return;
    	}
        // Above API 15 setBackground is used. Older versions, or a failure of setBackground, fall
        // back to setBackgroundDrawable, and a second failure is ignored.
        try {
            if (Build.VERSION.SDK_INT > 15)
                button.setBackground(draw);
            else
                button.setBackgroundDrawable(draw);
        } catch (Exception e) {
        	try{
        		button.setBackgroundDrawable(draw);
        	}catch(Exception e1){
        		
        	}
        }
    }

    /**
     * The text changes at once when messageView was built; otherwise the value is only stored.
     */
    public void setMessage(final String message) {
        this.message = message;
        if (messageView != null)
            messageView.setText(message);
    }
}
