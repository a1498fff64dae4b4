/*
 * Builds a title bar in code: a back arrow on the left, a points value and its unit on the right,
 * and a title with a small logo badge between them. The constructor builds the views, then fills
 * them from a TitleBarInfo through the public setters, which skip any view not yet built. With
 * useGesture, touches go through TitleTouchListener to a GestureDetector whose TapGestureListener
 * reports to the same TitleBarListener that the back button's onClick uses.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.widget.icon.ArrowView;

public class TitleBarView extends RelativeLayout implements View.OnClickListener {

	private ArrowView backButton;
	private TextView titleView;
	private TextView pointsView;
	private TextView pointsUnitView;
	TextView logoView;
	
	private TitleBarInfo info;
	/**
	 * Holds the last color passed to setBackgroundColor; the logo text color is read from it once
	 * while building.
	 */
	private int backgroundColor;
	
	/**
	 * Package-visible so TapGestureListener can call it; may be null.
	 */
	TitleBarListener listener;
	
	/**
	 * Set only when the constructor gets useGesture true, together with the touch listener that
	 * uses it.
	 */
	GestureDetector gestureDetector;
	
	public TitleBarView(Context context, TitleBarInfo info, TitleBarListener listener, boolean useGesture) {
        super(context);
        this.listener = listener;
        this.info = info;
        // The views must exist before bindInfo runs, because its setters ignore null views.
        this.buildViews(context);
        this.bindInfo();
        if (useGesture) {
        	gestureDetector = new GestureDetector(context, new TapGestureListener(this));
        	this.setOnTouchListener(new TitleTouchListener(this));
        }
    }
	
	private void buildViews(Context context) {
		// -1 means no color was chosen, so the default is used; as a result 0xFFFFFFFF cannot be
		// requested through info.
		if (this.info.backgroundColor != -1) {
			this.setBackgroundColor(this.info.backgroundColor);
		} else {
			this.setBackgroundColor(Color.parseColor("#FFFFBB34"));
		}
		
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(rlp);
		
		// Dip values converted to pixels: gap for side paddings and margins, delta for the title's
		// vertical padding.
		int gap = com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils.dipToPx(context, 15f);
		int delta = com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils.dipToPx(context, 5f);
		
		backButton = new ArrowView(context);
		// The numeric ids let siblings refer to each other in RelativeLayout rules, and onClick
		// matches id 1 to recognise the back button.
		backButton.setId(1);
		backButton.setOnClickListener(this);
		backButton.setPadding(gap, com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils.dipToPx(context, 10f),
				gap, com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils.dipToPx(context, 10f));
		RelativeLayout.LayoutParams alp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		alp.addRule(RelativeLayout.CENTER_VERTICAL);
		alp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		this.addView(backButton, alp);
		
		pointsUnitView = new TextView(context);
		pointsUnitView.setId(4);
		pointsUnitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
		pointsUnitView.setTextColor(Color.WHITE);
		alp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		alp.addRule(RelativeLayout.CENTER_VERTICAL);
		alp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		alp.setMargins(0, 0, gap, 0);
		this.addView(pointsUnitView, alp);
		
		pointsView = new TextView(context);
		pointsView.setId(3);
		pointsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
		pointsView.setTextColor(Color.WHITE);
		alp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		alp.addRule(RelativeLayout.CENTER_VERTICAL);
		// The points sit directly left of the unit, which is pinned to the right edge.
		alp.addRule(RelativeLayout.LEFT_OF, pointsUnitView.getId());
		alp.setMargins(com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils.dipToPx(context, 10f), 0, 
				com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils.dipToPx(context, 5f), 0);
		
		this.addView(pointsView, alp);
		
		RelativeLayout titleLayout = new RelativeLayout(context);
		titleLayout.setId(5);
		titleLayout.setPadding(0, delta, 0, delta);
		rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		// The title area is bounded by the back button on the left and the points on the right.
		rlp.addRule(RelativeLayout.RIGHT_OF, backButton.getId());
		rlp.addRule(RelativeLayout.LEFT_OF, pointsView.getId());
		
		this.addView(titleLayout, rlp);
				
		titleView = new TextView(context);
		titleView.setId(6);
		titleView.setSingleLine(true);
		// The title is one line, at most 8 ems wide, cut with an ellipsis at the end.
		titleView.setMaxEms(8);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
		titleView.setTextColor(Color.WHITE);
		titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
				MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
		rlp2.addRule(RelativeLayout.CENTER_VERTICAL);
		
		titleLayout.addView(titleView, rlp2);
		
		int strokeWidth = com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils.dipToPx(context, 1f);
		
		logoView = new TextView(context);
		logoView.setId(7);
		logoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
		// The text is drawn in the bar's color so it shows against the white fill that the logo
		// background paints.
		logoView.setTextColor(this.getBackgroundColor());
		// The extra right and bottom padding of one stroke width matches the inset BackgroundShape
		// uses.
		logoView.setPadding(com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils.dipToPx(context, 3f), 0, 
				com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils.dipToPx(context, 3f) + strokeWidth, strokeWidth);
		// If building the bold-italic span fails, the plain logo text is set instead.
		try {			
			SpannableString spanString = new SpannableString(com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.res.AdsStrings.getLogoText());
		      StyleSpan span = new StyleSpan(android.graphics.Typeface.BOLD_ITALIC);
		      spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		    logoView.setText(spanString);
		} catch (Exception ex) {
			logoView.setText(com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.res.AdsStrings.getLogoText());
		}
		
		// The rounded background is attached after the first layout pass, with strokeWidth as its
		// inset.
		logoView.getViewTreeObserver().addOnGlobalLayoutListener(new LogoLayoutListener(this, strokeWidth));
		
		RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		logoParams.setMargins(com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils.dipToPx(context, 5f), 0, 0, 0);
		logoParams.addRule(CENTER_VERTICAL);
		logoParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
		titleLayout.addView(logoView, logoParams);
		
	}
	
	private void bindInfo() {
		this.setTitle(this.info.title);
		this.setPoints(this.info.points);
		this.setPointsUnit(this.info.pointsUnit);
		// flags is a bit mask: 1 shows the back button, 4 the points and unit, 8 the logo. A
		// hidden back button or points view is INVISIBLE, keeping its space so the title does not
		// shift, while a hidden logo is GONE.
		if ((this.info.flags & 1) != 0) {
			this.setBackBtnVisibility(View.VISIBLE);
		} else {
			this.setBackBtnVisibility(View.INVISIBLE);
		}
		if ((this.info.flags & 4) != 0) {
			this.setPointLayoutVisibility(View.VISIBLE);
		} else {
			this.setPointLayoutVisibility(View.INVISIBLE);
		}
		if ((this.info.flags & 8) != 0) {
			this.setLogoVisibility(View.VISIBLE);
		} else {
			this.setLogoVisibility(View.GONE);
		}
	}
	
	public int getBackgroundColor() {
		return this.backgroundColor;
	}
	
	@Override
	public void onClick(View v) {
		// Only the back button, id 1, is handled; an exception from the listener is swallowed.
		switch (v.getId()) {
		case 1:
			if (this.listener != null) {
				try {
					this.listener.onBackClick();
				} catch (Throwable t) {
					
				}				
			}
			break;
		default:
			break;
		}

	}
	
	public void setBackBtnVisibility(int visibility) {
		if (this.backButton != null) {
			this.backButton.setVisibility(visibility);
		}
	}
	
	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		// Keeps getBackgroundColor in step; the logo's text color is not updated here.
		this.backgroundColor = color;
	}
	
	public void setLogoVisibility(int visibility) {
		if (this.logoView != null) {
			this.logoView.setVisibility(visibility);
		}
	}
	
	public void setPointLayoutVisibility(int visibility) {
		if (this.pointsView != null) {
			this.pointsView.setVisibility(visibility);
		}
		if (this.pointsUnitView != null) {
			this.pointsUnitView.setVisibility(visibility);
		}
	}
	
	/**
	 * 目前没有进行十进制位数的单位分割
	 */
	private String formatPoints(String points) {
		try {
			String v = points;
			// Splits on a literal dot; the integer part is grouped, and only the first part after
			// a dot is appended.
			String[] pArray = v.split("\\.");
			StringBuilder sb = new StringBuilder();
			String nInteger = pArray[0];
			final int DEGREE = 3;
			// Number of three-digit groups, rounded up: length 7 gives 3, and an empty string
			// still gives 1.
			int loop = (nInteger.length() - 1) / DEGREE + 1;
			// Builds from the right, prepending each group and a comma before every group except
			// the leftmost. Example: "1234567.89" yields 567, 234, then 1, giving "1,234,567.89".
			for(int i = 0; i < loop; i++) {
				int start = 0;
				int end = nInteger.length() - i * DEGREE;
				start = end - DEGREE > 0 ? end - DEGREE: start;
				
				sb.insert(0, nInteger.substring(start, end));
				
				if(i != loop - 1) {
					sb.insert(0, ",");
				}
				
			}
			
			if(pArray.length > 1) {
				sb.append(".").append(pArray[1]);
			}
			
			v = sb.toString();
		
			return v;
		} catch (Exception ex) {
		}
		
		// Reached on any exception, such as a null argument, returning the input unchanged.
		return points;		
	}
	
	public void setPoints(String points) {
		if (this.pointsView != null) {
			try {
				// Unlike setTitle and setPointsUnit, a null value is not skipped here.
				SpannableString spanString = new SpannableString(this.formatPoints(points));
				spanString.setSpan(new TypefaceSpan("sans-serif"), 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				this.pointsView.setText(spanString);
			} catch (Exception ex) {
				this.pointsView.setText(points);
			}
		}
	}
	
	public void setPointsUnit(CharSequence text) {
		// A null text is ignored, so the previous text stays shown.
		if (this.pointsUnitView != null && text != null) {
			try {
				SpannableString spanString = new SpannableString(text);
				spanString.setSpan(new TypefaceSpan("sans-serif"), 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				this.pointsUnitView.setText(spanString);
			} catch (Exception ex) {
				this.pointsUnitView.setText(text);
			}
		}
	}
	
	public void setTitle(CharSequence text) {
		if (this.titleView != null && text != null) {
			try {
				SpannableString spanString = new SpannableString(text);
				spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				this.titleView.setText(spanString);
			} catch (Exception ex) {
				this.titleView.setText(text);
			}
		}
	}
}
