/*
 * Shows one row per DeviceInfoItem using the item_device_info layout. setItems wraps each entry in
 * a ThemeItem binder and redraws the whole list. onCreateViewHolder gives every
 * DescriptionViewHolder the callback that takes a ThemeModel, and onBindViewHolder lets the row's
 * binder pass its entry and position to that holder. With getItemViewType not overridden, every
 * row shares RecyclerView's default type, so one holder class covers the list.
 */
package com.cylelio.keyboard.sindhikeypad.club.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelio.keyboard.sindhikeypad.R;
import com.cylelio.keyboard.sindhikeypad.club.Modell.DeviceInfoItem;
import com.cylelio.keyboard.sindhikeypad.club.Modell.ThemeModel;
import com.cylelio.keyboard.sindhikeypad.club.adapters.ItemBinder;
import com.cylelio.keyboard.sindhikeypad.club.f.DescriptionViewHolder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ItemBinder> items;
    /**
     * Handed unchanged to each holder created; what triggers it is up to DescriptionViewHolder.
     */
    private Function1<? super ThemeModel, Unit> themeClickListener;

    public ThemeAdapter(String nativeAdId, Function1<? super ThemeModel, Unit> onThemeClick) {
        this.themeClickListener = onThemeClick;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        ArrayList<ItemBinder> arrayList = items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // i must be below items.size(); ThemeItem's cast to DescriptionViewHolder holds since that
        // is the only holder this adapter creates.
        ItemBinder itemBinder = items.get(i);
        itemBinder.bindViewHolder(viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_device_info, viewGroup, false);
        Function1<? super ThemeModel, Unit> listener = this.themeClickListener;
        return new DescriptionViewHolder(view, listener);
    }

    public final void setItems(ArrayList<DeviceInfoItem> arrayList) {
        // Drops the old binders first; a null list yields an empty adapter but still notifies.
        items.clear();
        int i = 0;
        if (arrayList != null) {
            for (DeviceInfoItem item : arrayList) {
                int nextIndex = i + 1;
                // The counter only guards against passing Integer.MAX_VALUE, where Kotlin's helper
                // always throws.
                if (i >= 0) {
                    items.add(new ThemeItem(item));
                    i = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }

        notifyDataSetChanged();
    }


    public enum ThemeViewType {
        NATIVE_AD,
        REAL_ITEM
    }


    private static final class ThemeItem extends ItemBinder {
        private DeviceInfoItem entry;

        public ThemeItem(DeviceInfoItem deviceInfoitem) {
            this.entry = deviceInfoitem;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ((DescriptionViewHolder) viewHolder).bind(this.entry, i);
        }

        @Override
        public int getItemCount() {
            // Returns REAL_ITEM's ordinal, 1; nothing in this adapter reads it as a view type.
            return ThemeViewType.REAL_ITEM.ordinal();
        }
    }
}
