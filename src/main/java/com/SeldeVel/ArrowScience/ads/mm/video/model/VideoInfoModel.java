/*
 * Copies the display fields of a ProductModel into the form the host app receives.
 */
package com.SeldeVel.ArrowScience.ads.mm.video.model;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.CacheFiles;

/**
 * What the host app is told of an ad: its name, text, and the paths of its cached image and icon.
 */
public class VideoInfoModel {

	public String id;
	public String name;
	public String adText;
	public String image;
	public String icon;

	/**
	 * Takes the product's info; false when there is no product.
	 */
	public boolean productInfoModel(ProductModel product) {
		if (product == null) {
			return false;
		}
		// The numeric id becomes a string; for example, 42 gives "42".
		id = product.adId + "";
		name = product.title;
		adText = product.description;
		// Image and icon are passed on as the local cache paths of their urls, not as the urls
		// themselves.
		image = CacheFiles.getCacheFile(null, product.image).getPath();
		icon = CacheFiles.getCacheFile(null, product.icon).getPath();
		return true;
	}
}
