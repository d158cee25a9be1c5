/*
 * Abstract contract that reports an item count and binds a RecyclerView view holder for a given
 * position.
 */
package com.cylelio.keyboard.sindhikeypad.club.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemBinder {
    public abstract int getItemCount();

    public abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position);
}
