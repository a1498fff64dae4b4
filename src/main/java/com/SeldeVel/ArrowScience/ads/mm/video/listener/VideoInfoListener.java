/*
 * A single callback that hands over the details of each ad as it begins to play.
 */
package com.SeldeVel.ArrowScience.ads.mm.video.listener;

import com.SeldeVel.ArrowScience.ads.mm.video.model.VideoInfoModel;

/**
 * Given the info of each ad a VideoAdView starts to play.
 */
public interface VideoInfoListener {

	void onVideoInfo(VideoInfoModel info);
}
