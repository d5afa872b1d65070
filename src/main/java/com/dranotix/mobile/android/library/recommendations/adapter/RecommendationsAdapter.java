/*
 * Keeps three inputs that are replaced independently: the artist list, display items keyed by
 * artist id, and image URLs keyed by attraction id. Each setter copies its input into a field
 * collection and refreshes the whole list, so the setters can be called in any order. Only the
 * artist list decides which rows exist. onBindViewHolder joins the two maps to each artist by its
 * artist id, so items or images with no matching artist are never shown.
 */
package com.dranotix.mobile.android.library.recommendations.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.recommendations.model.RecommendationsModel;
import com.dranotix.mobile.android.library.ui.common.ImageLoader;
import com.dranotix.mobile.android.library.util.UniversalWebViewUtils;
import com.dranotix.voltron.datamodel.ArtistRecommendations;
import com.dranotix.voltron.datamodel.DiscoveryMultiAttractionImagesData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a recommendations tab, one per recommended artist: its image (from the attraction
 * images when given, else the artist's own image URL), its name and the number of its recommended
 * events. A tap opens the artist's page.
 */
public class RecommendationsAdapter extends RecyclerView.Adapter<RecommendationsAdapter.ArtistHolder> {

    private final Activity activity;
    private final List<ArtistRecommendations> artists = new ArrayList<>();
    /**
     * When this map holds an entry for an artist id, that entry's name, event count and image URL
     * replace the raw artist's in the row.
     */
    private final Map<String, RecommendationsModel.ArtistItem> artistItems = new HashMap<>();
    /**
     * Keyed by attraction id but read with the artist id, so an artist's image shows only when the
     * two ids are equal.
     */
    private final Map<String, String> mediaUrls = new HashMap<>();

    public RecommendationsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setArtists(List<ArtistRecommendations> artists) {
        // The list is cleared before copying, so a null argument empties the adapter instead of
        // keeping the old rows. The caller's list is not kept, so later changes to it reach the
        // adapter only when it is set again.
        this.artists.clear();
        if (artists != null) {
            this.artists.addAll(artists);
        }
        notifyDataSetChanged();
    }

    public void setArtistItems(Map<String, RecommendationsModel.ArtistItem> artistItems) {
        this.artistItems.clear();
        if (artistItems != null) {
            this.artistItems.putAll(artistItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps, per attraction id, the URL of its first image.
     */
    public void setArtistMedia(DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData artistMedia) {
        // An entry with no id, or with a null or empty image list, is skipped. A later entry with
        // the same id overwrites the URL of an earlier one.
        mediaUrls.clear();
        if (artistMedia != null && artistMedia.multiAttractionImagesList() != null) {
            for (DiscoveryMultiImageData images : artistMedia.multiAttractionImagesList()) {
                List<DiscoveryImageData> list = images.images();
                if (images.id() != null && list != null && !list.isEmpty()) {
                    mediaUrls.put(images.id(), list.get(0).url());
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        // Resets all three collections with a single refresh, while each setter replaces only its
        // own collection.
        artists.clear();
        artistItems.clear();
        mediaUrls.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The maps can hold more or fewer entries than this list without changing the row count.
        return artists.size();
    }

    @NonNull
    @Override
    public ArtistHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommendations_artist_item, parent, false);
        return new ArtistHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ArtistHolder holder, int position) {
        final ArtistRecommendations artist = artists.get(position);
        // item is null when no items were set or none has this id, and each field below then falls
        // back to the raw artist.
        RecommendationsModel.ArtistItem item = artistItems.get(artist.artistId());
        holder.name.setText(item != null ? item.getName() : artist.artistName());
        // Example: with no item, an artist with 3 events counts 3, and a null event list counts 0.
        // When an item exists, its count is used even if the raw list differs.
        int eventCount = item != null ? item.getEventCount()
                : artist.eventList() == null ? 0 : artist.eventList().size();
        // The count is passed twice, once to choose the plural form and once as the format
        // argument.
        holder.detail.setText(activity.getResources().getQuantityString(
                R.plurals.recommendations_event_count, eventCount, eventCount));
        String imageUrl = mediaUrls.get(artist.artistId());
        // An empty attraction URL counts as missing. When an item exists, its URL is used even if
        // empty, and the artist's own URL is not tried.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = item != null ? item.getImageUrl() : artist.artistImageUrl();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.with(activity).load(imageUrl).into(holder.image);
        } else {
            // Holders are recycled, so without this a row with no image would keep the previous
            // row's image.
            holder.image.setImageDrawable(null);
        }
        // The listener is set on every bind, so a recycled row opens the artist it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(UniversalWebViewUtils.createArtistIntent(activity, artist.artistId()));
            }
        });
    }

    /**
     * The three views are looked up once, when the row is created, and bindings reuse them.
     */
    static final class ArtistHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView detail;

        ArtistHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.recommendation_image);
            name = itemView.findViewById(R.id.recommendation_name);
            detail = itemView.findViewById(R.id.recommendation_detail);
        }
    }
}
