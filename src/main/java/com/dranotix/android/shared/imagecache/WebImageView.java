/*
 * Displays an image fetched by URL, or falls back to a default or category resource image.
 * Requests go through the BitmapManager singleton: memory cache first, then a network load when
 * connected, otherwise the file cache or the caller's stream. The view passes itself to
 * BitmapManager so that any pending load can be cancelled. The url field holds the key of what is
 * shown, either a URL or a resource id as text, and loads are skipped when that key already
 * matches. reset cancels pending work and clears the key, so every fresh load starts with it.
 */
package com.dranotix.android.shared.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.category.CategoryImageHelper;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.util.TmUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class WebImageView extends ImageView {

	/**
	 * Both size sentinels are -1. getImageWidth and getImageHeight treat any negative value as
	 * "use the view's current size".
	 */
	public static final int IMAGE_WIDTH_MATCH_PARENT = -1;
	public static final int IMAGE_HEIGTH_MATCH_PARENT = -1;

	/**
	 * These are static, so they are shared by every instance. A memory-cache hit in fetchImage
	 * overwrites them with 50 and 100 for all views from then on.
	 */
	public static int TIMER_INITIATION_VALUE = 500;
	public static int TIMER_REPEATATION_VALUE = 100;

	public interface BitmapFetcherListener {
		public void onBitmapReceived(Bitmap bitmap);
	}

	/**
	 * Called only from setImageBitmap(Bitmap, String), before the bitmap is applied, and only when
	 * the URL differs from the stored key.
	 */
	private BitmapFetcherListener listener;

	private int width = IMAGE_WIDTH_MATCH_PARENT;
	private int height = IMAGE_HEIGTH_MATCH_PARENT;

	private ScaleType scaleType = ScaleType.CENTER_INSIDE;
	private boolean cacheImage = true;
	/**
	 * Holds a URL or String.valueOf of a resource id. Empty means nothing is recorded, so the next
	 * load is never skipped.
	 */
	private String url = "";
	private int defaultImageRsid = -1;
	/**
	 * When true, setDefaultImage does nothing, so no placeholder appears while loading or when
	 * nothing can be fetched.
	 */
	private boolean skipDefaultFetchingImage = false;

	public void setOnBitmapFetchedListener(BitmapFetcherListener listener) {
		this.listener = listener;
	}

	/**
	 * Reports BitmapManager's shared state, not anything specific to this view.
	 */
	public boolean isImageReadyToDisplay() {
		return BitmapManager.INSTANCE.isImageReady();
	}

	// /////////////////////////////////////////////////
	// Constructors
	// /////////////////////////////////////////////////

	public WebImageView(Context context) {
		super(context);

		// default padding, for crispening up image
		super.setPadding(0, 0, 0, 0);

		// default scaling mode, preserve the aspect ratio
		super.setScaleType(ScaleType.CENTER_INSIDE);

		// "bound" the view to the image or margin
		super.setAdjustViewBounds(true);

		resetUrl();

	}

	public WebImageView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.webImageViewStyle);
	}

	public WebImageView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);

		// Copies the scale type resolved from XML attributes and style into the field; only
		// setLayoutParam reads it.
		setImageScaleType(super.getScaleType());

		resetUrl();
	}

	// //////////////////////////////////////////////////
	// Public Methods
	// //////////////////////////////////////////////////

	public void skipDefaultFetchingImage(boolean skipDefaultFetchingImage){
		this.skipDefaultFetchingImage = skipDefaultFetchingImage;
	}

	public void cacheImage(boolean shouldCache) {
		this.cacheImage = shouldCache;
	}

	public void setDefaultImageTo(int rsid) {
		this.defaultImageRsid = rsid;
	}

	private void setUrl(String url) {
		this.url = url;
	}

	private String getUrl() {
		// setUrl stores whatever it receives, including null. Repairing it here lets callers use
		// getUrl().equals without a null check.
		if (url == null) {
			resetUrl();
		}

		return this.url;
	}

	private void resetUrl() {
		this.url = "";
	}

	public void setImageScaleType(ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	private ScaleType getImageScaleType() {
		return this.scaleType;
	}

	/**
	 * sets the image from the given rsid
	 */
	public void setImageResource(int rsid) {
		// Cancelling first stops a pending asynchronous load from replacing this resource later,
		// and clears the key so the next load is not skipped.
		reset();

		super.setImageResource(rsid);
	}

	/**
	 * sets the image from the given bitmap
	 */
	public void setImageBitmap(Bitmap bmp) {
		reset();

		super.setImageBitmap(bmp);
	}

	/**
	 * Sets the tightest possible bounding of the Web Image
	 * 
	 * @param width
	 *            width in pixels
	 * @param height
	 *            height in pixels
	 */
	public void setSize(int width, int height, boolean usingLayoutParams) {
		// These values become the target size passed to BitmapManager.loadBitmap.
		this.width = width;
		this.height = height;

		if (usingLayoutParams) {
			// The view must already have layout params, as it does once inflated or added to a
			// parent, because params is dereferenced without a check.
			ViewGroup.LayoutParams params = this.getLayoutParams();

			params.width = this.width;
			params.height = this.height;
			setLayoutParams(params);

		}
	}

	/**
	 * Sets the maximum width dynamically, in percent
	 * 
	 * @param percent
	 *            percent of the screen size
	 */
	public void setMaximumWidth(double percent) {
		WindowManager wind = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE); // get window Manager
		if (wind != null) {
			Display dispy = wind.getDefaultDisplay(); //get current window
			if (dispy != null) {
				int screenWidth = dispy.getWidth(); //get the width of the screen
				//set the max width
				setMaxWidth((int) ((double) screenWidth * (percent / 100d)));
			}
		}
	}

	/**
	 * Sets the tightest possible bounding of the Web Image
	 * 
	 * @param dimension
	 *            the width & height defined in Shared Toolkit native
	 *            configuration section
	 */
	public void setSize(ImageDimension dimension) {
		// The dimension's width and height are looked up as integers through ToolkitHelper and
		// always applied to the layout params.
		setSize(ToolkitHelper.getInteger(getContext(), dimension.getWidth()),
				ToolkitHelper.getInteger(getContext(), dimension.getHeight()),
				true);
	}

	/**
	 * Sets the tightest possible bounding of the Web Image
	 * 
	 * @param dimension
	 *            the width & height defined in Shared Toolkit native
	 *            configuration section
	 */
	public void setSize(ImageDimension dimension, boolean usingLayoutParams) {
		setSize(ToolkitHelper.getInteger(getContext(), dimension.getWidth()),
				ToolkitHelper.getInteger(getContext(), dimension.getHeight()),
				usingLayoutParams);
	}

	private int getImageHeight() {
		// With height left at -1 this returns getHeight(), which is 0 before the view has been
		// laid out.
		return (height < 0 ? this.getHeight() : height);
	}

	private int getImageWidth() {
		return (width < 0 ? this.getWidth() : width);
	}

	private void fetchImage(ByteArrayInputStream stream, String url) {
		if (TmUtil.isEmpty(url)) {
			setDefaultImage();
		} else {
			Bitmap mapBitmap = BitmapManager.INSTANCE.getBitmapFromMemoryCache(url);

			// The memory cache is checked before connectivity, so a cached image shows even when
			// offline.
			if (mapBitmap != null) {
				TIMER_INITIATION_VALUE = 50;
				TIMER_REPEATATION_VALUE = 100;
				setImageBitmap(BitmapManager.INSTANCE.getBitmapFromMemoryCache(url), url);
			} else if (hasConnectivity()) {
				// Shows the placeholder without storing its key, so the stored key stays empty
				// while the load is pending. A repeated loadImage for the same URL therefore
				// cancels and restarts the load rather than being skipped.
				setDefaultImage(false);
				// Passing this lets BitmapManager deliver the result to this view and lets
				// cancelImageLoading find the request.
				BitmapManager.INSTANCE.loadBitmap(url, stream, this, getImageWidth(), getImageHeight(), cacheImage);
			} else {
				Bitmap fileCacheBitmap = BitmapManager.INSTANCE.getBitmapFromFileCache(url);

				if (fileCacheBitmap != null) {
					setImageBitmap(fileCacheBitmap, url);
				} else if (stream != null) {
					setDefaultImage(false);
					BitmapManager.INSTANCE.loadBitmap(url, stream, this, getImageWidth(), getImageHeight(), cacheImage);
				} else {
					setDefaultImage();
				}

			}

		}
	}

	/**
	 * Loads a static website image using the url provided
	 * 
	 * @param url
	 *            url that will be fetched.
	 */
	public void loadImageOnly(String url) {
		// Unlike loadImage, an empty URL leaves the current image untouched, and the same URL is
		// always fetched again.
		if (TmUtil.isEmpty(url)) {
			return;
		}

		reset();

		fetchImage(getEmptyInputStream(), url);
	}

	public void loadImage(ByteArrayInputStream stream, String url) {
		try {

			if (TmUtil.isEmpty(url)) {
				reset();
				setImageResourceRsid(defaultImageRsid);

			} else if(TmUtil.isEmpty(getUrl()) || !getUrl().equals(url)){
				reset();
				fetchImage(stream, url);
			}

		} finally {
			// The stream is closed on every path, including after it was handed to loadBitmap, so
			// the caller gives up the stream by passing it in.
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * Loads a static website image using the url provided
	 * 
	 * @param url
	 *            url that will be fetched.
	 */
	public void loadImage(String url) {
		if (TmUtil.isEmpty(url)) {
			reset();
			setImageResourceRsid(defaultImageRsid);
		} else if(TmUtil.isEmpty(getUrl()) || !getUrl().equals(url)){
			reset();
			fetchImage(getEmptyInputStream(), url);
		}
	}

	public void loadImage(Artist artist) {
		// Order of preference: category image, then URL image, then the default. A null artist or
		// an empty URL goes straight to the default.
		if (artist != null && !TmUtil.isEmpty(artist.getImageUrl())) {

			if (TmUtil.isEmpty(getUrl()) || (!getUrl().equals(artist.getImageUrl()))) {
				reset();
				if (artist.hasCategoryImage()) {
					setImageResourceRsid(getCatgoryRsid(artist.getImageUrl()));
				} else if (artist.hasUrlImage()) {
					fetchImage(getEmptyInputStream(), artist.getImageUrl());
				} else {
					setImageResourceRsid(defaultImageRsid);
				}
			}
		} else {
			reset();
			setImageResourceRsid(defaultImageRsid);
		}

	}

	public void loadImage(Event event) {

		if (event != null && !TmUtil.isEmpty(event.getImageURL())) {

			if (TmUtil.isEmpty(getUrl()) || (!getUrl().equals(event.getImageURL()))) {
				reset();
				if (event.hasCategoryImage()) {
					setImageResourceRsid(getCatgoryRsid(event.getImageURL()));
				} else if (CategoryImageHelper.isDefaultImageUrl(event.getImageURL())) {// no image url
					// A default-image URL is mapped to category 0's resource.
					setImageResourceRsid(getCatgoryRsid("CATEGORY_URL:0"));
				} else if (event.hasUrlImage()) {
					fetchImage(getEmptyInputStream(), event.getImageURL());
				} else {
					setImageResourceRsid(defaultImageRsid);
				}
			}
		} else {
			reset();
			setImageResourceRsid(defaultImageRsid);
		}

	}

	/**
	 * The URL is parsed to a category id, and SharedToolkit's category resource maps that id to a
	 * drawable id.
	 */
	public int getCatgoryRsid(String imageUrl) {
		int categoryId = CategoryImageHelper.getCategoryId(imageUrl);
		return SharedToolkit.getCategoryResource().getCategoryImageRsid(categoryId);
	}

	public void setImageResourceRsid(int imageRsid) {
		setImageResourceRsid(imageRsid, true);
	}

	public void setImageResourceRsid(int imageRsid, boolean assumeResRsid) {
		setImageResourceRsid(imageRsid, String.valueOf(imageRsid), assumeResRsid);
	}

	/**
	 * The key is compared with the stored URL. Example: setImageResourceRsid(5) stores "5", and a
	 * second identical call does nothing. With assumeResRsid false the key is never stored, so the
	 * image is redrawn each time.
	 */
	public void setImageResourceRsid(int imageRsid, String key, boolean assumeResRsid) {
		String url = getUrl();

		if (TmUtil.isEmpty(url) || !url.equals(key)) {

			if (assumeResRsid) {
				setUrl(key);
			}

			super.setImageBitmap(ResourceImageManager.INSTANCE.getBitmap(imageRsid, getContext()));

		}
	}

	public void setImageBitmap(Bitmap bitmap, String url) {
		String currentUrl = getUrl();

		// An empty url always applies the bitmap; otherwise the bitmap is applied only when url
		// differs from the stored key.
		if (TmUtil.isEmpty(url) || !url.equals(currentUrl)) {
			notifyBitmapReady(bitmap);
			setUrl(url);
			super.setImageBitmap(bitmap);
		}
	}

	private void notifyBitmapReady(Bitmap bitmap) {
		if (listener != null) {
			listener.onBitmapReceived(bitmap);
		}
	}

	@Deprecated
	private void setLayoutParam() {

		// default padding, for crispening up image
		super.setPadding(0, 0, 0, 0);

		// "bound" the view to the image or margin
		super.setAdjustViewBounds(true);

		super.setScaleType(getImageScaleType());
	}

	/**
	 * this method will reset the web image view: cancel any pending request
	 * for this view and clear the current url
	 */
	private void reset() {
		cancelImageLoading();

		resetUrl();

	}

	public void setDefaultImage() {
		this.setDefaultImage(true);
	}

	public void setDefaultImage(boolean assumeDefaultRsid) {
		// When skipping is on, the current image and key stay as they are.
		if(!skipDefaultFetchingImage){
			setImageResourceRsid(defaultImageRsid, assumeDefaultRsid);
		}
	}

	public boolean isImageCached(String url) {
		// Only the memory cache is consulted; an image held only in the file cache reports false.
		return BitmapManager.INSTANCE.isImageMemoryCached(url);
	}

	// //////////////////////////////////////////////////
	// Private Methods
	// //////////////////////////////////////////////////

	private boolean hasConnectivity() {
		return SharedToolkit.isConnected();

	}

	private void cancelImageLoading() {
		BitmapManager.INSTANCE.cancelImageLoading(this);
	}

	public void clearImage(){
		reset();
		// reset ensures that the loading of the image is stopped
		super.setImageDrawable(null);
	}

	public void clearToDefaultImage(){
		reset();
		// Goes through super directly, so no key is stored and the next loadImage call always
		// runs.
		super.setImageBitmap(ResourceImageManager.INSTANCE.getBitmap(defaultImageRsid, getContext()));		
	}

	public void clearToDefaultCategoryImage(Event event){
		reset();
		// -1 is passed to getCategoryBitmap when the event has no category image.
		int categoryId = -1;
		if(event != null && event.hasCategoryImage()){
			categoryId = CategoryImageHelper.getCategoryId(event.getImageURL());
		}
		super.setImageBitmap(ResourceImageManager.INSTANCE.getCategoryBitmap(categoryId, getContext()));
	}

	/**
	 * Synchronous only: there is no network access, no reset and no key update, and pending loads
	 * are not cancelled. Example: a URL image missing from the memory cache falls back to the
	 * default resource.
	 */
	public void loadImageLite(Event event){
		if(event != null){
			Bitmap bitmap = null;
			if(event.hasUrlImage()){
				bitmap = BitmapManager.INSTANCE.getBitmapFromMemoryCache(event.getImageURL());
			}else if(event != null && event.hasCategoryImage()){
				int categoryId = CategoryImageHelper.getCategoryId(event.getImageURL());
				bitmap = ResourceImageManager.INSTANCE.getCategoryBitmap(categoryId, getContext());
			}
			if(bitmap == null){
				bitmap = ResourceImageManager.INSTANCE.getBitmap(defaultImageRsid, getContext());
			}
			super.setImageBitmap(bitmap);
		}else{
			super.setImageBitmap(ResourceImageManager.INSTANCE.getBitmap(defaultImageRsid, getContext()));
		}
	}

	private ByteArrayInputStream getEmptyInputStream(){
		// Always null, meaning "no stream" to fetchImage and loadBitmap.
		return null;
	}
}
