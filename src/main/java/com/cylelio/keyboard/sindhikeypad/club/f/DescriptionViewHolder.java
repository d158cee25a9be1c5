/*
 * Binds a DeviceInfoItem's title and description into two text views of a RecyclerView row.
 */
package com.cylelio.keyboard.sindhikeypad.club.f;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelio.keyboard.sindhikeypad.club.Modell.DeviceInfoItem;
import com.cylelio.keyboard.sindhikeypad.club.Modell.ThemeModel;
import com.cylelio.keyboard.sindhikeypad.club.ViewIds;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DescriptionViewHolder extends RecyclerView.ViewHolder {

    private View view;

    public DescriptionViewHolder(View view, Function1<? super ThemeModel, Unit> onClick) {
        super(view);
        this.view = view;
    }

    /**
     * Views are looked up on every bind. A null item binds nothing, so the row keeps whatever text
     * it showed before.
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
