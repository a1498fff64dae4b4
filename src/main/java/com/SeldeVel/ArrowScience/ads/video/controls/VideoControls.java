/*
 * Overlay controls for the ad player, extending VideoOverlayLayout with a fade cycle and a lazily
 * built detail layer. fadeOutAndHide fades the overlay, and when the animator ends it calls hide,
 * which sets suppressFade. The next show() then shows the overlay and fades it out again. The
 * detail layer's two listeners read videoModel and player, so setVideoDataModel and setVideoPlayer
 * must come before a tap.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.SpotAnimations;
import com.SeldeVel.ArrowScience.ads.mm.video.model.ProductModel;

public class VideoControls extends VideoOverlayLayout {

	private Context context;
	private final Handler handler;
	private final Runnable hideRunnable;
	private boolean suppressFade;
	
	VideoPlayer player;
	
	public VideoControls(Context context,
			boolean topPosition,
			int screenType) {
		
		super(context, topPosition, screenType);
		this.context = context;
		handler = new Handler(context.getMainLooper());
		hideRunnable = new ControlsRunnable(this);
	}
	
	private void fadeOutView(View view) {
		
		try{
			if(view != null)
			if(view.getVisibility() == View.VISIBLE)
				SpotAnimations.fadeOut(context, view, 500L);
		}catch(Exception e){
			
		}
	}

	final void fadeOutAndHide() {
		try{
			Animator animator = SpotAnimations.fadeOut(context, overlayLayout, 500L);
			animator.addListener(new ControlsAnimatorListener(this));
		}catch(Exception e){
			
		}
	}

	@Override
	public void hide() {
		
		suppressFade = true;
		super.hide();
	}

	@Override
	public void show() {
		
		try{
			if (!suppressFade) {
				super.show();
			} else {
				suppressFade = false;
				super.show();
				fadeOutView(overlayLayout);
			}
		}catch(Exception e){
			
		}
	}
	
	// 初始化广告详情
	public void initDetailText() {
		
		try{
			// The layer and its listeners are built only once. Later calls just make the existing
			// layer visible again.
			if(disClickLayout == null || disClkBtn == null){
		
				initDisClickLayer();
				disClkBtn.setOnClickListener(new ActionClickListener(this));
				disClickLayout.setOnClickListener(new HideClickListener(this));
			}
			disClickLayout.setVisibility(View.VISIBLE);
		}catch(Exception e){
			e.printStackTrace();
			
		}
	}

	public void setVideoDataModel(ProductModel dm){
		videoModel = dm;
	}
	
	/**
	 * In landscape mode an Activity showing the controls turns to landscape.
	 */
	public void setLandscape(boolean landscape) {
		// A false argument leaves the current orientation unchanged.
		if (landscape && context instanceof Activity)
			((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	public void setVideoPlayer(VideoPlayer player){
		this.player = player;
	}
}
