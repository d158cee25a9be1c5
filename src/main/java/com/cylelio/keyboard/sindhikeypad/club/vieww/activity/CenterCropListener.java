/*
 * Attached by both activities' populateNativeAd to the native ad's media view; it acts only on
 * child additions.
 */
package com.cylelio.keyboard.sindhikeypad.club.vieww.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

// Makes images added to the ad media view fill it
public final class CenterCropListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewRemoved(View view, View view2) {
    }

    CenterCropListener() {
    }

    @Override
    public void onChildViewAdded(View view, View view2) {
        // Children that are not ImageViews keep their own scale type.
        if (view2 instanceof ImageView) {
            ((ImageView) view2).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
