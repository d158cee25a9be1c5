/*
 * Shows a theme's preview image in a list row and marks it with a tick when its id matches the
 * selected theme stored in preferences. A tap ticks the row at once and passes the ThemeModel to
 * the click callback.
 */
package com.cylelio.keyboard.sindhikeypad.club.f;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelio.keyboard.sindhikeypad.R;
import com.cylelio.keyboard.sindhikeypad.club.Modell.ThemeModel;
import com.cylelio.keyboard.sindhikeypad.club.ViewIds;
import com.cylelio.keyboard.sindhikeypad.club.dataa.AppConstantsKt;
import com.squareup.picasso.Picasso;

import app.core.data.prefs.PrefsHelper;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {

    private View view;

    private Function1<? super ThemeModel, Unit> onClick;

    public ThemeViewHolder(View view, Function1<? super ThemeModel, Unit> onClick) {
        super(view);
        this.view = view;
        this.onClick = onClick;
    }

    /**
     * For a non-null model, loads the image, sets the tap handler, then sets the tick from the
     * stored selection. For example, a stored 3 and a themeId of 3 show ic_tick, while any other
     * id gets a transparent drawable that clears a tick a recycled row may still show. A null
     * model binds nothing and leaves the previous listener in place.
     */
    public final void bind(final ThemeModel themeModel, int i) {
        if (themeModel != null) {
            // Picasso loads the theme's image source into the preview view asynchronously.
            Picasso.get().load(themeModel.getimage_resouce()).into((ImageView) this.view.findViewById(ViewIds.iv_image));
            // A tap sets the tick only on this row; other rows lose theirs only when they are
            // bound again and fail the preference check.
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    ((ImageView) ThemeViewHolder.this.getView().findViewById(ViewIds.chekboz)).setImageResource(R.drawable.ic_tick);
                    // The tick is already set before the callback runs, so the row shows the
                    // selection even before preferences are updated elsewhere.
                    ThemeViewHolder.this.getOnClick().invoke(themeModel);
                }
            });
            // Tick the theme that is currently selected
            if (PrefsHelper.getInstance(this.view.getContext()).getInt(AppConstantsKt.getSelectedThemeKey()) == themeModel.getThemeId()) {
                ((ImageView) this.view.findViewById(ViewIds.chekboz)).setImageResource(R.drawable.ic_tick);
            } else {
                ((ImageView) this.view.findViewById(ViewIds.chekboz)).setImageResource(android.R.drawable.screen_background_light_transparent);
            }
        }
    }

    public final Function1<ThemeModel, Unit> getOnClick() {
        return (Function1<ThemeModel, Unit>) this.onClick;
    }

    public final View getView() {
        return this.view;
    }
}
