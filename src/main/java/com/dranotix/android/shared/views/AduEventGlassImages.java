/*
 * Compound view that inflates a layout holding a background image, a center image and a favorites
 * button, and loads an Event, an Artist or a hero image URL into them. The getters look up each
 * child view once and cache it in a field. For events and artists, the background is drawn at
 * alpha 77 of 255 (about 30% opacity) behind the center image. updateUiHiRes instead hides the
 * center image and shows the background fully opaque. updateFavoritesButton makes the favorites
 * button visible and switches it between its on and off drawables.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.imagecache.PicassoImageView;

import timber.log.Timber;

public class AduEventGlassImages extends RelativeLayout {
  private PicassoImageView image_center;
  private ImageView filter;
  private PicassoImageView image_background;
  private ImageButton favoritesButton;

  public AduEventGlassImages(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.tm_adu_event_image_glass, this);
  }

  public AduEventGlassImages(Context context) {
    super(context);
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.tm_adu_event_image_glass, this);
  }

  /**
   * Reads the image_center field directly instead of calling getCenter_Image, so that getter must
   * have run first, as it does in updateInsetImagesUI(Artist). The cast assumes the center image
   * sits in a FrameLayout. The 225 by 305 values are in pixels.
   */
  public void setArtistLayout() {
    FrameLayout.LayoutParams params =
        (FrameLayout.LayoutParams) image_center.getLayoutParams();
    params.height = 225;
    params.width = 305;
    getCenter_Image().setScaleType(ImageView.ScaleType.FIT_CENTER);
    getCenter_Image().setLayoutParams(params);
  }

  public void setFullSizeLayout() {
    // INVISIBLE hides the center image but keeps its space in the layout, unlike the GONE used by
    // updateUiHiRes.
    getCenter_Image().setVisibility(INVISIBLE);

  }

  public PicassoImageView getBackground_Image() {
    if (image_background == null) {
      image_background = (PicassoImageView) findViewById(R.id.background_picassoimageview);
      // Scaling by 1.05 enlarges the background about 5% on each axis; this happens only once, on
      // the first lookup.
      image_background.setScaleX((float) 1.05);
      image_background.setScaleY((float) 1.05);
    }
    return image_background;
  }

  public PicassoImageView getCenter_Image() {
    if (image_center == null) {
      image_center = (PicassoImageView) findViewById(R.id.center_picassoimageview);
    }
    return image_center;
  }

  public ImageButton getFavoritesButton() {
    if(favoritesButton == null) {
      favoritesButton = (ImageButton) findViewById(R.id.favorites_button);
    }
    return favoritesButton;
  }

  public void updateInsetImagesUI(Event event) {
    // A null event leaves the images as they are and logs nothing.
    if (event == null) {
      return;
    }
    getBackground_Image().setImageAlpha(77);
    getBackground_Image().setScaleType(ImageView.ScaleType.CENTER_CROP);
    getBackground_Image().loadImage(event);
    getCenter_Image().loadImage(event);

    Timber.d("============AduEventGlassImage: Event Details=============");
    Timber.d("eventTitle=" + event.getTitle());
    Timber.d("eventTapId=" + event.getTapId());
    Timber.d("eventImageUrl=" + event.getImageURL());
    Timber.d("eventHasCategoryImage=" + event.hasCategoryImage());
    Timber.d("eventHasUrlImage=" + event.hasUrlImage());
  }

  public void updateUiHiRes(String heroImageUrl) {
    getCenter_Image().setVisibility(View.GONE);
    getBackground_Image().setImageAlpha(255);
    getBackground_Image().setScaleType(ImageView.ScaleType.CENTER_CROP);
    getBackground_Image().loadImage(heroImageUrl);
  }

  public void updateInsetImagesUI(Artist artist) {
    // A null artist leaves the views untouched. The artist layout is applied only when the artist
    // has a URL image.
    if (artist != null) {
      getBackground_Image().loadImage(artist);
      getBackground_Image().setImageAlpha(77);
      getCenter_Image().loadImage(artist);
      if (artist.hasUrlImage()) {
        setArtistLayout();
      }
    }
  }

  public void showFavoritesButton(){
    getFavoritesButton().setVisibility(View.VISIBLE);
  }

  public void updateFavoritesButton(boolean isFavorite){
    showFavoritesButton();

    if(isFavorite){
      getFavoritesButton().setImageDrawable(getResources().getDrawable(R.drawable.tm_button_favorites_on));
    } else {
      getFavoritesButton().setImageDrawable(getResources().getDrawable(R.drawable.tm_button_favorites));
    }
  }

}
