/*
 * Runs one progress tick, posted a second ahead by VideoPlayer.scheduleProgressUpdate. It logs at
 * most one pending playback milestone, updates the remaining time and reposts itself while
 * playback goes on.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.AdEventLogger;

class ProgressRunnable implements Runnable {
    final VideoPlayer owner;

	ProgressRunnable(VideoPlayer owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void run() {
		
		try{
			if(owner.videoView != null){
			
				if(owner.duration == -1)
					owner.duration = owner.videoView.getDuration();
				int currentPosition = owner.videoView.getCurrentPosition();
				
				// Milestones are tested in order, one per tick. A seek straight past three
				// quarters therefore logs the three events on three successive ticks.
				if (owner.dataModel.quarterPending){
					
					if (currentPosition > owner.duration / 4){
						
						AdEventLogger.logEvent(owner.context, owner.dataModel, 110);
						owner.dataModel.quarterPending = false;
					}
				}
				else if (owner.dataModel.halfPending){
					
					if (currentPosition > owner.duration/2){
						
						AdEventLogger.logEvent(owner.context, owner.dataModel, 111);
						owner.dataModel.halfPending = false;
					}
				}
				else if (owner.dataModel.threeQuarterPending){
					
					if (currentPosition > 0.75 * owner.duration){
						
						AdEventLogger.logEvent(owner.context, owner.dataModel, 112);
						owner.dataModel.threeQuarterPending = false;
					}
				}
				// Rescheduling stops while paused, in the last 500 ms, or with no positive
				// duration. E.g. duration 30000 and position 12400 show 17 seconds. Any exception
				// also ends the chain, since nothing reposts it.
				if (currentPosition < (owner.duration - 500) && !owner.paused && owner.duration > 0) {
				
					int remainSeconds = (owner.duration - currentPosition) / 1000;
					if (!owner.paused)
						owner.controls.setTime(remainSeconds);
					owner.scheduleProgressUpdate();
				}
			}
		}catch(Exception e){
			
		}
	}
	
}
