/*
 * Drives a VideoView for one ad. It plays a local file or a stream, ticks progress through
 * ProgressRunnable, and routes taps on the container and the click label to the ad target or to
 * the detail layer in VideoControls. Its package-private fields are read and changed directly by
 * ProgressRunnable, ShowVideoRunnable, SystemUiListener and the VideoControls listeners. A caller
 * constructs it, calls startPlayback, forwards onVideoPrepared, and uses pausePlayback,
 * suspendPlayback, resume and play around interruptions. release ends it, and the null videoView
 * then turns the methods that use the view into no-ops.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.AdEventLogger;
import com.SeldeVel.ArrowScience.ads.effect.AdLauncher;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;
import com.SeldeVel.ArrowScience.video.AdConfig;
import com.SeldeVel.ArrowScience.video.VideoActivity;
import com.SeldeVel.ArrowScience.ads.mm.video.model.ProductModel;

import java.io.File;

public class VideoPlayer implements MediaPlayer.OnInfoListener,
		MediaPlayer.OnVideoSizeChangedListener, View.OnClickListener {
	
	Context context;
	ProductModel dataModel;
	VideoView videoView;
	VideoControls controls;
	/**
	 * Holds -1 until the media reports its length. isLoading treats any value of 0 or below as
	 * still loading.
	 */
	int duration = -1;
	/**
	 * Set by pause and suspend and cleared when playback restarts. ProgressRunnable stops ticking
	 * while it is set.
	 */
	boolean paused = false;
	/**
	 * The last system UI visibility flags, kept current by SystemUiListener's XOR update.
	 */
	int systemUiFlags = 0;
	
	private Handler handler;
	/**
	 * Position in ms captured at pause or suspend.
	 */
	private int savedPosition = 0;
	/**
	 * Marks that the view was suspended rather than merely paused.
	 */
	private boolean suspended = false;
	
	public VideoPlayer(Context context, View parent, ProductModel dataModel, VideoControls panel){
		
		try{
			this.context = context;
			this.handler = new Handler(context.getMainLooper());
			this.videoView = new VideoView(context);
	        this.dataModel = dataModel;
			this.controls = panel;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
			// parent must be a ViewGroup. Otherwise the cast throws and the constructor stops
			// silently, leaving the later fields unset.
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			((ViewGroup)parent).addView(videoView, params);
			// Without a supplied panel, the player builds its own controls with the bar at the
			// bottom and screen type 2.
			if (this.controls == null) 
				this.controls = new VideoControls(context, false, 2);
			// In dialog mode the video surface sits on top of the window. Otherwise it sits above
			// other media surfaces but below the window's views.
			if (AdConfig.showInDialog) {
				videoView.setZOrderOnTop(true);
			} else {
				videoView.setZOrderMediaOverlay(true);
			}
			this.controls.setVideoPlayer(this);
            // Taps on the controls' container reach onClick below.
            this.controls.getContainer().setOnClickListener(this);
            dataModel.attachContext(context);
            setupSystemUiListener();
            
		}catch(Exception e){
			
		}
	}
	
	private void setupSystemUiListener(){
		try{
        	videoView.setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
        }catch(Exception e){
        	
        }
	}
	
	/**
	 * Each call posts a new tick a second later. Calling it while a chain is already running
	 * starts a second chain.
	 */
	public void scheduleProgressUpdate() {
		
		if(handler != null)
			handler.postDelayed(new ProgressRunnable(this), 1000);
	}
	
	/**
	 * Called once the media is prepared: the duration is known, and the progress ticks start.
	 */
	public void onVideoPrepared() {
		if(videoView != null)
			duration = videoView.getDuration();
		scheduleProgressUpdate();
	}
	
	/**
	 * True until the media is prepared and its duration known.
	 */
	public boolean isLoading() {
		return duration <= 0;
	}
	
	public void setVisibility(int visibility){
		try{
			if(videoView != null)
				videoView.setVisibility(visibility);
		}catch(Exception e){
		}
	}
	
	public VideoView getVideoView(){
		return videoView;
	}
	
	/**
	 * Sets the source, starts playback and prepares the controls. It returns false when the view
	 * is gone or any step throws, and true otherwise, even before the media is prepared.
	 */
	public boolean startPlayback(){
		
		boolean ret = true;
		try{
			if(videoView != null){
				
				// The local file is used when its path is non-blank and the file exists; otherwise
				// the video streams from videoUrl.
				File videoFile = dataModel.localVideoPath != null ? new File(dataModel.localVideoPath) : null;
				if(!StringUtils.isAnyBlank(new String[]{dataModel.localVideoPath}) && videoFile.exists())
					videoView.setVideoPath(dataModel.localVideoPath);
				else
					videoView.setVideoPath(dataModel.videoUrl);
				videoView.postDelayed(new ShowVideoRunnable(this), 500);
				videoView.start();
				// VideoView reports -1 until prepared, so this read usually leaves duration
				// unknown. onVideoPrepared and ProgressRunnable read it again later.
				duration = videoView.getDuration();
				controls.volumeToggle.setVisibility(View.VISIBLE);
				controls.hintText.setVisibility(View.VISIBLE);
				controls.show();
				controls.showDetail();
				controls.remainText.setVisibility(View.INVISIBLE);

				TextView clickTv = controls.getClickTv();
				// The label and its tap handler are set only when targetUrl is non-blank and the
				// controls provide a click label. The label reads as try now for APK targets and
				// as learn more otherwise.
				if(!StringUtils.isAnyBlank(new String[]{dataModel.targetUrl}) && clickTv != null){
					
					if(dataModel.targetUrl.contains(".apk"))
						clickTv.setText("马上体验");
					else
						clickTv.setText("了解详情");
					
					clickTv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							
							
							try{
								if(v == controls.getClickTv()){
									
									if(dataModel.targetUrl.contains(".apk")){
										
										// AdConfig.apkClickMode selects what a tap on an APK target
										// does. 0 opens the unpacked page, or else the detail
										// layer. 1 always pauses and shows the detail layer. 2
										// requests the ad at once. Any other value does nothing.
										switch(AdConfig.apkClickMode){
										
											case 0:
												if(dataModel.zipPath != null
													&& dataModel.zipPath.length() > 4
													&& dataModel.zipPath.substring(dataModel.zipPath.length() - 4, dataModel.zipPath.length()).equals(".zip")){
            	
		            								// Unlike the container handler, a valid zip name
		            								// with a missing unpacked folder or index.html makes
		            								// this tap do nothing.
		            								File unzipDir = new File(dataModel.unzipDir);
		            								File indexHtml = new File(dataModel.unzipDir + "/index.html");
		            								if(!unzipDir.exists() || !unzipDir.isDirectory() || !indexHtml.exists())
		            									return;
		            						
		            								if(!StringUtils.isAnyBlank(new String[]{dataModel.unzipDir})){
	            								
		            									String schema = "file://";
		            									String rp = "0";
		            									String url = schema + dataModel.unzipDir + "/index.html?rp=" + rp;
		            									Intent intent = new Intent(context, VideoActivity.class);
		            									intent.putExtra("isLoadUrl", true);
		            									intent.putExtra("url", url);
		                            	
		            									context.startActivity(intent);
		            								}else{
            									
		            									String url = dataModel.targetUrl;
		            									AdEventLogger.logEvent(context, dataModel, 8);
		            									// Here openTargetWithFlags gets target type 0 rather
		            									// than the model's targetType.
		            									AdLauncher.openTargetWithFlags(context, 0, url, 10);
		            								}

												}else{
	            								
	            									controls.setVideoDataModel(dataModel);
	            									controls.initDetailText();
	            									// Without a .zip path the tap falls back to the
	            									// detail layer and pauses.
	            									pausePlayback();
												}
												break;
											
											case 1:
												controls.setVideoDataModel(dataModel);
												controls.initDetailText();
												pausePlayback();
												break;

											case 2:
												
												AdLauncher.requestAd(context, dataModel, dataModel.targetUrl, 24);
												AdEventLogger.logEvent(context, dataModel, 1);
												break;
										}
										
									}else{
										// Non-APK targets open with the model's own targetType,
										// and then event 1 is logged.
										AdLauncher.openTargetWithFlags(context, dataModel.targetType, dataModel.targetUrl, 10);
										AdEventLogger.logEvent(context, dataModel, 1);
									}
								}
							}catch(Exception e){
								
							}
						}
					});
				}
			}else{
				ret = false;
			}
		}catch(Exception e){
			ret = false;
		}
		
		return ret;
	}

	/**
	 * This only acts after suspendPlayback or pausePlayback has set paused. After suspend, which
	 * releases the player, the video is reopened before it seeks back.
	 */
	public void resume(){
		
		try{
			// Calls while not paused do nothing, so a repeated resume doesn't seek back again.
			if(videoView != null)	if(paused){
			
				if(suspended){
					videoView.resume();
					suspended = false;
				}
				videoView.seekTo(savedPosition);
				videoView.start();
				paused = false;
			}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * The position is saved before suspending, because the suspended view no longer holds it.
	 */
	public void suspendPlayback() {
		
		try{
			if (videoView != null) {
				paused = true;
				suspended = true;
				savedPosition = videoView.getCurrentPosition();
				videoView.suspend();
			}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Starts the view whenever it isn't already playing, or when paused is set. Unlike resume it
	 * doesn't seek to savedPosition. E.g. after pausePlayback the view isn't playing, so start
	 * continues from where it stopped.
	 */
	public void play(){
		
		try{
			if(videoView != null){
				if(!videoView.isPlaying())
				paused = true;
					
				if(paused){
					videoView.start();
					paused = false;
				}
			}
		}catch(Exception e){
			
		}
	}

	/**
	 * Saves the position for resume. The view stays open, so resume skips its reopen step.
	 */
	public void pausePlayback() {
	
		try{
			if (videoView != null) {
				paused = true;
					savedPosition = videoView.getCurrentPosition();
					videoView.pause();
			}
		}catch(Exception e){
			
		}
	}

	/**
	 * Stops playback, drops the view and releases the controls. A second call does nothing because
	 * videoView is then null, and posted runnables that check the view stop acting.
	 */
	public void release() {
		
		if (videoView != null) {

			videoView.stopPlayback();
			videoView.destroyDrawingCache();
			videoView = null;
			controls.release();
			System.gc();
		}
	}
	
	@Override
	public void onClick(View v){
		
		RelativeLayout container = controls.getContainer();
		
		try{
			// Only taps on the container are handled here. The click label has its own listener in
			// startPlayback.
			if(v == container){
			
				if(dataModel.targetUrl.contains(".apk")){
					
					boolean hasUnpackedPage = false;
					
					switch(AdConfig.apkClickMode){
						
						case 0:
							// hasUnpackedPage is true only when the zip path is valid and the unpacked
							// page exists. Otherwise playback pauses and the detail layer opens.
							if(dataModel.zipPath != null
								&& dataModel.zipPath.length() > 4
								&& dataModel.zipPath.substring(dataModel.zipPath.length() - 4, dataModel.zipPath.length()).equals(".zip")){
								
								File unzipDir = new File(dataModel.unzipDir);
								File indexHtml = new File(dataModel.unzipDir + "/index.html");
								if(unzipDir.exists() && unzipDir.isDirectory() && indexHtml.exists())
									hasUnpackedPage = true;
							}
							
							// Inside the APK branch the targetUrl test is always false, so
							// hasUnpackedPage alone decides.
							if(!dataModel.targetUrl.contains(".apk") || hasUnpackedPage){
								
								if(!StringUtils.isAnyBlank(new String[]{dataModel.unzipDir})){
									
									String schema = "file://";
									String rp = "0";
									String url = schema + dataModel.unzipDir + "/index.html?rp=" + rp;
									Intent intent = new Intent(context, VideoActivity.class);
									intent.putExtra("isLoadUrl", true);
									intent.putExtra("url", url);
									context.startActivity(intent);
								}else{
									
									String url = dataModel.targetUrl;
									AdEventLogger.logEvent(context, dataModel, 8);
									AdLauncher.openTargetWithFlags(context, 0, url, 10);
								}
							}else{
								
								pausePlayback();
								controls.setVideoDataModel(dataModel);
								controls.initDetailText();
							}
							break;

						case 1:
							controls.setVideoDataModel(dataModel);
							controls.initDetailText();
							pausePlayback();
							break;

						case 2:
							
							AdLauncher.requestAd(context, dataModel, dataModel.targetUrl, 24);
							AdEventLogger.logEvent(context, dataModel, 1);
							break;

						default:
							break;
					}
				}else{
				
					AdLauncher.openTargetWithFlags(context, dataModel.targetType, dataModel.targetUrl, 10);
					AdEventLogger.logEvent(context, dataModel, 1);
				}
			}
		}catch(Exception e){
			
		}
	}

	/**
	 * Returning false reports each info event as not handled.
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		
		
	}
}
