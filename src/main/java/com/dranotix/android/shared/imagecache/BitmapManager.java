/*
 * Process-wide image loader. loadBitmap serves a URL's bitmap from the LRU memory cache, or else
 * queues a job on an 8-thread pool. That job tries the file cache, then decodes the supplied bytes
 * or downloads the URL. Handler messages carry the results back to the thread that queued them.
 * imageViews remembers the last URL each WebImageView asked for, and a result is shown only while
 * it still matches that URL, so views reused for another URL never show a late image. Prefetch
 * jobs only fill the file cache, whose files are named by the URL's hash.
 */
package com.dranotix.android.shared.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import androidx.collection.LruCache;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.util.TmUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public enum BitmapManager {
    /**
     * The constructor runs once, on first access, and reads the application context and window
     * manager, so SharedToolkit must already hold the application context by then.
     */
    INSTANCE; // Singleton instance

    private static final boolean DEBUG = false;
    private File fileCacheDir;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private Bitmap placeholder;
    private final int LRU_MAX_CACHE_ENTRIES = 50;
    private final int LRU_MIN_CACHE_ENTRIES = 20;
    /**
     * Maps each view to the URL it most recently requested. Weak keys let a view that nothing else
     * references be collected while its job is pending. The synchronized wrapper is needed because
     * the map is read and written from the calling thread and from the handler.
     */
    private Map<WebImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<WebImageView, String>());
    /**
     * LruCache's default sizeOf counts each entry as 1, so the limit set in the constructor is a
     * bitmap count, not a byte size.
     */
    private final LruCache<String, Bitmap> lruCache;
    boolean fileCachePossible = false;

    /**
     * Set to true on the first successful fetch for any view. No code in this class sets it back
     * except through the public setter.
     */
    private boolean isImageReady = false;
    /**
     * Load and prefetch jobs share these 8 threads, so a burst of prefetches can delay visible
     * loads.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(8);


    /** Drops the images kept in memory (the file cache stays). */
    public void clearCache() {
        lruCache.evictAll();
    }

    public boolean isImageReady() {
        return isImageReady;
    }

    public void setIsImageReady(boolean isImageReady) {
        this.isImageReady = isImageReady;
    }

    public Bitmap.Config getSuggestedBitmapConfig() {
        return bitmapConfig;
    }

    BitmapManager() {
        initializeFileCacheDir();
        WindowManager w = (WindowManager) SharedToolkit.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // 32-bit and 24-bit displays get ARGB_8888, everything else RGB_565
        int windowpixelFormat = w.getDefaultDisplay().getPixelFormat();
        if (windowpixelFormat == PixelFormat.RGBA_8888 ||
                windowpixelFormat == PixelFormat.RGBX_8888 ||
                windowpixelFormat == PixelFormat.RGB_888) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        } else {
            bitmapConfig = Bitmap.Config.RGB_565;
        }
        // Uses one cache entry per 40,000 screen pixels, then clamps the result to 20..50 with the
        // next line. For example, 1080x1920 gives 2,073,600 / 40,000 = 51, which is capped to 50,
        // while 480x800 gives 9, which is raised to 20.
        int entries = Math.min(LRU_MAX_CACHE_ENTRIES, (w.getDefaultDisplay().getWidth() * w.getDefaultDisplay().getHeight() / 40000));
        entries = Math.max(entries, LRU_MIN_CACHE_ENTRIES);

        lruCache = new LruCache<>(entries);
    }

    /**
     * Initializes the file cache directory, removing the previous one and its contents.
     */
    private void initializeFileCacheDir() {
        if (ToolkitHelper.isExternalStorageMounted()) {
            File sdcard = Environment.getExternalStorageDirectory();
            fileCacheDir = new File(sdcard, ToolkitHelper.getFileDirImagecache(SharedToolkit.getApplicationContext()));
        } else {
            File cacheDirectory;
            cacheDirectory = SharedToolkit.getApplicationContext().getCacheDir();
            fileCacheDir = cacheDirectory;
        }
        // The equals check stops this from ever wiping the app's internal cache directory when
        // that directory is the fallback. Only the external image-cache folder from ToolkitHelper
        // is removed.
        if (fileCacheDir.exists() && !fileCacheDir.equals(SharedToolkit.getApplicationContext().getCacheDir())) {
            if (fileCacheDir.isDirectory()) {
                File[] files = fileCacheDir.listFiles();
                if (files != null) {
                    for (File child : files) {
                        child.delete();
                    }
                }
                fileCacheDir.delete();
            } else if (fileCacheDir.isFile()) {
                fileCacheDir.delete();
            }
        }
        fileCacheDir = null;
        // The directory actually used is the app-specific external "imagecache" folder.
        // getExternalFilesDir returns null when external storage is unavailable, and the code then
        // falls back to the internal cache directory.
        fileCacheDir = SharedToolkit.getApplicationContext().getExternalFilesDir("imagecache");
        if (fileCacheDir == null || !fileCacheDir.exists()) {
            fileCacheDir = SharedToolkit.getApplicationContext().getCacheDir();
            if (fileCacheDir != null && !fileCacheDir.exists()) {
                fileCacheDir.mkdirs();
            }
        }
        // fileCachePossible turns true only if a directory ends up existing, and no line here sets
        // it back to false.
        if (fileCacheDir != null && fileCacheDir.exists()) {
            fileCachePossible = true;
        }
    }


    /**
     * Sets a placeholder bitmap.
     */
    public void setPlaceholder(Bitmap bitmap) {
        placeholder = bitmap;
    }

    /**
     * Queue the url, will be load the url and set the image to imageview when it loaded.
     */
    public void queueJob(final String url, final ByteArrayInputStream bis, final WebImageView imageView, final int width, final int height, final boolean forceFetch) {
        // A Handler made with no Looper binds to the calling thread's looper, so queueJob, and
        // therefore loadBitmap on a memory miss, must run on a thread that has one, usually the
        // main thread. The result is delivered on that thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String tag = imageViews.get(imageView);
                // A null tag means the view was cancelled or has already been served, so the late
                // result is dropped.
                if (tag != null) {
                    if (msg.obj != null) {
                        fetchImageSucessful(url, (Bitmap) msg.obj, imageView);
                    } else {
                        fetchImageFailure(imageView, url);
                    }
                }
            }
        };

        pool.submit(new Runnable() {
            @Override
            public void run() {
                long insertStart = System.currentTimeMillis();
                // A file-cache hit is promoted into the memory cache, so the next loadBitmap for
                // this URL completes right away.
                Bitmap bmp = getBitmapFromFileCache(url);
                if (bmp != null) {
                    lruCache.put(url, bmp);
                } else {
                    // downloadBitmap puts a decoded bitmap into the memory cache itself.
                    bmp = downloadBitmap(bis, url);
                    // Only forced fetches are saved to disk. When the download failed, bmp is null
                    // and writeToFileCache returns without writing.
                    if (forceFetch) {
                        writeToFileCache(bmp, url);
                    }
                }

                Message message = Message.obtain();
                // A null obj is how failure is signalled, and it sends handleMessage to
                // fetchImageFailure.
                message.obj = bmp;

                handler.sendMessage(message);
            }
        });
    }

    /**
     * Prefetch image( Only write to fileCache, will not load the bitmap )
     */
    public void queuePrefetchJob(final String url, final Handler handler, final int msgWhat) {
        // When the file is already on disk, the reply is posted at once with arg1 0 and no pool
        // job runs. arg1 1 means prefetchImageFile found no file and tried a download.
        if (isImageFileCached(url)) {
            if (handler != null) {
                Message m = handler.obtainMessage(msgWhat, 0, 0, url);
                handler.sendMessage(m);
            }
            return;
        }
        pool.submit(new Runnable() {
            @Override
            public void run() {
                boolean status = prefetchImageFile(url);
                if (handler != null) {
                    Message m = handler.obtainMessage(msgWhat, status ? 1 : 0, 0, url);
                    handler.sendMessage(m);
                }
            }
        });
    }

    /**
     * Returns true when it tried to download and write the file, and false when the file already
     * existed; in that case it only touches the file's timestamp.
     */
    public boolean prefetchImageFile(String url) {
        if (!isImageFileCached(url)) {
            // downloadBitmap(url) also puts the decoded bitmap into the memory cache as a side
            // effect.
            writeToFileCache(downloadBitmap(url), url);
            return true;
        } else {
            updateFileCache(url);
        }
        return false;
    }

    private void updateFileCache(String url) {
        try {
            String filename = getFilenameForUrl(url);
            File f = new File(fileCacheDir, filename);
            // Sets the modification time to now. Errors are printed and not thrown, so prefetch
            // never fails on this step.
            f.setLastModified(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the bitmap from the memory cache; if it isn't there, queues a background job
     * that tries the file cache and then downloads it.
     */
    public void loadBitmap(final String url, final ByteArrayInputStream bis, final WebImageView imageView, final int width, final int height, final boolean forceFetch) {
        // The view is tagged before the lookup, so any result still pending for a URL it asked for
        // earlier is rejected. A later call for the same view overwrites the tag.
        imageViews.put(imageView, url);

        long insertStart = System.currentTimeMillis();
        Bitmap bitmap = getBitmapFromMemoryCache(url);
        if (bitmap != null) {
            // A memory hit is applied at once on the caller's thread, with no pool job or handler.
            fetchImageSucessful(url, bitmap, imageView);
        } else {
            queueJob(url, bis, imageView, width, height, forceFetch);
        }
    }

    private Bitmap downloadBitmap(ByteArrayInputStream bis, String url) {
        // Bytes supplied by the caller are decoded instead of fetched, and only a null stream
        // falls back to the network.
        if (bis == null) {
            return downloadBitmap(url);
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = bitmapConfig;
        Bitmap bitmap = BitmapFactory.decodeStream(bis, null, opt);
        if (bitmap == null) {
            return null;
        }
        bitmap = Bitmap.createBitmap(bitmap);
        lruCache.put(url, bitmap);
        return bitmap;
    }

    private Bitmap downloadBitmap(String imageUrl) {
        InputStream in = null;
        try {
            in = (InputStream) FirebasePerfUrlConnection.getContent(new URL(imageUrl));
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = bitmapConfig;
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opt);
            if (bitmap == null) {
                return null;
            }
            bitmap = Bitmap.createBitmap(bitmap);
            lruCache.put(imageUrl, bitmap);
            return bitmap;
        } catch (FileNotFoundException fne) {
            Timber.d("BitmapManager[]:" + imageUrl + " " + fne);
            return null;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void writeToFileCache(Bitmap bmp, String url) {
        // Runs initialization again if the directory was removed while the app was running. This
        // also repeats the deletion of the old external image-cache folder.
        if (!fileCacheDir.exists()) {
            initializeFileCacheDir();
        }
        if (!fileCachePossible) {
            return;
        }
        if (bmp == null || TmUtil.isEmpty(url)) {
            return;
        }
        String filename = getFilenameForUrl(url);
        File file = new File(fileCacheDir, filename);
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 100 here.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {

                }
            }
        }
    }

    public Bitmap getBitmapFromMemoryCache(String url) {
        return lruCache.get(url);
    }

    public Bitmap getBitmapFromFileCache(String url) {
        // URLs that TmUtil.isEmpty rejects never reach getFilenameForUrl, whose url.hashCode()
        // call requires a non-null url.
        if (TmUtil.isEmpty(url)) {
            return null;
        }
        String filename = getFilenameForUrl(url);
        Bitmap bitmap = null;
        try {
            File bitmapFile = new File(fileCacheDir, filename);
            if (bitmapFile.exists()) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inPreferredConfig = bitmapConfig;
                bitmap = BitmapFactory.decodeFile(bitmapFile.getPath(), opt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public String getFilenameForUrl(String url) {
        // The file name is the hex form of String.hashCode, read as unsigned. For example, "a"
        // (hash 97) becomes "61", and a hash of -1 becomes "ffffffff". Two URLs with the same
        // hashCode share one file.
        return Integer.toHexString(url.hashCode());
    }

    public File getFileCacheDir() {
        return fileCacheDir;
    }

    public boolean isImageCached(String url) {
        return isImageMemoryCached(url) || isImageFileCached(url);
    }

    public boolean isImageFileCached(String url) {
        if (TmUtil.isEmpty(url)) {
            return false;
        }
        String filename = getFilenameForUrl(url);
        try {
            File bitmapFile = new File(fileCacheDir, filename);
            // This only checks that the file exists and does not check that it decodes.
            return (bitmapFile.exists());
        } catch (Exception fne) {
            fne.printStackTrace();
        }
        return false;
    }

    public boolean isImageMemoryCached(String url) {
        return (getBitmapFromMemoryCache(url) != null);
    }

    private void fetchImageSucessful(String url, Bitmap bitmap, WebImageView imageView) {
        String tag = imageViews.get(imageView);
        // isImageReady is set even when the view has moved on to another URL and this bitmap is
        // not shown.
        setIsImageReady(true);
        if (!TmUtil.isEmpty(tag) && tag.equals(url)) {
            // Removing the entry means each request is served only once, so later results for this
            // view are ignored until loadBitmap tags it again.
            imageViews.remove(imageView);
            imageView.setImageBitmap(bitmap, url);
        }
    }

    private void fetchImageFailure(WebImageView imageView, String url) {
        String tag = imageViews.get(imageView);
        if (!TmUtil.isEmpty(tag) && tag.equals(url)) {
            imageViews.remove(imageView);
            imageView.setDefaultImage();
        }
    }

    public void cancelImageLoading(WebImageView webImageView) {
        if (webImageView != null) {
            // The background job still runs and fills the caches, but its handler callback finds
            // no tag and leaves the view alone.
            imageViews.remove(webImageView);
        }
    }
}
