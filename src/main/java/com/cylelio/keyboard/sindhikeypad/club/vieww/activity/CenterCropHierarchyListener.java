/*
 * Sets CENTER_CROP scaling on each ImageView added as a direct child of the ViewGroup it listens
 * to; other children and removals are ignored.
 */
package com.cylelio.keyboard.sindhikeypad.club.vieww.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class CenterCropHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    CenterCropHierarchyListener() {
    }

    @Override
    public void onChildViewAdded(View view, View view2) {
        if (view2 instanceof ImageView) {
            ((ImageView) view2).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onChildViewRemoved(View view, View view2) {
    }
}
