/*
 * Listens for children added to a ViewGroup and gives each ImageView among them center-crop
 * scaling, leaving other child views unchanged.
 */
package com.cylelio.keyboard.sindhikeypad.club.f;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

// Crops the images that the ad's media view adds
public final class ScaleTypeChildListener implements ViewGroup.OnHierarchyChangeListener {
    ScaleTypeChildListener() {
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // The hierarchy listener sees only direct children, so ImageViews nested deeper keep their
        // scale type.
        if (child instanceof ImageView) {
            ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
