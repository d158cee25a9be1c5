/*
 * Shows one image Uri in a list row with Glide and reports taps to a callback as the position plus
 * a flag: false for a tap on the row, true for a tap on the cancel icon.
 */
package com.cylelio.keyboard.sindhikeypad.club.f;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cylelio.keyboard.sindhikeypad.R;
import com.cylelio.keyboard.sindhikeypad.club.ViewIds;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    private View view;

    private Function2<? super Integer, ? super Boolean, Unit> onClick;

    public ImageViewHolder(View view, Function2<? super Integer, ? super Boolean, Unit> onClick) {
        super(view);
        this.view = view;
        this.onClick = onClick;
    }

    public final void bind(Uri uri, final int i) {
        if (uri != null) {
            ImageView imageView = (ImageView) this.view.findViewById(ViewIds.ivCancel);
            // 8 is View.GONE and 0 is View.VISIBLE, so position 0 shows no cancel icon and any
            // other position shows it; for example, i = 3 gives 0.
            imageView.setVisibility(i == 0 ? 8 : 0);
            // With no disk cache, an image changed behind the same Uri is loaded again; the same
            // drawable stands in both while loading and on error.
            Glide.with(this.itemView.getContext()).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.ic_add_photo_alternate_24).error(R.drawable.ic_add_photo_alternate_24).into((ImageView) this.view.findViewById(ViewIds.ivMessage));
        }
        // Both listeners are set even when uri is null, and they capture the position i passed to
        // this bind.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                ImageViewHolder.this.getOnClick().invoke(Integer.valueOf(i), Boolean.FALSE);
            }
        });
        ((ImageView) this.view.findViewById(ViewIds.ivCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                ImageViewHolder.this.getOnClick().invoke(Integer.valueOf(i), Boolean.TRUE);
            }
        });
    }

    public final Function2<Integer, Boolean, Unit> getOnClick() {
        return (Function2<Integer, Boolean, Unit>) this.onClick;
    }
}
