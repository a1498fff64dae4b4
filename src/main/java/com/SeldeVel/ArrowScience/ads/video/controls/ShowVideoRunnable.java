/*
 * Posted 500 ms after startPlayback sets the source, it reveals the video view unless release has
 * already cleared it.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import android.view.View;

class ShowVideoRunnable implements Runnable {
    final VideoPlayer owner;

	ShowVideoRunnable(VideoPlayer owner){
		
		this.owner = owner;
	}
	
	@Override
	public void run(){
		
		try{
			if(owner.videoView != null){
				owner.setVisibility(View.VISIBLE);
			}
		}catch(Exception e){
			
		}
	}
}
