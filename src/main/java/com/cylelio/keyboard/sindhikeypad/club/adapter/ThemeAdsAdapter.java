/*
 * Mixes theme rows with native ad slots in one RecyclerView list. setItemsWithAds builds the
 * binder list, placing empty NativeAdItem slots between ThemeModelItem rows. getItemViewType turns
 * each binder's getItemCount code into view type 0 for ads or 1 for themes, and onCreateViewHolder
 * picks layout and holder from that type. Ad holders get the constructor's ad id string and two
 * callbacks that add or remove entries in nativeAds, keyed by adapter position, and
 * onBindViewHolder copies the entry for the bound position into the ad slot before binding.
 */
package com.cylelio.keyboard.sindhikeypad.club.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.cylelio.keyboard.sindhikeypad.R;
import com.cylelio.keyboard.sindhikeypad.club.Modell.ThemeModel;
import com.cylelio.keyboard.sindhikeypad.club.adapters.ItemBinder;
import com.cylelio.keyboard.sindhikeypad.club.f.NativeAdViewHolder;
import com.cylelio.keyboard.sindhikeypad.club.f.ThemeViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ThemeAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String nativeAdId;
    private ArrayList<ItemBinder> items;
    /**
     * Loaded ads keyed by adapter position; written by the callbacks given to NativeAdViewHolder
     * and read in onBindViewHolder.
     */
    private HashMap<Integer, UnifiedNativeAd> nativeAds;
    private Function1<? super ThemeModel, Unit> themeClickListener;

    public ThemeAdsAdapter(String nativeAdId, Function1<? super ThemeModel, Unit> onThemeClick) {
        this.nativeAdId = nativeAdId;
        this.themeClickListener = onThemeClick;
        this.items = new ArrayList<>();
        this.nativeAds = new HashMap<>();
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
    public int getItemViewType(int i) {
        // Binders return an ordinal from getItemCount: ThemeModelItem gives 1, which maps to
        // REAL_ITEM, and any other value, such as NativeAdItem's 0, maps to NATIVE_AD.
        return (items.get(i).getItemCount() == ThemeAdsAdapter.AdsViewType.REAL_ITEM.ordinal() ? ThemeAdsAdapter.AdsViewType.REAL_ITEM : ThemeAdsAdapter.AdsViewType.NATIVE_AD).ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemBinder listItem = items.get(i);
        ItemBinder itemBinder = listItem;
        if (itemBinder instanceof NativeAdItem) {
            NativeAdItem nativeAdItem = (NativeAdItem) itemBinder;
            // Uses the ad stored for this position, or null if none has been stored, replacing
            // whatever the slot held before.
            nativeAdItem.setNativeAd(this.nativeAds.get(i));
        }
        itemBinder.bindViewHolder(viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == ThemeAdsAdapter.AdsViewType.REAL_ITEM.ordinal()) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme, viewGroup, false);
            final Function1<? super ThemeModel, Unit> listener = this.themeClickListener;
            return new ThemeViewHolder(view, listener);
        }
        View adView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme_admob_native_ad, viewGroup, false);

        final String adId = this.nativeAdId;
        // Remembers a loaded ad for its adapter position
        final class StoreNativeAdCallback extends Lambda implements Function2 {
            StoreNativeAdCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object ad, Object position) {
                // The holder must pass a UnifiedNativeAd and a Number; other types fail these
                // casts with a ClassCastException.
                storeNativeAd((UnifiedNativeAd) ad, ((Number) position).intValue());
                return Unit.INSTANCE;
            }

            public final void storeNativeAd(UnifiedNativeAd nativeAd, int i) {
                getNativeAds().put(i, nativeAd);
            }
        }

        final StoreNativeAdCallback storeCallback = new StoreNativeAdCallback();
        // Forgets the ad stored for an adapter position
        final class RemoveNativeAdCallback extends Lambda implements Function1 {
            RemoveNativeAdCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object position) {
                removeNativeAd(((Number) position).intValue());
                return Unit.INSTANCE;
            }

            public final void removeNativeAd(int i) {
                getNativeAds().remove(Integer.valueOf(i));
            }
        }

        // Whatever the holder passes to these callbacks lands in this adapter's nativeAds, where
        // onBindViewHolder finds it on the next bind of that position.
        return new NativeAdViewHolder(adView, adId, storeCallback, new RemoveNativeAdCallback());
    }

    public final HashMap<Integer, UnifiedNativeAd> getNativeAds() {
        // Returns the live map rather than a copy, so changes made by callers affect later binds.
        return this.nativeAds;
    }

    public final void setItemsWithAds(boolean withAds, ArrayList<ThemeModel> arrayList) {
        // nativeAds is not cleared here, so an ad stored under a position stays attached to
        // whichever ad row lands at that position after the rebuild.
        this.items.clear();
        int i = 0;
        if (arrayList != null) {
            for (ThemeModel item : arrayList) {
                int nextIndex = i + 1;
                if (i >= 0) {
                    // i is the theme's index in arrayList, not its adapter position. With seven
                    // themes the list becomes T0, T1, ad, T2, T3, T4, T5, ad, T6: i equal to 2 and
                    // i equal to 6, where 6 - 2 = 4, get slots, so the ads sit at adapter
                    // positions 2 and 7.
                    if (withAds) {
                        // Ad slots go before the third theme and then before every fourth one
                        if (i == 2) {
                            // The slot starts without an ad; onBindViewHolder fills it from
                            // nativeAds.
                            this.items.add(new NativeAdItem(null));
                        } else if (i > 4) {
                            int shifted = i - 2;
                            if (shifted % 4 == 0) {
                                this.items.add(new NativeAdItem(null));
                            }
                        }
                    }
                    this.items.add(new ThemeModelItem(item));
                    i = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
        notifyDataSetChanged();
    }


    public enum AdsViewType {
        NATIVE_AD,
        REAL_ITEM
    }


    private static final class NativeAdItem extends ItemBinder {
        private UnifiedNativeAd nativeAd;

        public NativeAdItem(UnifiedNativeAd nativeAd2) {
            this.nativeAd = nativeAd2;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ((NativeAdViewHolder) viewHolder).bind(this.nativeAd, i);
        }

        @Override
        public int getItemCount() {
            return AdsViewType.NATIVE_AD.ordinal();
        }

        public final void setNativeAd(UnifiedNativeAd nativeAd2) {
            // Called on every bind of an ad row, so the slot shows the current map entry, even
            // when that is null.
            this.nativeAd = nativeAd2;
        }
    }


    private static final class ThemeModelItem extends ItemBinder {
        private ThemeModel themeModel;

        public ThemeModelItem(ThemeModel themeModel2) {
            this.themeModel = themeModel2;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ((ThemeViewHolder) viewHolder).bind(this.themeModel, i);
        }

        @Override
        public int getItemCount() {
            // 1, the code getItemViewType maps to REAL_ITEM and onCreateViewHolder to the
            // item_theme layout.
            return AdsViewType.REAL_ITEM.ordinal();
        }

    }
}
