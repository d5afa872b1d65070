/*
 * Renders a ticket stub view into a PNG in the app cache, then builds two intents around that
 * file: one that opens the share options and one analytics broadcast. generateBitmap must run
 * before generateTicketStubShareImageIntent, because the share intent only points at the file
 * cacheDir/tmx-stubs/stub.png, which generateBitmap writes. That file is exposed through a
 * FileProvider whose authority is the package name plus ".fileprovider". The analytics intent
 * carries the same folder and file name as extras.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareTicketStubImageUtil {

  private ShareTicketStubImageUtil() {
  }

  public static void generateBitmap(Context context, View ticketStubLayout) {
    // The ticket-state overlay is hidden so it is left out of the captured image. The finally
    // block shows it again even if writing the file fails.
    View optionsView = ticketStubLayout.findViewById(R.id.presence_sdk_fl_ticket_state);
    optionsView.setVisibility(View.INVISIBLE);
    Bitmap bitmap = cropStubBitmap(ticketStubLayout);
    try {
      File cacheFolder = new File(context.getCacheDir(), "tmx-stubs");
      cacheFolder.mkdirs();
      // Every call writes to the same stub.png, so only the most recently generated stub is kept.
      FileOutputStream fileOutputStream = new FileOutputStream(cacheFolder + "/stub.png");
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
      fileOutputStream.close();
    } catch (IOException exception) {
      exception.printStackTrace();
    } finally {
      optionsView.setVisibility(View.VISIBLE);
      // This turns off the drawing cache that cropStubBitmap turned on during capture.
      ticketStubLayout.setDrawingCacheEnabled(false);
    }
  }

  /**
   * Keeps the top 60% of the view and drops the bottom 40%. For example, a 500px-tall capture
   * gives round(500 * 0.4) = 200, so 300px are kept at full width.
   */
  static Bitmap cropStubBitmap(View ticketStubLayout) {
    ticketStubLayout.setDrawingCacheEnabled(true);
    ticketStubLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    ticketStubLayout.buildDrawingCache();
    Bitmap bitmap = Bitmap.createBitmap(ticketStubLayout.getDrawingCache());
    int heightAfterCrop = (int) Math.round(bitmap.getHeight() * .4);
    heightAfterCrop = bitmap.getHeight() - heightAfterCrop;
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), heightAfterCrop);
  }

  public static Intent getShareAnalyticEventIntent(TmxEventListModel.EventInfo eventInfo) {
    Intent intent = new Intent("com.dranotix.presencesdk.eventanalytic.action.TICKETSTUBIMAGESHARED");
    intent.putExtra("share_ticket_image_path", "tmx-stubs");
    intent.putExtra("share_ticket_image_filename", "/stub.png");
    // With a null eventInfo, the intent still carries the file extras but has no event id or name.
    if (eventInfo != null) {
      intent.putExtra("share_ticket_event_id", eventInfo.mHostEventId);
      intent.putExtra("share_ticket_event_name", eventInfo.mEventName);
    }
    return intent;
  }

  /**
   * Generate ticket stub share image intent to show share options<br>
   * This function should be called only after pre-generating ticket stub image in
   * {@link ShareTicketStubImageUtil#generateBitmap(Context, View)}
   *
   * @param context current activity context
   * @return an intent to show share options
   */
  public static Intent generateTicketStubShareImageIntent(Context context) {
    Intent shareImageIntent = new Intent();
    File cacheFile = new File(context.getCacheDir(), "tmx-stubs");
    // The child "/stub.png" resolves under tmx-stubs, which is the path generateBitmap writes.
    File stubImage = new File(cacheFile, "/stub.png");
    Uri uri = FileProvider
        .getUriForFile(context,
            context.getApplicationContext().getPackageName() + ".fileprovider", stubImage);

    // If no uri is returned, the caller gets an empty intent with no action, type or stream.
    if (uri != null) {
      shareImageIntent.setType("image/*");
      shareImageIntent.setAction(Intent.ACTION_SEND);
      shareImageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      shareImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      shareImageIntent.setDataAndType(uri, context.getContentResolver().getType(uri));
      shareImageIntent.putExtra(Intent.EXTRA_STREAM, uri);
    }
    return shareImageIntent;
  }
}
