/*
 * Holds one full-size ImageView, added in the constructor below any children inflated from XML.
 * setBackgroundImage changes only that view's scale type and drawable, so the children stay
 * untouched.
 */
package com.zalnonex.wordduel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A FrameLayout that shows a background image behind its children.
 */
public class BackgroundLayout extends FrameLayout {
    private final ImageView imageView;

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added before the children inflated from XML, so it stays first and is drawn below them.
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the drawable centered at its aspect ratio (cropped to the layout), or stretched to fill
     * the whole layout.
     */
    public void setBackgroundImage(int resId, boolean centered) {
        // CENTER_CROP scales evenly and crops the overflow; FIT_XY scales each axis separately, so
        // the image can look distorted.
        imageView.setScaleType(centered ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(resId);
    }
}
