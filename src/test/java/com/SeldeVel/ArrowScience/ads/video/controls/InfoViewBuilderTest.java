/*
 * Runs InfoViewBuilder in Robolectric, binding a ProductModel onto views that are looked up by id
 * in a layout or given directly. The first test checks the title text and that the click button
 * starts AdBrowserActivity; the second checks that an image already in the CacheFiles cache makes
 * the main image visible. The third turns on the hidden control bar through VideoAdSetting and
 * checks that VideoControls leaves out view 1000. It resets the static AdConfig.hideControlBar in
 * finally so the setting does not leak into other tests.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SeldeVel.ArrowScience.ads.AdBrowserActivity;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.CacheFiles;
import com.SeldeVel.ArrowScience.ads.mm.video.model.ProductModel;
import com.SeldeVel.ArrowScience.video.AdConfig;
import com.SeldeVel.ArrowScience.video.VideoAdManager;
import com.SeldeVel.ArrowScience.video.VideoAdSetting;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoViewBuilderTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void bindsTheProductAndOpensItsTargetOnClick() throws Exception {
		LinearLayout layout = new LinearLayout(activity);
		TextView title = new TextView(activity);
		// Ids 1 and 2 are what setTitleView and setClickBtn look up inside the layout given to
		// createView.
		title.setId(1);
		ImageButton click = new ImageButton(activity);
		click.setId(2);
		layout.addView(title);
		layout.addView(click);
		ProductModel product = new ProductModel();
		// A product parsed from a single value, which the builder shows as the title.
		product.parse(new JSONObject().put("", "Game"));

		new InfoViewBuilder(activity).createView(layout).setTitleView(1).setClickBtn(2).productInfoModel(product);
		assertEquals("Game", title.getText().toString());
		click.performClick();
		// The click is recorded by the activity's shadow rather than launched, so the test reads
		// the next started intent.
		assertEquals(AdBrowserActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bindingShowsTheProductsCachedImage() throws Exception {
		ProductModel product = new ProductModel();
		product.parse(new JSONObject().put("", "Game"));
		// A 4×4 PNG is written to the product image's cache file beforehand, so binding finds it
		// without a download.
		File file = CacheFiles.getCacheFile(activity, product.image);
		// The cache directory may not exist yet in a fresh Robolectric run.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ImageView image = new ImageView(activity);

		new InfoViewBuilder(activity).setMainImageView(image).productInfoModel(product);
		assertEquals(View.VISIBLE, image.getVisibility());
	}

	@Test
	public void hiddenControlBarLeavesTheOverlayWithoutItsBar() {
		new VideoAdSetting(VideoAdManager.getInstance(activity)).setHideControlBar(true);
		try {
			// With the bar hidden, no view with id 1000 is built into the controls.
			assertNull(new VideoControls(activity, false, 1).findViewById(1000));
		} finally {
			AdConfig.hideControlBar = false;
		}
	}
}
