package com.dranotix.android.shared.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.category.CategoryImageHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * Picasso based imageview
 */
public class PicassoImageView extends AppCompatImageView {

    public static final int IMAGE_WIDTH_MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int IMAGE_HEIGTH_MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static int TIMER_INITIATION_VALUE = 500;
    public static int TIMER_REPEATATION_VALUE = 100;
    private static final int NO_RES_ID = -1;

    private int height;
    private int width;

    private ScaleType scaleType;
    private BitmapFetcherListener listener;

    private boolean cacheImage;

    /**
     * The key of the image last set on this view
     */
    private String url;

    /**
     * The resource id for the default image
     */
    private int defaultImageRsid = NO_RES_ID;

    /**
     * The resource id for the placeholder image
     */
    private int placeholderResId = NO_RES_ID;

    private boolean skipDefaultFetchingImage;

    /**
     * The high-res url whose fetch may still replace the image on this view
     */
    private String pendingHighResUrl;

    public PicassoImageView(Context context) {
        super(context);
        width = -1;
        height = -1;
        scaleType = ScaleType.CENTER_INSIDE;
        cacheImage = true;
        // Only this constructor forces zero padding, CENTER_INSIDE and adjusted bounds. The XML
        // constructors keep what the attributes and style set.
        super.setPadding(0, 0, 0, 0);
        super.setScaleType(ScaleType.CENTER_INSIDE);
        super.setAdjustViewBounds(true);
        skipDefaultFetchingImage = false;
        resetUrl();
    }

    public void setOnBitmapFetchedListener(BitmapFetcherListener listener) {
        this.listener = listener;
    }

    public PicassoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.webImageViewStyle);
    }

    public PicassoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        width = -1;
        height = -1;
        cacheImage = true;
        // Stores the scale type already applied from XML.
        scaleType = getScaleType();
        resetUrl();
    }

    public void skipDefaultFetchingImage(boolean skip) {
        skipDefaultFetchingImage = skip;
    }

    public void cacheImage(boolean cacheImage) {
        this.cacheImage = cacheImage;
    }

    public void setDefaultImageTo(int defaultImageRsid) {
        this.defaultImageRsid = defaultImageRsid;
    }

    /**
     * Sets the resource id for the placeholder image
     */
    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    /**
     * Sets the key of the image last set on this view
     *
     * @param aUrl the url to set
     */
    private void setUrl(String aUrl) {
        url = aUrl;
    }

    /**
     * Gets the key of the image last set on this view
     *
     * @return the url
     */
    private String getUrl() {
        // getUrl never returns null, so callers can call equals on its result.
        if (url == null) {
            resetUrl();
        }
        return url;
    }

    /**
     * Resets the Url to an empty string
     */
    private void resetUrl() {
        url = "";
    }

    public void setImageScaleType(ScaleType aScaleType) {
        scaleType = aScaleType;
    }

    private ScaleType getImageScaleType() {
        return scaleType;
    }

    @Override
    public void setImageResource(int resId) {
        pendingHighResUrl = null;
        super.setImageResource(resId);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        pendingHighResUrl = null;
        super.setImageBitmap(bm);
    }

    /**
     * applyLayout needs layout params already set on the view, because getLayoutParams() is null
     * before that.
     */
    public void setSize(int adjustedWidth, int adjustedHeight, boolean applyLayout) {
        width = adjustedWidth;
        height = adjustedHeight;
        if (applyLayout) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void setMaximumWidth(double percent) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        if (wm != null) {
            Display display = wm.getDefaultDisplay();

            if (display != null) {
                // percent is out of 100: on a 1080 px wide display, 50 gives a maximum width of
                // 540. This only takes effect while adjustViewBounds is on.
                int adjustedWidth = (int) (display.getWidth() * (percent / 100.0));

                setMaxWidth(adjustedWidth);
            }
        }
    }


    public void setSize(ImageDimension dimensions) {
        setSize(ToolkitHelper.getInteger(getContext(), dimensions.getWidth()), ToolkitHelper.getInteger(getContext(), dimensions.getHeight()), true);
    }

    public void setSize(ImageDimension dimensions, boolean flag) {
        setSize(ToolkitHelper.getInteger(getContext(), dimensions.getWidth()), ToolkitHelper.getInteger(getContext(), dimensions.getHeight()), flag);
    }


    /**
     * Downloads the image with Picasso; falls back to the default image when the url is empty,
     * or when there is no connectivity and no stream was given
     *
     * @param inputStream optional stream of the image
     * @param aUrl        the url to the image to fetch
     */
    public void downloadImage(ByteArrayInputStream inputStream, String aUrl) {
        pendingHighResUrl = null;

        if (TmUtil.isEmpty(aUrl)) {
            setDefaultImage();
            return;
        }

        if (hasConnectivity()) {
            Timber.d("Picasso.downloadImage() DownloadingImage" + aUrl);
            // RGB_565 uses two bytes per pixel and has no alpha, so a 1000x500 image takes about 1
            // MB instead of 2 MB and loses any transparency.
            RequestCreator requestCreator = Picasso.get().load(aUrl).config(Bitmap.Config.RGB_565);

            if (!cacheImage) {
                // NO_CACHE skips Picasso's disk cache for this request. The memory cache is still
                // used.
                requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
            }

            // NO_RES_ID (-1) means no placeholder was set. Any other id is shown while the request
            // runs.
            if (placeholderResId > NO_RES_ID) {
                requestCreator.placeholder(placeholderResId);
            }

            requestCreator.into(this);
        } else if (inputStream != null) {
            return;
        } else {
            // Offline without a stream. The convenience overloads always pass
            // getEmptyInputStream(), which is null, so they always end up here when offline.
            setDefaultImage();
        }
    }

    //Download image from cache
    private void downloadImageFromCache(String aUrl) {
        pendingHighResUrl = null;
        RequestCreator requestCreator = Picasso.get().load(aUrl);
        // OFFLINE serves the image from cache only; a miss goes to onError.
        requestCreator.networkPolicy(NetworkPolicy.OFFLINE);

        requestCreator.into(this, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                // On a cache miss the placeholder is shown and its id becomes the view's key.
                setImageResourceRsid(R.drawable.redesign_card_image_placeholder);
            }
        });
    }


    /**
     * Loads the image at the url unless it is the one last set on this view.
     * The given stream is closed afterwards.
     *
     * @param inputStream optional stream of the image
     * @param url         to the image you want to display
     */
    public void loadImage(ByteArrayInputStream inputStream, String url) {
        try {
            if (TmUtil.isEmpty(url)) { //If string is empty lets get our defaults
                setImageResourceRsid(defaultImageRsid);
                return;
            }

            // The key compared here is written only by setImageResourceRsid, so a load is skipped
            // only when url equals the key recorded there.
            if (TmUtil.isEmpty(getUrl()) || !(getUrl().equals(url))) { //Check to see if the last set url for this view is different then the passed in one
                downloadImage(inputStream, url);
            }

        } finally {
            // Runs on every path, including the early return, so callers must not reuse the stream
            // after this call.
            if (inputStream != null) try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Convenience Method that loads the image at the url without a stream
     *
     * @param url
     */
    public void loadImage(String url) {
        if (TmUtil.isEmpty(url)) { //If string is empty lets get our defaults
            setImageResourceRsid(defaultImageRsid);
            return;
        }

        if (TmUtil.isEmpty(getUrl()) || !(getUrl().equals(url))) { //Check to see if the last set url for this view is different then the passed in one
            downloadImage(getEmptyInputStream(), url);
        }
    }

    private void fetchImageIntoCache(final String highResImageUrl) {
        final PicassoImageView target = this;
        pendingHighResUrl = highResImageUrl;

        // fetch() only fills Picasso's caches. On success the image is loaded again into this
        // view, this time from cache.
        Picasso.get().load(highResImageUrl).fetch(new Callback() {
            @Override
            public void onSuccess() {
                Timber.e("Picasso.fetch() isSuccess");
                if (!highResImageUrl.equals(pendingHighResUrl)) {
                    return;
                }
                // into() on the same target replaces a still-pending thumbnail request.
                // noPlaceholder keeps the current thumbnail on screen until the high-res bitmap
                // arrives.
                Picasso.get().load(highResImageUrl).noPlaceholder().priority(Picasso.Priority.LOW).into(target);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * The thumbnail goes through the key check, but the high-res fetch always runs. An empty
     * highResUrl makes Picasso's load throw.
     */
    public void loadPreviewAndFetchHighResImage(String thumbnailUrl, String highResUrl) {
        loadImage(thumbnailUrl);
        fetchImageIntoCache(highResUrl);
    }

    /**
     * Convenience method for loading an image from an artist.
     * Not all artists contain artwork, if not, fallback onto the category art
     *
     * @param artist for creating the image url
     */
    public void loadImage(Artist artist) {

        if (artist == null || TmUtil.isEmpty(artist.getImageUrl())) { //If string is empty lets get our defaults
            setImageResourceRsid(defaultImageRsid);
            return;
        }

        if (TmUtil.isEmpty(getUrl()) || !(getUrl().equals(artist.getImageUrl()))) { // Check to see if the current set Url is different then the passed in one


            if (artist.hasCategoryImage()) {
                setImageResourceRsid(getCatgoryRsid(artist.getImageUrl()));
            } else if (artist.hasUrlImage()) {
                downloadImage(getEmptyInputStream(), artist.getImageUrl());
            } else {
                setImageResourceRsid(defaultImageRsid);
            }
        }
    }


    /**
     * Convenience method for loading an image from an event.
     *
     * @param event for creating the image url
     */
    public void loadImage(Event event) {

        if (event == null || TmUtil.isEmpty(event.getImageURL())) { //If string is empty lets get our defaults
            setImageResourceRsid(defaultImageRsid);
            return;
        }

        if (TmUtil.isEmpty(getUrl()) || !(getUrl().equals(event.getImageURL()))) { // Check to see if the current set Url is different then the passed in one

            if (event.hasCategoryImage()) {
                setImageResourceRsid(getCatgoryRsid(event.getImageURL()));
            } else if (CategoryImageHelper.isDefaultImageUrl(event.getImageURL())) {
                // Default-image urls show the category image for "CATEGORY_URL:0" instead of being
                // downloaded.
                setImageResourceRsid(getCatgoryRsid("CATEGORY_URL:0"));
            } else if (event.hasUrlImage()) {
                downloadImage(getEmptyInputStream(), event.getImageURL());
            } else {
                setImageResourceRsid(defaultImageRsid);
            }
        }
    }

    /**
     * Convenience method for loading an image from a search item
     *
     * @param event
     * @param url
     */
    public void loadImage(SearchResultsEventData event, String url) {

        // Only event.images() decides whether to load. The image itself comes from url. Unlike the
        // other overloads there is no key check, so the same url is requested again on each call.
        if (event == null || TmUtil.isEmpty(event.images())) {
            setImageResourceRsid(defaultImageRsid);
            return;
        }

        if (CategoryImageHelper.isCategoryImageURL(url)) {
            setImageResourceRsid(getCatgoryRsid(url));
        } else if (CategoryImageHelper.isDefaultImageUrl(url)) {
            setImageResourceRsid(getCatgoryRsid("CATEGORY_URL:0"));
        } else if (!TmUtil.isEmpty(event.images()) && !TmUtil.isEmpty(url)) {
            downloadImage(getEmptyInputStream(), url);
        } else {
            setImageResourceRsid(defaultImageRsid);
        }
    }

    public void loadImageFromCache(Event event) {
        // event must not be null. Without a url image the view is left unchanged.
        if (event.hasUrlImage()) {
            downloadImageFromCache(event.getImageURL());
        }
    }

    /**
     * Gets the category image resource id for a category url
     *
     * @param aUrl to get
     * @return the category image resource id
     */
    public int getCatgoryRsid(String aUrl) {

        int categoryIndex = CategoryImageHelper.getCategoryId(aUrl);
        return SharedToolkit.getCategoryResource().getCategoryImageRsid(categoryIndex);
    }

    /**
     * Sets the url property to the resource id and sets the image resource
     *
     * @param resId to set
     */
    public void setImageResourceRsid(int resId) {
        setImageResourceRsid(resId, true);
    }


    public void setImageResourceRsid(int resId, boolean shouldResetUrl) {
        setImageResourceRsid(resId, String.valueOf(resId), shouldResetUrl);
    }

    /**
     * Records aUrl as the key only when shouldResetUrl is true. The shorter overloads use the
     * resource id in decimal, so an id of 2131230850 gives the key "2131230850".
     */
    public void setImageResourceRsid(int resId, String aUrl, boolean shouldResetUrl) {
        pendingHighResUrl = null;

        if (shouldResetUrl) {
            setUrl(aUrl);
        }

        // Going through Picasso instead of setImageResource replaces any request still pending for
        // this view.
        Picasso.get()
                .load(resId)
                .config(Bitmap.Config.RGB_565)
                .into(this);
    }

    public void setDefaultImage() {
        setDefaultImage(true);
    }

    /**
     * Sets the default image resource as defined by {@link #setDefaultImageTo(int)},
     * unless fetching the default image is skipped
     *
     * @param aShouldResetUrl Whether or not to reset the url string
     */
    public void setDefaultImage(boolean aShouldResetUrl) {

        // When default fetching is skipped, the view keeps its current drawable and key.
        if (!skipDefaultFetchingImage) {
            setImageResourceRsid(defaultImageRsid, aShouldResetUrl);
        }
    }

    /**
     * Verifies that we have any sort of connectivity with the device
     *
     * @return true if connected to the internet
     */
    private boolean hasConnectivity() {
        return SharedToolkit.isConnected();
    }

    public void loadImageLite(Event event) {
        pendingHighResUrl = null;
        // Neither branch records a key, so later key checks do not see images loaded here.
        if (event == null) {
            loadDefaultImage();
            return;
        }

        // If the event has neither a url image nor a category image, the view keeps its current
        // drawable.
        if (event.hasUrlImage()) {
            Picasso.get()
                    .load(event.getImageURL())
                    .placeholder(defaultImageRsid)
                    .into(this);
        } else if (event != null && event.hasCategoryImage()) {
            int categoryId = CategoryImageHelper.getCategoryId(event.getImageURL());
            int rsid = SharedToolkit.getCategoryResource().getCategoryImageRsid(categoryId);

            Picasso.get()
                    .load(rsid)
                    .placeholder(defaultImageRsid)
                    .into(this);
        }
    }

    private void loadDefaultImage() {
        pendingHighResUrl = null;
        Picasso.get()
                .load(defaultImageRsid)
                .into(this);
    }

    /**
     * Always null.
     */
    private ByteArrayInputStream getEmptyInputStream() {
        return null;
    }

    public interface BitmapFetcherListener {
        void onBitmapReceived(Bitmap bitmap);
    }
}
