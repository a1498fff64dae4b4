/*
 * Fills a caller-supplied container with a product's image, icon, name and ad text, and handles
 * that panel's click and close buttons. Callers first pass the container to createView, then call
 * the id-based setters, which look views up inside it. Then productInfoModel clears the previous
 * content and hands the product to VideoInfoModel; only if that reports success are the views
 * filled and the container shown. The click button logs an event and opens the product's target,
 * and the close button clears and hides the panel. Decoded bitmaps stay in fields so they can be
 * recycled when the panel is cleared.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.AdEventLogger;
import com.SeldeVel.ArrowScience.ads.effect.AdLauncher;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;
import com.SeldeVel.ArrowScience.video.AdConfig;
import com.SeldeVel.ArrowScience.video.VideoAdManager;
import com.SeldeVel.ArrowScience.ads.mm.video.model.ProductModel;
import com.SeldeVel.ArrowScience.ads.mm.video.model.VideoInfoModel;

/**
 * Acts as the listener for both buttons; onClick tells them apart by comparing the clicked view
 * against the stored fields.
 */
public class InfoViewBuilder implements View.OnClickListener {

	Context context;
	private ViewGroup container;
	private TextView titleView;
	private TextView adTextView;
	private Bitmap mainBitmap;
	private ImageButton closeBtn;
	private ImageButton clickBtn;
	private ImageView mainImageView;
	private Bitmap iconBitmap;
	private ImageView iconImage;
	/**
	 * Holds the values populateViews reads; it is created once here and refilled on each
	 * productInfoModel call.
	 */
	private VideoInfoModel videoInfo;
	private ProductModel productModel;

	/**
	 * When true, dismiss and recycleBitmaps leave the main image view and its bitmap in place;
	 * recycMainImage clears them regardless of this flag.
	 */
	private boolean useMainImage = false;

	public InfoViewBuilder(Context context) {
		this.context = context;
		videoInfo = new VideoInfoModel();
	}

	/**
	 * Each view is filled only when it has been set and its source value is not blank, so a
	 * missing view or field keeps its old content. Image values are treated as file paths and
	 * decoded from disk; a null decode result leaves the view unchanged. Showing the container
	 * logs event code 8 for the current product. An exception is printed and skips the remaining
	 * steps.
	 */
	private void populateViews() {
		try {
			if (this.mainImageView != null) {
				if (!StringUtils.isAnyBlank(videoInfo.image)) {
					mainBitmap = BitmapFactory.decodeFile(videoInfo.image);
					if(mainBitmap !=null&&!mainBitmap.isRecycled()){
						mainImageView.setImageBitmap(mainBitmap);
						mainImageView.setVisibility(View.VISIBLE);
					}
				}
			}

			if (this.iconImage != null) {

				if (!StringUtils.isAnyBlank(videoInfo.icon)) {
					iconBitmap = BitmapFactory.decodeFile(videoInfo.icon);
					if(iconBitmap!=null&&!iconBitmap.isRecycled()){
						iconImage.setImageBitmap(iconBitmap);
					}
				}
			}

			if (this.titleView != null) {
				if (!StringUtils.isAnyBlank(videoInfo.name)) {
					this.titleView.setText(videoInfo.name);
				}
			}

			if (this.adTextView != null) {
				if (!StringUtils.isAnyBlank(videoInfo.adText)) {
					this.adTextView.setText(videoInfo.adText);
				}
			}

			if (this.clickBtn != null) {
				this.clickBtn.setOnClickListener(this);
			}

			if (this.closeBtn != null) {
				this.closeBtn.setOnClickListener(this);
			}
			if (this.container != null) {
				container.bringToFront();
				container.setVisibility(View.VISIBLE);
				AdEventLogger.logEvent(context, this.productModel, 8);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * Views must drop these bitmaps before they are recycled, since Android throws when a recycled
	 * bitmap is drawn; dismiss clears the views first for that reason.
	 */
	private void recycleBitmaps() {
		try {
			if (!this.useMainImage) {
				if (mainBitmap != null&&!mainBitmap.isRecycled()) {
					mainBitmap.recycle();
					mainBitmap = null;
				}
			}
			if (iconBitmap != null&&!iconBitmap.isRecycled()) {
				iconBitmap.recycle();
				iconBitmap = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Call this before any id-based setter, because those setters search only this container and
	 * do nothing while it is null.
	 */
	public InfoViewBuilder createView(ViewGroup srcLayout){
		this.container=srcLayout;
		return this;
		
	}

	/**
	 * Clears the views, then recycles the bitmaps, then hides the container; with useMainImage
	 * set, the main image stays shown and its bitmap is kept.
	 */
	public void dismiss() {
		try {

			if (!useMainImage) {
				if (mainImageView != null) {
					mainImageView.setImageBitmap(null);
					mainImageView.setVisibility(View.GONE);
				}
			}
			if (iconImage != null) {
				iconImage.setImageBitmap(null);
			}
			if (titleView != null) {
				titleView.setText(null);
			}
			if (adTextView != null) {
				adTextView.setText(null);
			}

			recycleBitmaps();

			if (this.container != null) {
				container.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Logs event code 1, then picks the launch path by URL. A target URL containing ".apk", for
	 * example one ending in app.apk, goes to AdLauncher.requestAd with code 24; any other URL goes
	 * to openTarget with the product's target type. A save is then tracked with
	 * AdConfig.sourceType. Exceptions, including the one raised when no product has been set yet,
	 * are printed and swallowed.
	 */
	public void handlerClick() {
		try {
			AdEventLogger.logEvent(context, this.productModel, 1);
			if (productModel.targetUrl.contains(".apk")) {
				AdLauncher.requestAd(context, this.productModel, productModel.targetUrl, 24);
			} else {
				AdLauncher.openTarget(context, productModel.targetType, productModel.targetUrl);
			}

			VideoAdManager.getInstance(context.getApplicationContext()).trackSave(EncryptedStrings.decryptValueD(), AdConfig.sourceType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isUseMainImage() {
		return useMainImage;
	}

	@Override
	public void onClick(View v) {

		// The two checks are independent, and a view matching neither button is ignored.
		if (closeBtn != null) {
			if (v == closeBtn) {
				this.dismiss();
			}
		}
		if (clickBtn != null) {
			if (v == clickBtn) {
				this.handlerClick();
			}
		}
	}

	/**
	 * Resets before loading: dismiss clears the panel, and recycMainImage also frees the main
	 * image even when useMainImage kept it through dismiss. If VideoInfoModel rejects the product,
	 * the panel stays hidden, but productModel has already been replaced, so later clicks act on
	 * the new product.
	 */
	public void productInfoModel(ProductModel productModel) {
		try {
			this.dismiss();
			this.recycMainImage();
			this.productModel = productModel;
			if (videoInfo.productInfoModel(productModel)) {
				populateViews();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void recycMainImage() {
		if (this.mainImageView != null) {
			mainImageView.setImageBitmap(null);
			mainImageView.setVisibility(View.GONE);
		}
		if (mainBitmap != null&&!mainBitmap.isRecycled()) {
			mainBitmap.recycle();
			mainBitmap = null;
		}
	}


	/**
	 * The found view is cast to ImageButton, so the id must name one inside the container. The
	 * same precondition holds for the other id-based setters and their view types.
	 */
	public InfoViewBuilder setClickBtn(int id) {
		if (this.container != null) {
			this.clickBtn = (ImageButton) this.container.findViewById(id);
		}
		return this;
	}
	/**
	 * Sets the button directly, so it works without a container.
	 */
	public InfoViewBuilder setClickBtn(ImageButton butt) {
		this.clickBtn = butt;
		return this;
	}

	public InfoViewBuilder setCloseBtn(int id) {
		if (this.container != null) {
			this.closeBtn = (ImageButton) this.container.findViewById(id);
		}
		return this;
	}

	public InfoViewBuilder setIconImage(int id) {
		if (this.container != null) {
			this.iconImage = (ImageView) this.container.findViewById(id);
		}
		return this;
	}

	public InfoViewBuilder setIconImage(ImageView image) {
		this.iconImage = image;
		return this;
	}

	public InfoViewBuilder setMainImageView(int id) {

		if (this.container != null) {
			this.mainImageView = (ImageView) this.container.findViewById(id);
		}
		return this;
	}

	public InfoViewBuilder setMainImageView(ImageView imageView) {
		this.mainImageView = imageView;
		return this;
	}

	
	public InfoViewBuilder setTextView(int id) {
		if (this.container != null) {
			this.adTextView = (TextView) this.container.findViewById(id);
		}
		return this;
	}

	
	public InfoViewBuilder setTextView(TextView tview) {
		this.adTextView = tview;
		return this;
	}
	
	public InfoViewBuilder setTitleView(int id) {
		if (this.container != null) {
			this.titleView = (TextView) this.container.findViewById(id);
		}
		return this;
	}

	
	public InfoViewBuilder setTitleView(TextView tview) {
		this.titleView = tview;
		return this;
	}

	public void setUseMainImage(boolean useMainImage) {
		this.useMainImage = useMainImage;
	}

}
