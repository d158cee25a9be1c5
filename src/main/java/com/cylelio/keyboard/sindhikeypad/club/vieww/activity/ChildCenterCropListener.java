package com.cylelio.keyboard.sindhikeypad.club.vieww.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

// Makes image children added to the ad's media view fill it with center crop.
public final class ChildCenterCropListener implements ViewGroup.OnHierarchyChangeListener {
    ChildCenterCropListener() {
    }

    /**
     * Only ImageView children are changed. Other child types keep their own scaling.
     */
    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public void onChildViewAdded(View view, View view2) {
        if (view2 instanceof ImageView) {
            ((ImageView) view2).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public void onChildViewRemoved(View view, View view2) {
    }
}
