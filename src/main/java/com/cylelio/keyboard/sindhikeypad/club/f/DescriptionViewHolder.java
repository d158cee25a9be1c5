package com.cylelio.keyboard.sindhikeypad.club.f;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelio.keyboard.sindhikeypad.club.Modell.DeviceInfoItem;
import com.cylelio.keyboard.sindhikeypad.club.Modell.ThemeModel;
import com.cylelio.keyboard.sindhikeypad.club.ViewIds;

import h.c0.c.l_2;
import h.v;

public final class DescriptionViewHolder extends RecyclerView.ViewHolder {

    private View view;

    public DescriptionViewHolder(View view, l_2<? super ThemeModel, v> onClick) {
        super(view);
        this.view = view;
    }

    /**
     * A null item leaves both text views untouched, so a recycled holder keeps the previous row's
     * title and description.
     */
    public final void bind(DeviceInfoItem deviceInfoItem, int i) {
        if (deviceInfoItem != null) {
            TextView textView = (TextView) this.view.findViewById(ViewIds.tvTitle);
            textView.setText(deviceInfoItem.getTitle());
            TextView textView2 = (TextView) this.view.findViewById(ViewIds.tvDescription);
            textView2.setText(deviceInfoItem.getDescription());
        }
    }
}
