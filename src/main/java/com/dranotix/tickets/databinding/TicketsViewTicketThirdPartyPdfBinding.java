/*
 * Binds the nine required children of one inflated ticket layout to typed final fields, among them
 * a download button, a view button, a progress bar with its text, and title and subtitle texts.
 * Inflation and binding are separate steps: inflate builds the tree without attaching it, adds it
 * to the parent only when asked, then hands the root to bind. bind checks each id in the order the
 * fields are declared and stops at the first absent one, so a layout with several missing children
 * reports only the first.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_ticket_third_party_pdf. Its 9 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewTicketThirdPartyPdfBinding implements ViewBinding {
  /**
   * The same object bind received, cast once; getRoot returns it with the narrower
   * ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  /**
   * Typed ImageView, so the view under this id must be an ImageView or a subclass, or bind fails
   * with ClassCastException.
   */
  public final ImageView ticketsBtnCombinedViewDeliveryImage;

  public final TextView ticketsBtnCombinedViewMobileDeliveryTextScanBarcode;

  public final Button ticketsBtnDownloadPdf;

  public final Button ticketsBtnViewPdf;

  /**
   * The progress bar and the texts are separate fields; the binding only stores them and sets no
   * visibility or state on any of them.
   */
  public final ProgressBar ticketsPbDownloadingPdf;

  public final TextView ticketsTvDownloadingPdf;

  public final TextView ticketsViewCaptionBar;

  public final TextView ticketsViewPdfSubtitle;

  public final TextView ticketsViewPdfTitle;

  /**
   * Private and reached only from bind, after all nine lookups returned non-null views.
   */
  private TicketsViewTicketThirdPartyPdfBinding(ConstraintLayout rootView, ImageView ticketsBtnCombinedViewDeliveryImage, TextView ticketsBtnCombinedViewMobileDeliveryTextScanBarcode, Button ticketsBtnDownloadPdf, Button ticketsBtnViewPdf, ProgressBar ticketsPbDownloadingPdf, TextView ticketsTvDownloadingPdf, TextView ticketsViewCaptionBar, TextView ticketsViewPdfSubtitle, TextView ticketsViewPdfTitle) {
    this.rootView = rootView;
    this.ticketsBtnCombinedViewDeliveryImage = ticketsBtnCombinedViewDeliveryImage;
    this.ticketsBtnCombinedViewMobileDeliveryTextScanBarcode = ticketsBtnCombinedViewMobileDeliveryTextScanBarcode;
    this.ticketsBtnDownloadPdf = ticketsBtnDownloadPdf;
    this.ticketsBtnViewPdf = ticketsBtnViewPdf;
    this.ticketsPbDownloadingPdf = ticketsPbDownloadingPdf;
    this.ticketsTvDownloadingPdf = ticketsTvDownloadingPdf;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.ticketsViewPdfSubtitle = ticketsViewPdfSubtitle;
    this.ticketsViewPdfTitle = ticketsViewPdfTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTicketThirdPartyPdfBinding inflate(LayoutInflater inflater) {
    // Leaves the view detached; a parent added later must supply layout params, since a null
    // parent drops the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsViewTicketThirdPartyPdfBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewTicketThirdPartyPdfBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_btn_combined_view_delivery_image;
      // findChildViewById searches below rootView, not rootView itself; if rootView is not a
      // ViewGroup it returns null, so bind throws for this first id.
      ImageView ticketsBtnCombinedViewDeliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCombinedViewDeliveryImage == null) {
        break missingId;
      }

      id = R.id.tickets_btn_combined_view_mobile_delivery_text_scan_barcode;
      TextView ticketsBtnCombinedViewMobileDeliveryTextScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCombinedViewMobileDeliveryTextScanBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_btn_download_pdf;
      Button ticketsBtnDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnDownloadPdf == null) {
        break missingId;
      }

      id = R.id.tickets_btn_view_pdf;
      Button ticketsBtnViewPdf = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnViewPdf == null) {
        break missingId;
      }

      id = R.id.tickets_pb_downloading_pdf;
      ProgressBar ticketsPbDownloadingPdf = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPbDownloadingPdf == null) {
        break missingId;
      }

      id = R.id.tickets_tv_downloading_pdf;
      TextView ticketsTvDownloadingPdf = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvDownloadingPdf == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_pdf_subtitle;
      TextView ticketsViewPdfSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewPdfSubtitle == null) {
        break missingId;
      }

      id = R.id.tickets_view_pdf_title;
      TextView ticketsViewPdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewPdfTitle == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a wrong root type surfaces as ClassCastException only
      // when every child was found.
      return new TicketsViewTicketThirdPartyPdfBinding((ConstraintLayout) rootView, ticketsBtnCombinedViewDeliveryImage, ticketsBtnCombinedViewMobileDeliveryTextScanBarcode, ticketsBtnDownloadPdf, ticketsBtnViewPdf, ticketsPbDownloadingPdf, ticketsTvDownloadingPdf, ticketsViewCaptionBar, ticketsViewPdfSubtitle, ticketsViewPdfTitle);
    }
    // Example: if the first four lookups succeed and tickets_pb_downloading_pdf is absent, id
    // holds that id here, and the message is the fixed prefix followed by a name like
    // package:id/tickets_pb_downloading_pdf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
