/*
 * Shows ticket details as a full-screen white dialog holding a RecyclerView. newInstance packs the
 * column count and ticket into the fragment arguments. onCreate reads the column count back and
 * creates the presenter. onCreateView builds the toolbar and list, then attaches the presenter.
 * onDestroyView detaches it. setTicketAdapter works only while the view exists, because the list
 * field is assigned in onCreateView.
 */
package com.dranotix.presencesdk.event_tickets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkTheme;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsAdapter;

public class TmxTicketDetailsView extends DialogFragment {
    private int columnCount = 1;
    private TicketDetailsPresenter presenter;
    private RecyclerView ticketDetailsList;

    public static TmxTicketDetailsView newInstance(int columnCount,
                                                   TmxEventTicketsResponseBody.EventTicket ticketDetailsInfo) {
        TmxTicketDetailsView fragment = new TmxTicketDetailsView();
        final Bundle args = new Bundle();
        // The "column-count" key must match the one read in onCreate. If it differs, getInt falls
        // back to 0 and the list gets a single-column linear layout.
        args.putInt("column-count", columnCount);
        args.putSerializable("ticket_details_info_key", ticketDetailsInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields 0. Any value of 0 or 1 later selects LinearLayoutManager, and
            // for example 3 gives a GridLayoutManager with 3 spans.
            columnCount = getArguments().getInt("column-count");
        }
        presenter = new TicketDetailsPresenter();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This empty layout only gives the dialog initial content. DialogFragment later sets the
        // view returned by onCreateView as the dialog's content.
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature must precede setContentView, otherwise Android throws because the
        // window's decor already exists.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // The size is set after setContentView so the window fills the screen instead of
            // wrapping its content.
            dialog.getWindow().setLayout(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle saved) {
        View view = inflater.inflate(R.layout.presence_sdk_fragment_ticketdetailsitem_list, container, false);

        Toolbar toolbar = view.findViewById(R.id.presence_sdk_tb_ticket_details);
        toolbar.setBackgroundColor(PresenceSdkBrandingColor.getBrandingColor(getContext()));
        toolbar.setTitleTextColor(PresenceSdkThemeUtil.getTheme(getContext()).getColor());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TmxTicketDetailsView.this.dismiss();
            }
        });
        // The dark theme gets the black cancel icon and every other theme gets the white one,
        // matching the theme-based title color set above.
        Drawable drawable = (PresenceSdkThemeUtil.getTheme(getActivity()) == PresenceSdkTheme.DARK) ? ContextCompat.getDrawable(getActivity(), R.drawable.presence_sdk_ic_cancel_black) : ContextCompat.getDrawable(getActivity(), R.drawable.presence_sdk_ic_cancel_white);
        toolbar.setNavigationIcon(drawable);

        Context context = view.getContext();
        ticketDetailsList = view.findViewById(R.id.presence_sdk_ticket_details_list);

        if (columnCount <= 1) {
            ticketDetailsList.setLayoutManager(new LinearLayoutManager(context));
        } else {
            ticketDetailsList.setLayoutManager(new GridLayoutManager(context, columnCount));
        }
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        ticketDetailsList.addItemDecoration(dividerItemDecoration);
        // The list's size does not depend on its items, so adapter changes need not trigger a
        // relayout of the RecyclerView itself.
        ticketDetailsList.setHasFixedSize(true);

        // The presenter is attached only after ticketDetailsList is assigned, so a
        // setTicketAdapter call coming from it finds a list to set.
        presenter.attachView(this);
        return view;
    }

    public void setTicketAdapter(TmxTicketDetailsAdapter adapter) {
        ticketDetailsList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with attachView in onCreateView. If the view is recreated, the presenter is
        // attached again to the same fragment.
        presenter.detachView();
    }
}
