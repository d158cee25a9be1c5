/*
 * Shows one row per image Uri using the item_feedback_image layout. setItems wraps each Uri in an
 * ImageItem binder and redraws the whole list. onCreateViewHolder gives every ImageViewHolder the
 * click callback taking an Integer and a Boolean, and onBindViewHolder lets the row's binder pass
 * its Uri and position to that holder. getItemViewType is not overridden, so every row has
 * RecyclerView's default type.
 */
package com.cylelio.keyboard.sindhikeypad.club.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelio.keyboard.sindhikeypad.R;
import com.cylelio.keyboard.sindhikeypad.club.adapters.ItemBinder;
import com.cylelio.keyboard.sindhikeypad.club.f.ImageViewHolder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ImageFeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ItemBinder> items;
    private Function2<? super Integer, ? super Boolean, Unit> clickListener;

    public ImageFeedbackAdapter(String nativeAdId, Function2<? super Integer, ? super Boolean, Unit> onThemeClick) {
        this.clickListener = onThemeClick;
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
        // i must be below items.size(); the binder's cast to ImageViewHolder holds because
        // onCreateViewHolder creates only that holder type.
        ItemBinder itemBinder = items.get(i);
        itemBinder.bindViewHolder(viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedback_image, viewGroup, false);
        Function2<? super Integer, ? super Boolean, Unit> listener = this.clickListener;
        return new ImageViewHolder(view, listener);
    }

    public final void setItems(ArrayList<Uri> arrayList) {
        // A null list leaves the adapter empty and still triggers the refresh.
        items.clear();
        int i = 0;

        if (arrayList != null) {
            for (Uri item : arrayList) {
                int nextIndex = i + 1;
                // i only guards against counting past Integer.MAX_VALUE; Kotlin's helper then
                // always throws, so the throw null is not reached.
                if (i >= 0) {
                    items.add(new ImageItem(item));
                    i = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }

        notifyDataSetChanged();
    }


    public enum ImageViewType {
        NATIVE_AD,
        REAL_ITEM
    }


    private static final class ImageItem extends ItemBinder {
        private Uri uri;

        public ImageItem(Uri deviceInfoitem) {
            this.uri = deviceInfoitem;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ((ImageViewHolder) viewHolder).bind(this.uri, i);
        }

        @Override
        public int getItemCount() {
            // Returns REAL_ITEM's ordinal, 1, as a row kind; this adapter never reads it.
            return ImageViewType.REAL_ITEM.ordinal();
        }
    }
}
