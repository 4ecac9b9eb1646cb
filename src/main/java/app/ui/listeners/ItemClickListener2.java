/*
 * Runs one of three click actions on a RecyclerView holder, selected by kind. Kind 0 reports a
 * story click for an audio feed item. Kind 1 sends a user's id to an audio holder's controller as
 * a like. Every other kind gives the bound CountryData to a country holder's controller as the
 * selected country. Holder and payload must have the types the kind expects, or the casts throw
 * ClassCastException.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.verify.ui.CountryData;
import app.verify.ui.CountryViewHolder;
import app.ui.audio.AudioViewHolder;
import app.channel.explore.UserItem;

public final class ItemClickListener2 implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Object payload;

    public ItemClickListener2(RecyclerView.ViewHolder holder, Object payload, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AudioFeedViewHolder feedHolder = (AudioFeedViewHolder) this.holder;
                StoryBaseModel model = (StoryBaseModel) this.payload;
                feedHolder.getController().onStoryClick(model);
                break;
            case 1:
                AudioViewHolder audioHolder = (AudioViewHolder) this.holder;
                UserItem item = (UserItem) this.payload;
                audioHolder.getController().onLikeClick(item.getUserId());
                break;
            // Any kind other than 0 or 1 ends up here, so it always treats the holder as a
            // CountryViewHolder.
            default:
                CountryViewHolder countryHolder = (CountryViewHolder) this.holder;
                CountryData data = (CountryData) this.payload;
                countryHolder.controller.onCountrySelected(data);
                break;
        }
    }
}
