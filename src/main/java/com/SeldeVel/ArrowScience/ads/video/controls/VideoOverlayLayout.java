/*
 * Builds an ad video overlay in code. It has a translucent bar with a close button, detail label,
 * hint, remaining-time text and volume toggle, plus a content container for subclasses, a
 * countdown badge, and a centred logo and loading image. The constructor sizes the bar and places
 * it at the top or bottom, and gives children fixed ids so their RelativeLayout rules can refer to
 * each other. Loading progress flows through the static progressHandler into updateProgress, which
 * acts on static view references, so it affects only the most recently built overlay. Subclasses
 * add content through getContainer and may call initDisClickLayer; setTime and setFinishTime drive
 * the time displays, and release tears the views down.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.DisClickImageView;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.ImageAssets;
import com.SeldeVel.ArrowScience.ads.effect.VolumeToggleView;
import com.SeldeVel.ArrowScience.video.AdConfig;
import com.SeldeVel.ArrowScience.ads.mm.video.model.ProductModel;

/**
 * 渲染播放器覆盖层的抽象类，子类需要完成具体布局的渲染
 * <p>
 * 已完成的渲染：
 * <ul>
 * <li>曝光时间显示</li>
 * <li>进度显示</li>
 * </ul>
 */
public abstract class VideoOverlayLayout extends RelativeLayout {

	/**
	 * Bound to the main looper, so progress can be posted from any thread and is still applied on
	 * the UI thread.
	 */
	public static Handler progressHandler;
	/**
	 * Static, so each new overlay replaces it and updateProgress then writes only to the newest
	 * one.
	 */
	private static TextView loadingText;
	/**
	 * Eight values, an x/y radius pair for each corner as RoundRectShape expects, giving the
	 * countdown badge 10px rounded corners.
	 */
	private static float[] cornerRadii = new float[] { 10, 10, 10, 10, 10, 10, 10, 10 };

	/**
	 * Assigned by every constructor; dpToPx reads it, so the static helpers need at least one
	 * overlay built first.
	 */
	static Context appContext;
	static {
		progressHandler = new OverlayHandler(Looper.getMainLooper());
	}

	/**
	 * Layout params of the loading image, whose height updateProgress changes in place.
	 */
	private static RelativeLayout.LayoutParams progressLayoutParams;

	/**
	 * Scales by display density and truncates; for example, 40dp at density 2.0 gives 80 px, and
	 * 36dp at density 1.5 gives 54 px.
	 */
	private static int dpToPx(float dp) {
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.getResources().getDisplayMetrics());
		return (int) px;
	}

	/**
	 * 根据进度调整图片的显示高度
	 * 
	 * 
	 * @param progress - [0-100]
	 */
	protected static void updateProgress(int progress) {
		// Height grows by 0.8dp per percent, so 45 gives 36dp and 100 gives 80dp, the logo's
		// height. A negative value keeps the last height. The params are edited in place, and no
		// layout is requested here.
		try {
			if (progressLayoutParams != null) {
				if (progress >= 0) {
					progressLayoutParams.height = dpToPx((float) (progress * 0.8));
				}
			}
			if (loadingText != null) {

				// Values 1 to 99 show a percentage, negative values show the failure text, and 0,
				// 100 or anything above 100 show the completed text.
				if (progress < 100 && progress > 0) {
					loadingText.setText("正在加载视频··· [" + progress + "%]");
				} else if (progress < 0) {
					loadingText.setText("视频加载失败");
				} else {
					loadingText.setText("正在加载视频··· [完成]");
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected boolean enabled = true;

	// UI控件
	private ImageView loadingImage;

	protected RelativeLayout overlayLayout;
	private RelativeLayout containerLayout;
	protected DisClickImageView disClkBtn;

	protected VolumeToggleView volumeToggle;
	private ImageView logoImage;

	private ImageButton closeButton;

	public RelativeLayout disClickLayout;

	private TextView countdownText;

	protected TextView remainText;

	protected TextView hintText;

	ProductModel videoModel;

	/**
	 * Fixed child ids used by the RelativeLayout rules below; containerId belongs to the bar, and
	 * the content container and dis-click layer are positioned against it.
	 */
	private final int containerId = 1000;
	private final int closeButtonId = containerId + 1;
	private final int volumeToggleId = containerId + 3;
	private final int remainTextId = containerId + 4;
	private final int logoImageId = containerId + 5;
	private final int countdownId = containerId + 6;
	private final int detailId = containerId + 7;
	private final int disClkLayoutId = containerId + 8;
	private final int disClkBtnId = containerId + 9;
	private final int hintId = containerId + 10;

	// 是否在顶部显示信息条
	private boolean topPosition = false;
	/**
	 * ARGB background of the layer built by initDisClickLayer.
	 */
	private final String backgroundColor = "#BA000000";
	private TextView detailInfoText;

	/**
	 * Type 2 gets a 46dp bar, places the content container and dis-click layer above the bar
	 * instead of below it, and always attaches the bar and uses the in-bar remaining-time text.
	 */
	private int screenType;

	/**
	 * The shared appContext is set first because every dpToPx call below depends on it. Any
	 * exception thrown inside the try is ignored and leaves a partly built overlay.
	 */
	public VideoOverlayLayout(Context context, boolean topPosition, int screenType) {
		super(context);
		VideoOverlayLayout.appContext = context;
		this.topPosition = topPosition;			   
		this.screenType = screenType;

		try {
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// 1.初始化全局容器
			overlayLayout = new RelativeLayout(appContext);
			overlayLayout.setId(containerId);
			overlayLayout.setBackgroundColor(Color.parseColor("#90000000"));

			// Default bar height is 40dp; only screen type 2 uses 46dp.
			int height = dpToPx(40);
			if (screenType == 2) {
				height = dpToPx(46);

			}

			LayoutParams rl = new LayoutParams(LayoutParams.MATCH_PARENT, height);
			if (topPosition) {
				rl.addRule(ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			} else {
				rl.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			}
			containerLayout = new RelativeLayout(appContext);
			LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// The container fills the overlay but is positioned against the bar's id: above it for
			// type 2, below it for other types.
			if (this.screenType == 2) {
				ll.addRule(RelativeLayout.ABOVE, containerId);
			} else {

				ll.addRule(RelativeLayout.BELOW, containerId);
			}
			addView(containerLayout, ll);

			// 2.关闭按钮
			initCloseButton();

			initVolumeToggle();

			// 4.广告剩余信息
			initRemainText();

			// 5.结束时间显示
			initCountdownText();

			initDetailText();
			initHintText();


			// 10.加载状态显示
			initLoadingViews();


			// With the control bar hidden, the bar is only attached for type 2. Otherwise time is shown by the
			// countdown badge instead.
			if (screenType == 2 || !AdConfig.hideControlBar) {
				this.addView(overlayLayout, rl);
			}
			setLayoutParams(lp);

		} catch (Exception e) {}
	}

	/**
	 * Builds the detail label, hidden at first, with a 24dp icon on its right and placed right of
	 * the close button. showDetail reveals it once loading ends, and getClickTv returns it.
	 */
	private void initDetailText() {

		try {
			detailInfoText = new TextView(appContext);
			detailInfoText.setId(detailId);
			

			detailInfoText.setText("了解详情");
			detailInfoText.setTextColor(Color.WHITE);
			detailInfoText.setTextSize(16);
			detailInfoText.setGravity(Gravity.CENTER);
			BitmapDrawable drawable = new BitmapDrawable(this.getResources(), ImageAssets.loadDetailIcon());

			int wh = dpToPx(24);
			// setCompoundDrawables draws with the drawable's own bounds, so they must be set
			// before it is called.
			drawable.setBounds(0, 0, wh, wh);
			detailInfoText.setCompoundDrawablePadding(dpToPx(8));

			detailInfoText.setCompoundDrawables(null, null, drawable, null);

			LayoutParams detailTxtParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			detailTxtParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			detailTxtParams.leftMargin=dpToPx(8);
			detailTxtParams.addRule(RelativeLayout.RIGHT_OF,closeButtonId);
			
			detailInfoText.setLayoutParams(detailTxtParams);
			detailInfoText.setVisibility(View.GONE);
			this.overlayLayout.addView(detailInfoText);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Single-line hint stretched between the detail label and the remaining-time text, with 16dp
	 * margins on both sides. Its text is read once from AdConfig.extendTips, and it starts hidden.
	 */
	private void initHintText() {
		try {
			hintText = new TextView(appContext);
			hintText.setText(AdConfig.extendTips);
			hintText.setId(hintId);
			hintText.setTextColor(Color.WHITE);
			hintText.setMaxLines(1);
			hintText.setTextSize(16);
			LayoutParams detailParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


			detailParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			detailParams.addRule(RelativeLayout.RIGHT_OF, detailId);
			detailParams.addRule(RelativeLayout.LEFT_OF, this.remainTextId);
			detailParams.leftMargin=detailParams.rightMargin = dpToPx(16);
			hintText.setVisibility(View.GONE);
			overlayLayout.addView(hintText, detailParams);

		} catch (Exception e) {
		}

	}

	/**
	 * A 46dp square button at the bar's left edge. setOnCloseBtnListener attaches its handler, and
	 * hideCloseButton can hide it.
	 */
	private void initCloseButton() {
		try {
			Bitmap icon = AdConfig.loadCloseBtnImage();
			closeButton = new ImageButton(appContext);
			closeButton.setId(closeButtonId);
			closeButton.setImageBitmap(icon);
			closeButton.setBackgroundColor(Color.TRANSPARENT);
			closeButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
			int wh = dpToPx(46);

			LayoutParams cParams = new LayoutParams(wh, wh);
			cParams.addRule(ALIGN_PARENT_LEFT);

			cParams.topMargin = dpToPx(6);
			cParams.leftMargin = dpToPx(8);
			closeButton.setLayoutParams(cParams);
			this.overlayLayout.addView(closeButton);
		} catch (Exception e) {}

	}

	/**
	 * The toggle starts INVISIBLE rather than GONE, so it keeps its space at the right edge and
	 * the remaining-time text anchored LEFT_OF it keeps its position. Clicks are handled by
	 * MuteClickListener, which receives this overlay.
	 */
	private void initVolumeToggle() {
		try {

			volumeToggle = new VolumeToggleView(appContext);
			volumeToggle.setId(volumeToggleId);
			volumeToggle.setScaleType(ImageView.ScaleType.CENTER_CROP);
			int height = dpToPx(24);
			int width = dpToPx(26);
			LayoutParams iconParams = new LayoutParams(width, height);
			iconParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			iconParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			iconParams.rightMargin = dpToPx(16);
			volumeToggle.setLayoutParams(iconParams);
			overlayLayout.addView(volumeToggle);
			volumeToggle.setVisibility(View.INVISIBLE);

			volumeToggle.setOnClickListener(new MuteClickListener(this));

		} catch (Exception e) {}
	}

	/**
	 * Right-aligned 80dp-wide text placed left of the volume toggle. It starts INVISIBLE and is
	 * first shown by setTime.
	 */
	private void initRemainText() {
		try {
			remainText = new TextView(appContext);
			remainText.setId(remainTextId);
			remainText.setTextColor(Color.WHITE);
			remainText.setTextSize(15);

			remainText.setGravity(Gravity.RIGHT);
			LayoutParams remainParams = new LayoutParams(dpToPx(80), LayoutParams.WRAP_CONTENT);
			remainParams.addRule(RelativeLayout.CENTER_VERTICAL);

			remainParams.rightMargin = dpToPx(16);
			remainParams.addRule(LEFT_OF, volumeToggleId);
			remainParams.topMargin = dpToPx(4);

			overlayLayout.addView(remainText, remainParams);
			remainText.setVisibility(View.INVISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * The rounded badge is attached at the overlay's top-right rather than inside the bar, so it
	 * is visible even when the bar is not attached. setTime uses it only when the bar is not
	 * attached; setFinishTime always uses it.
	 */
	private void initCountdownText() {
		try {
			countdownText = new TextView(appContext);
			countdownText.setId(countdownId);
			countdownText.setTextColor(Color.WHITE);
			countdownText.setTextSize(15);

			ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(cornerRadii, null, null));
			sd.getPaint().setColor(Color.parseColor("#D82c2c38"));
			int wh = dpToPx(8);
			sd.setPadding(wh, wh, wh, wh);
			try {
				// setBackground exists only from API 16, so older releases use
				// setBackgroundDrawable, and the catch falls back to it if the newer call fails.
				if (android.os.Build.VERSION.SDK_INT > 15) {
					countdownText.setBackground(sd);
				} else {
					countdownText.setBackgroundDrawable(sd);
				}
			} catch (Exception e) {
				countdownText.setBackgroundDrawable(sd);
			}
			countdownText.setGravity(Gravity.RIGHT);
			LayoutParams remainParams = new LayoutParams(LayoutParams.WRAP_CONTENT,

			LayoutParams.WRAP_CONTENT);
			remainParams.addRule(ALIGN_PARENT_TOP);
			remainParams.addRule(ALIGN_PARENT_RIGHT);
			remainParams.rightMargin = dpToPx(8);
			remainParams.topMargin = dpToPx(4);


			addView(countdownText, remainParams);
			countdownText.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the loading text in the bar, and adds a centred 200x80dp logo and the loading image to
	 * the overlay itself. The loading image's height starts at 0 and is grown by updateProgress.
	 * The static loadingText and progressLayoutParams are replaced here, so progress now goes to
	 * this overlay.
	 */
	private void initLoadingViews() {
		loadingText = new TextView(appContext);
		loadingText.setTextColor(Color.parseColor("#757584"));
		loadingText.setTextSize(16);
		loadingText.setText("正在请求视频···");
		LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.RIGHT_OF, closeButtonId);
		textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		textParams.leftMargin = dpToPx(8);

		overlayLayout.addView(loadingText, textParams);

		Bitmap logoBitmap = AdConfig.loadLoadingLogo();
		logoImage = new ImageView(appContext);
		logoImage.setId(logoImageId);
		logoImage.setImageBitmap(logoBitmap);

		logoImage.setBackgroundColor(Color.TRANSPARENT);
		logoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LayoutParams lp = new LayoutParams(dpToPx(200), dpToPx(80));
		lp.addRule(CENTER_IN_PARENT);
		addView(logoImage, lp);
		
		
		Bitmap bitmap = AdConfig.loadLoadingImage();
		loadingImage = new ImageView(appContext);
		loadingImage.setImageBitmap(bitmap);
		
		loadingImage.setBackgroundColor(Color.TRANSPARENT);
		loadingImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		progressLayoutParams = new LayoutParams(dpToPx(200), 0);
		progressLayoutParams.addRule(CENTER_IN_PARENT);
		addView(loadingImage, progressLayoutParams);
	
	
		

	}

	/**
	 * 隐藏覆盖层
	 */
	public void hide() {
		// Hides the logo and loading image along with the bar. A later show restores only the bar
		// and the overlay, so those two images stay gone.
		try {
			overlayLayout.setVisibility(View.GONE);
			
			logoImage.setVisibility(View.GONE);
			loadingImage.setVisibility(View.GONE);
			setFocusable(true);
			this.requestFocus();
			setVisibility(View.GONE);
		} catch (Exception e) {}
	}

	/**
	 * 是否隐藏关闭按钮
	 * 
	 * 
	 */
	public void hideCloseButton(boolean b) {
		// Only hides the button; passing false never shows it again.
		if (b) {
			if (closeButton != null) {
				closeButton.setVisibility(View.GONE);
			}
		}
	}

	
	/**
	 * 显示覆盖层
	 */
	public void show() {
		// Requests a layout through the overridable hook, makes the overlay unfocusable and raises
		// it above its siblings.
		try {
			requestRelayout();
			overlayLayout.setVisibility(View.VISIBLE);
			this.setVisibility(View.VISIBLE);
			setFocusable(false);
			bringToFront();
		} catch (Exception e) {}
	}

	protected void requestRelayout() {
		requestLayout();
	}

	/**
	 * Switches from the loading state to the ready state by hiding the loading text, logo and
	 * loading image and revealing the detail label. Nothing changes if the static loadingText is
	 * null.
	 */
	public void showDetail() {

		try {
			if (loadingText != null) {
				loadingText.setVisibility(View.GONE);
				logoImage.setVisibility(View.GONE);
				loadingImage.setVisibility(View.GONE);
				if (detailInfoText != null) {
					detailInfoText.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
		}

	}
	
	/**
	 * Detaches drawable callbacks and clears the bitmaps so the views stop holding them, then
	 * empties every layout. All steps share one catch, so a null member ends the sequence there
	 * and skips the rest. For example, a dis-click button that initDisClickLayer never built stops
	 * it before the layouts are emptied.
	 */
	public void release() {
		
		try {
		
			volumeToggle.releaseBitmaps();
			
			logoImage.getDrawable().setCallback(null);
			logoImage.setImageBitmap(null);
			logoImage=null;
			
			loadingImage.getDrawable().setCallback(null);
			loadingImage.setImageBitmap(null);
			loadingImage=null;
			
			closeButton.getDrawable().setCallback(null);
			closeButton.setImageBitmap(null);
			closeButton=null;
			
			disClkBtn.getDrawable().setCallback(null);
			disClkBtn.setImageBitmap(null);
			
			disClkBtn=null;
			
			disClickLayout.removeAllViews();
			overlayLayout.removeAllViews();
			containerLayout.removeAllViews();
			removeAllViews();
			
			
		} catch (Throwable t) {
		}
		
	}

	/**
	 * Adds a full-size translucent layer, hidden at first, with a 158x54dp DisClickImageView
	 * centred in it. The layer is positioned against the bar only if the bar is attached to this
	 * overlay and not GONE, so a subclass should call this after construction. For type 2 the
	 * layer goes above the bar, and for other types below it.
	 */
	protected void initDisClickLayer() {


		try{
			disClickLayout = new RelativeLayout(appContext);
			disClickLayout.setVisibility(View.GONE);
			disClickLayout.setId(disClkLayoutId);
			int height=dpToPx(54);
			int width=dpToPx(158);
			
			android.widget.RelativeLayout.LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);
			// If the bar is absent or GONE, the layer keeps only the centring rule and covers the
			// whole overlay.
			if (overlayLayout.getParent() == this&&overlayLayout.getVisibility()!=View.GONE){ 
				if(this.screenType == 2){
					lp.addRule(RelativeLayout.ABOVE, this.containerId);
				}else{
					
					lp.addRule(RelativeLayout.BELOW, this.containerId);
				}
			}
			disClickLayout.setBackgroundColor(Color.parseColor(backgroundColor));
			
			disClickLayout.setVisibility(View.GONE);
			disClickLayout.setLayoutParams(lp);
			
			
			disClkBtn=new DisClickImageView(appContext);
			int padding = dpToPx(4);
			disClkBtn.setPadding(padding, padding, padding, padding);
			disClkBtn.setId(disClkBtnId);
			
			android.widget.RelativeLayout.LayoutParams rlp = new LayoutParams(width,height);
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);
			
			
			
			disClickLayout.addView(disClkBtn,rlp);
		
			
			this.addView(disClickLayout);

		}catch(Throwable t){
			t.printStackTrace();
		}
	}

	public TextView getClickTv() {
		return this.detailInfoText;

	}

	public RelativeLayout getContainer() {
		return containerLayout;
	}
	
	public ImageView getDisClkBtn(){
		return disClkBtn;
	}



	public int getScreenType() {
		return screenType;
	}

	public int getVideoType(){
		return screenType;
	}
	public View getView() {
		return VideoOverlayLayout.this;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * 更新曝光时间显示
	 */
	public void setFinishTime(int time) {
		{
			// A time below 1, such as 0, hides the badge. Otherwise the badge is shown with the
			// seconds-until-close text, so 5 yields a five-second countdown label.
			try {
				if (time < 1) {
					countdownText.setVisibility(View.GONE);

				} else {
					if (countdownText.getVisibility() != View.VISIBLE) {
						countdownText.setVisibility(View.VISIBLE);
					}

					if (countdownText != null) {
						String text = time + " 秒后关闭";
						countdownText.setText(text);

					}
				}

			} catch (Exception e) {
			}
		}

	}

	public void setOnCloseBtnListener(OnClickListener l) {
		// Does nothing if the close button was never built or release has cleared it.
		if (closeButton != null) {
			closeButton.setOnClickListener(l);
		}
	}

	/**
	 * 设置曝光剩余时间
	 * 
	 * @param time 剩余时间数，单位：秒
	 */
	public void setTime(int time) {

		// Picks the display using the same test the constructor uses to attach the bar. With the
		// bar attached, plain text goes into the bar; otherwise the badge shows HTML text with the
		// number in red. The badge hides for times below 1, but its text is still updated.
		try {
			// 如果是插屏比较广告 全部显示 广告时间

			if (this.screenType == 2 || !AdConfig.hideControlBar) {

				if (remainText.getVisibility() != View.VISIBLE) {
					remainText.setVisibility(View.VISIBLE);
				}
				String txt = "剩余 " + time + " 秒";
				remainText.setText(txt);
			} else {
				if (time < 1) {
					countdownText.setVisibility(View.GONE);

				} else {
					if (countdownText.getVisibility() != View.VISIBLE) {
						countdownText.setVisibility(View.VISIBLE);
					}

				}
				String txt = "<font color='white'>剩余 </font><font color='#DC193F'>" + time + "</font><font color='white'> 秒</font>";
				countdownText.setText(Html.fromHtml(txt));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

}
