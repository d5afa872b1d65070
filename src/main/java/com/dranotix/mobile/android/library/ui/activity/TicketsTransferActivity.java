/*
 * Lets the user pick a recipient for a list of purchased tickets, add an optional message, and
 * start a transfer through ArtistFetcher, finishing with RESULT_OK when the request succeeds. The
 * ticket list and event arrive as serializable intent extras. The recipient's first name, last
 * name and email, plus an int state, are shared by the suggestion dropdown, the contact-book and
 * add-recipient screens, and the focus handler. Each path that changes the recipient rewrites the
 * input text and then calls refreshDisplay, which toggles the recipient form and sets the submit
 * button from whether all three values are present. Submitting checks connectivity, then the
 * maintenance window, before TransferRequestHandler sends the request and tracking events are
 * logged.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Recipient;
import com.taplytics.sdk.Taplytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmActivityResultCode;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.TicketTransferCompleteParams;
import com.dranotix.android.shared.tracking.TicketTransferSenderInitiateParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.views.AlertDialogBox;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.obrenor.app.ws.ArtistFetcher;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PurchasedTicket;

/**
 * The activity is its own click, item-click and focus listener, and onClick tells its three
 * buttons apart by comparing view references.
 */
public class TicketsTransferActivity extends AbstractActivity implements View.OnClickListener,
	AdapterView.OnItemClickListener, View.OnFocusChangeListener {

    private static final int STATE_NONE = 0; // state before user has
					     // specified recipient
    private static final int STATE_RECIPIENT_CHOSEN = 1;
    /**
     * Set when the recipient comes back from the contact book or the add-recipient screen, while
     * STATE_RECIPIENT_CHOSEN marks a pick from the suggestion dropdown.
     */
    private static final int STATE_RECIPIENT_CONTACT_CHOSEN = 2;
    /**
     * Starting state. The first refreshDisplay call only moves it to STATE_NONE and leaves the
     * form as the layout set it.
     */
    private static final int STATE_TEXT_ENTERED_ONLY = 3;

    /**
     * The recipient values start empty rather than null, so isRecipientComplete is false and
     * updateRecipientField shows a single space until a recipient is chosen.
     */
    private String recipientEmail = "";
    private String recipientLastName = "";
    private String recipientFirstName = "";
    private EditText messageEdit;
    private TextView statusText;
    private TextView policyText;
    private View containerView;
    private LinearLayout permissionContainer;
    private Button submitButton;
    private ImageButton contactBookButton;
    private Button addRecipientButton;
    private AutoCompleteTextView recipientInput;
    private int state = STATE_TEXT_ENTERED_ONLY;
    private RecipientSuggestionAdapter suggestionAdapter;
    private DataSetObserver dataObserver;
    private Event event;
    private TransferRequestHandler transferHandler;
    /**
     * The same list is sent with the request, tracked once per ticket and turned into seat ids on
     * success.
     */
    private List<PurchasedTicket> tickets;

    private void setState(int newState) {
	this.state = newState;
    }

    private int getState() {
	return this.state;
    }

    @Override
    public void onBackPressed() {
	// Back, and the toolbar home button through onOptionsItemSelected, always return
	// RESULT_CODE_BACK with the launching intent. This keeps it apart from the RESULT_OK that a
	// finished transfer sends.
	setResult(TmActivityResultCode.RESULT_CODE_BACK, getIntent());
	finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	case android.R.id.home:
	    onBackPressed();
	    return true;
	}
	return super.onOptionsItemSelected(item);

    }

    @Override
    public void onCreate(Bundle instanceState) {
	super.onCreate(instanceState);

	// The extra is cast to ArrayList, so the launcher must store a serializable ArrayList under
	// this key. If it is absent, buildTicketCountText shows the bare label.
	this.tickets = (ArrayList<PurchasedTicket>) getIntent().getSerializableExtra(
		"BUNDLE_KEY_PURCHASE_TICKET_LIST");
	this.event = (Event) getIntent().getSerializableExtra("BUNDLE_KEY_EVENT");

	// setStatusText and updateRecipientField each skip their view while it is still null.
	setStatusText(buildTicketCountText(tickets));
	updateRecipientField();
	
    }

    /**
     * Starts from the label and appends the plural count only for a non-empty list. For 3 tickets
     * the result is the label, a space and the ticketCount plural formatted with 3; null or empty
     * gives the label alone.
     */
    private String buildTicketCountText(List<PurchasedTicket> tickets) {
	String value = getString(ResourceIds.StringIds.ticketCountLabel);
	if (tickets != null && tickets.size() > 0) {
	    int count = tickets.size();
	    value += " "
		    + getResources().getQuantityString(ResourceIds.PluralIds.ticketCount, count,
			    count);
	}
	return value;
    }

    private void updateRecipientField() {
	// Joins the names with a space, so "First" and "Last" show "First Last" and two empty names
	// show " ". Setting the text fires emailWatcher, which disables submit for non-email text, so
	// callers run refreshDisplay afterwards to restore the state from isRecipientComplete.
	String value = getRecipientFirstName() + " "
		+ getRecipientLastName();
	if (recipientInput != null) {
	    recipientInput.setText(value);
	}
    }

    /**
     * Does nothing. Unqualified cancelRequest calls inside TransferRequestHandler go to the
     * handler's own method, not to this one.
     */
    @Override
    protected void cancelRequest() {
    }

    @Override
    protected void onCreated(Bundle instanceState) {
	// The layout must be set before initViews looks up its views.
	setContentView(ResourceIds.LayoutIds.ticketsTransferActivity);
	setToolbar(findViewById(ResourceIds.ViewIds.toolbar));
	initViews();
	// showSoftInput relies on initViews having already set recipientInput.
	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(recipientInput, 0);
    }

    private void initViews() {
	setTitle(getString(ResourceIds.StringIds.transferTitle));
	permissionContainer = (LinearLayout) findViewById(ResourceIds.ViewIds.permissionContainer);
	submitButton = (Button) findViewById(ResourceIds.ViewIds.submitButton);
	submitButton.setOnClickListener(this);
	messageEdit = (EditText) findViewById(ResourceIds.ViewIds.messageEdit);
	statusText = (TextView) findViewById(ResourceIds.ViewIds.statusText);
	addRecipientButton = (Button) findViewById(ResourceIds.ViewIds.addRecipientButton);
	addRecipientButton.setOnClickListener(this);
	initPolicyText();
	contactBookButton = (ImageButton) findViewById(ResourceIds.ViewIds.contactBookButton);
	contactBookButton.setOnClickListener(this);
	suggestionAdapter = new RecipientSuggestionAdapter(getApplicationContext(), ContactSource.getInstance());
	// The notification runs before the observer is registered, so it does not call refreshDisplay
	// while recipientInput is still unassigned.
	suggestionAdapter.notifyDataSetChanged();
	suggestionAdapter.registerDataSetObserver(getDataObserver());
	recipientInput = (AutoCompleteTextView) findViewById(ResourceIds.ViewIds.recipientInput);
	// Wiring is skipped if the activity is already finishing or the layout has no recipient input.
	if (!isFinishing() && recipientInput != null && suggestionAdapter != null) {
	    recipientInput.setAdapter(suggestionAdapter);
	    recipientInput.setOnItemClickListener(this);
	    // A threshold of 1 shows suggestions after the first typed character.
	    recipientInput.setThreshold(1);
	    recipientInput.setOnFocusChangeListener(this);
	    // emailWatcher is a field initializer, so it already exists when this runs.
	    recipientInput.addTextChangedListener(emailWatcher);
	}
    }

    /**
     * Creates the observer once, so the adapter always gets the same instance, and each data
     * change reruns refreshDisplay.
     */
    private DataSetObserver getDataObserver() {
	if (dataObserver == null) {
	    dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
		    super.onChanged();
		    refreshDisplay();
		}
	    };
	}
	return dataObserver;
    }

    /**
     * Picked states hide the form. In STATE_NONE the form shows only while the input has text. The
     * last step recomputes submit from the three recipient values, overriding whatever
     * emailWatcher last set.
     */
    private void refreshDisplay() {
	Logger2.debug("update Display: state =  " + getState());
	switch (getState()) {
	case STATE_RECIPIENT_CHOSEN:
	    setFormVisible(false);
	    break;

	case STATE_RECIPIENT_CONTACT_CHOSEN:
	    setFormVisible(false);
	    break;

	// The next call after this one goes to the default branch.
	case STATE_TEXT_ENTERED_ONLY:
	    setState(STATE_NONE);
	    break;

	default:
	    if (StringUtils.isEmpty(recipientInput.getText().toString())) {
		setFormVisible(false);
	    } else {
		setFormVisible(true);
	    }
	    break;
	}
	setSubmitEnabled(isRecipientComplete());
    }

    /**
     * Color and enabled flag always change together, so the button's look matches whether it
     * accepts clicks.
     */
    private void setSubmitEnabled(boolean enabled) {
	if (enabled) {
	    submitButton.setBackgroundColor(getResources().getColor(ResourceIds.ThemeIds.enabledButtonColor));
	} else {
	    submitButton.setBackgroundColor(getResources().getColor(ResourceIds.ThemeIds.disabledButtonColor));
	}
	submitButton.setEnabled(enabled);
    }

    /**
     * With clearText, emptying the input also fires emailWatcher and disables submit. Passing
     * false keeps the shown name, as onFocusChange does for a contact-book recipient.
     */
    private void clearRecipient(boolean clearText) {
	this.recipientFirstName = "";
	this.recipientLastName = "";
	this.recipientEmail = "";
	setState(STATE_NONE);
	if (clearText) {
	    recipientInput.setText("");
	}
    }

    private void setRecipient(String firstName, String lastName, String email, int state) {
	// Clearing first empties the input, so callers rewrite it afterwards through
	// updateRecipientField or setText.
	clearRecipient(true);
	this.recipientEmail = email;
	this.recipientLastName = lastName;
	this.recipientFirstName = firstName;
	// The state must be one of the STATE_ constants, since refreshDisplay and onFocusChange branch
	// on it.
	setState(state);
    }

    /**
     * Indicates we have email, first and last name
     * 
     * @return true when all three recipient values are set
     */
    private boolean isRecipientComplete() {
	return !StringUtils.isEmpty(getRecipientEmail()) && !StringUtils.isEmpty(getRecipientLastName())
		&& !StringUtils.isEmpty(getRecipientFirstName());
    }

    private String getRecipientLastName() {
	return recipientLastName;
    }

    private String getRecipientFirstName() {
	return recipientFirstName;
    }

    private String getRecipientEmail() {
	return recipientEmail;
    }

    /**
     * The event must be non-null here, as its time zone id is read unconditionally. An id TimeZone
     * does not recognize resolves to GMT rather than failing.
     */
    private boolean isInMaintenanceWindow() {
	TimeZone zone = TimeZone.getDefault();
	// Prefer the event's own time zone when it is known
	return ToolkitHelper.inServerMaintenanceWindow(this,
		!StringUtils.isEmpty(event.getTimeZone()) ? TimeZone.getTimeZone(event.getTimeZone()) : zone);
    }

    /**
     * The button listener does nothing, so closing the dialog leaves the user here with the
     * recipient and message kept for a retry.
     */
    private void showMaintenanceDialog() {
	String message = getString(ResourceIds.StringIds.maintenanceMessage);
	AlertDialogBox.createNotificationDialog(this, getString(ResourceIds.StringIds.maintenanceTitle), message,
		new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    }
		}).show();
    }

    /**
     * Like the maintenance dialog, closing it keeps the current recipient and message.
     */
    private void showNoConnectionDialog() {
	String message = getString(ResourceIds.StringIds.noConnectionMessage);
	AlertDialogBox.createNotificationDialog(this, getString(ResourceIds.StringIds.noConnectionTitle), message,
		new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    }
		}).show();
    }

    /**
     * On click.
     * 
     * @param v
     *            the clicked view
     */
    @Override
    public void onClick(View v) {
	// Connectivity is checked before the maintenance window, so an offline device sees only the
	// no-connection dialog.
	if (v == submitButton) {
	    Logger2.debug("TicketsTransferActivity.onClick() - getTicketTransferButton() ");
	    if (!SharedToolkit.isConnected(getApplicationContext())) {
		showNoConnectionDialog();
	    } else if (isInMaintenanceWindow()) {
		showMaintenanceDialog();
	    } else {
		transferTickets();
	    }
	} else if (v == addRecipientButton) {
	    Logger2.debug("TicketsTransferActivity.onClick() - getAddRecipientButton()");
	    // The current recipient is discarded first, so the add-recipient screen opens with empty
	    // extras.
	    clearRecipient(true);
	    updateRecipientField();
	    refreshDisplay();
	    openAddRecipient();
	} else if (v == contactBookButton) {
	    // The picked contact returns in onActivityResult under ACTIVITY_CODE_CONTACTLIST.
	    startActivityForResult(new Intent(getApplicationContext(), TicketsTransferAndroidContactBookActivity.class),
		    ActivityResultCode.ACTIVITY_CODE_CONTACTLIST);
	}
    }

    /**
     * Reads the policy URL from app preferences and passes it unchanged to WebViewActivity with a
     * localized page title.
     */
    private void openTransferPolicy() {
	String transferPolicyUrl = AppPreference.getTransferPolicyUrl(getApplicationContext());
	Intent intent = new Intent(this, WebViewActivity.class);
	intent.putExtra("URL", transferPolicyUrl);
	intent.putExtra("PAGE_TITLE", getString(ResourceIds.StringIds.transferPolicyTitle));
	startActivity(intent);
    }

    private void initPolicyText() {
	if (policyText == null) {
	    policyText = (TextView) findViewById(ResourceIds.ViewIds.transferPolicyText);
	    String prefix = getString(ResourceIds.StringIds.transferPolicyPrefix) + " ";
	    String linkText = getString(ResourceIds.StringIds.transferPolicyLink);
	    // LinkMovementMethod routes taps on the text to the ClickableSpan below; without it the
	    // link would not respond.
	    policyText.setMovementMethod(LinkMovementMethod.getInstance());
	    SpannableString spannable = new SpannableString(prefix + linkText);
	    int start = prefix.length();
	    // The span covers only the link. A 10-character prefix becomes 11 with the space, so a
	    // 6-character link spans 11 to 17.
	    int end = linkText.length() + start;
	    // Only the link part opens the transfer policy page
	    spannable.setSpan(new ClickableSpan() {
		@Override
		public void onClick(View view) {
		    openTransferPolicy();
		}

		@Override
		public void updateDrawState(TextPaint paint) {
		    // Uses the paint's own link color and drops the underline that ClickableSpan draws by
		    // default.
		    paint.setColor(paint.linkColor);
		    paint.setUnderlineText(false);
		}
	    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    spannable.setSpan(new TextAppearanceSpan(getApplicationContext(),
		    ResourceIds.ThemeIds.policyLinkTextAppearance), start, end, 0);
	    policyText.setText(spannable);
	}
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Any add-recipient result other than RESULT_CODE_OK wipes the recipient, and a RESULT_CODE_OK
	// result must carry data with the three name/email extras.
	if (requestCode == ActivityResultCode.ACTIVITY_CODE_ADD_RECIPIENT_ACTIVITY) {
	    if (resultCode == ActivityResultCode.RESULT_CODE_OK) {
		String firstName = data.getStringExtra("BUNDLE_KEY_FIRST_NAME");
		String lastName = data.getStringExtra("BUNDLE_KEY_LAST_NAME");
		String email = data.getStringExtra("BUNDLE_KEY_EMAIL");
		setRecipient(firstName, lastName, email, STATE_RECIPIENT_CONTACT_CHOSEN);
		Logger2.debug("TicketsTransferActivity.onActivityResult() firstname: " + firstName);
		Logger2.debug("TicketsTransferActivity.onActivityResult() lastname: " + lastName);
		Logger2.debug("TicketsTransferActivity.onActivityResult() email: " + email);
		// Focus moves to the message field so the user can type it next.
		messageEdit.setFocusableInTouchMode(true);
		messageEdit.requestFocus();
		Logger2.debug("onActivityResult: ");
	    } else {
		clearRecipient(true);
	    }
	    // After either branch the input is rewritten from the recipient fields; after a cancel
	    // this shows " ".
	    updateRecipientField();
	    refreshDisplay();
	} else if (requestCode == ActivityResultCode.ACTIVITY_CODE_CONTACTLIST
		&& resultCode == ActivityResultCode.RESULT_CODE_OK) {
	    String firstName = data.getStringExtra("BUNDLE_KEY_FIRST_NAME");
	    String lastName = data.getStringExtra("BUNDLE_KEY_LAST_NAME");
	    String email = data.getStringExtra("BUNDLE_KEY_EMAIL");
	    setRecipient(firstName, lastName, email, STATE_RECIPIENT_CONTACT_CHOSEN);
	    Logger2.debug("TicketsTransferActivity.onActivityResult() firstname: " + firstName);
	    Logger2.debug("TicketsTransferActivity.onActivityResult() lastname: " + lastName);
	    Logger2.debug("TicketsTransferActivity.onActivityResult() email: " + email);
	    // Writes the name directly with the same space join, then refreshDisplay restores the
	    // submit state that the text change disabled.
	    recipientInput.setText(firstName + " " + lastName);
	    refreshDisplay();
	}
    }

    private View getContainerView() {
	if (containerView == null) {
	    // Looked up once and cached, since setFormVisible runs on every refresh.
	    containerView = findViewById(ResourceIds.ViewIds.recipientForm);
	}
	return containerView;
    }

    private String getMessage() {
	// Collapses each run of line breaks into one space, so "Hi\r\n\nsee you" becomes "Hi see you".
	return messageEdit.getText().toString().replaceAll("[\r\n]+", " ");
    }

    private void setFormVisible(boolean visible) {
	// When the form is shown the window pans; when it is hidden the window resizes.
	getContainerView().setVisibility(visible ? View.VISIBLE : View.GONE);
	getWindow().setSoftInputMode(visible ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
		: WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onItemClick(AdapterView<?> recipAdapter, View view, int position, long id) {
	clearRecipient(true);
	// The suggestion comes from the adapter's selected suggestion, not from the position or id
	// passed in.
	RecipientSuggestion suggestion = suggestionAdapter.getSelectedSuggestion();
	setRecipient(suggestion.getFirstName(), suggestion.getLastName(), suggestion.getEmail(),
		STATE_RECIPIENT_CHOSEN);
	// An incomplete suggestion sends the user to the add-recipient screen prefilled with whatever
	// values it had.
	if (!suggestion.isComplete()) {
	    openAddRecipient();
	} else {
	    updateRecipientField();
	    refreshDisplay();
	    messageEdit.setFocusableInTouchMode(true);
	    messageEdit.requestFocus();
	}
    }

    /**
     * The extras may be empty strings. The screen's result returns under
     * ACTIVITY_CODE_ADD_RECIPIENT_ACTIVITY.
     */
    private void openAddRecipient() {
	Intent intent = new Intent(getApplicationContext(), TicketsTransferAddRecipientActivity.class);
	intent.putExtra("BUNDLE_KEY_FIRST_NAME", getRecipientFirstName());
	intent.putExtra("BUNDLE_KEY_LAST_NAME", getRecipientLastName());
	intent.putExtra("BUNDLE_KEY_EMAIL", getRecipientEmail());
	startActivityForResult(intent, ActivityResultCode.ACTIVITY_CODE_ADD_RECIPIENT_ACTIVITY);
    }

    private void transferTickets() {
	// Without a full recipient, submit opens the add-recipient screen instead. This includes
	// submit enabled by emailWatcher for a typed email, since typing never sets the recipient
	// fields.
	if (isRecipientComplete()) {
	    hideKeyboard();
	    Recipient recipient = new Recipient();
	    String logMessage = "TicketsTransferActivity transferTicket() firstname:" + getRecipientFirstName()
		    + ", lastname:" + getRecipientLastName() + ", email:" + getRecipientEmail();
	    Logger2.debug(logMessage);
	    recipient.setEmail(getRecipientEmail());
	    recipient.setFname(getRecipientFirstName());
	    recipient.setLname(getRecipientLastName());
	    // The request is sent before tracking. Tracking needs a non-null event, as its artist and
	    // venue are read.
	    getTransferHandler().transfer(recipient, tickets, getMessage());
	    // All tracking below, including trackTransferInitiated, is skipped when no Tracker is
	    // available.
	    Tracker tracker = SharedToolkit.getTracker();
	    if (tracker != null) {
		TrackerParams params = new TrackerParams();
		params.setEventParam(event);
		params.setArtistParam(event.getHeadlinerArtist());
		params.setVenueParam(event.getVenue());
		params.setPurchasedTickets(tickets);
		params.setSearchTerm(getMessage());
		// Counts as resale only when every ticket is a resale ticket
		boolean allResale = !tickets.isEmpty();
		for (PurchasedTicket ticket : tickets) {
		    if (!ticket.isResale()) {
			allResale = false;
			break;
		    }
		}
		if (allResale) {
		    params.setTicketType("Resale");
		} else {
		    params.setTicketType("Primary");
		}
		tracker.ticketTransferInitiated(params);
		Taplytics.logEvent("TransferInit");
		trackTransferInitiated();
	    }
	} else {
	    openAddRecipient();
	}
    }

    /**
     * Uses the focused view's window token. When nothing has focus the keyboard is left alone.
     */
    private void hideKeyboard() {
	View currentFocus = getCurrentFocus();
	if (currentFocus != null) {
	    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
		    .hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
    }

    /**
     * One handler per activity, so a second transfer reuses it and cancels any request still
     * pending.
     */
    private TransferRequestHandler getTransferHandler() {
	if (transferHandler == null) {
	    transferHandler = new TransferRequestHandler();
	}
	return transferHandler;
    }

    /**
     * Logs one initiate event per ticket with quantity 1. Delivery type is empty when the ticket
     * has no delivery option, and inventory type is "resale" or "primary".
     */
    private void trackTransferInitiated() {
	if (!StringUtils.isEmpty(tickets)) {
	    for (PurchasedTicket ticket : tickets) {
		String deliveryType = ticket.getDeliveryOption() != null ? ticket.getDeliveryOption().getTitle() : "";
		String inventoryType = ticket.isResale() ? "resale" : "primary";
		String ticketTypeId = ticket.getTicketTypeId();
		String section = ticket.getSection();
		String row = ticket.getRow();
		String seat = ticket.getSeat();
		String orderNumber = ticket.getOrderNumber();
		SharedToolkit.getEventTracker()
			.logEvent(new TicketTransferSenderInitiateParams.Builder(buildSharedParams())
				.orderId(orderNumber).ticketType(ticketTypeId).deliveryType(deliveryType)
				.inventoryType(inventoryType).quantity(1).recipientEmail(recipientEmail)
				.section(section).row(row).seat(seat).build());
	    }
	}
    }

    /**
     * Same per-ticket fields as trackTransferInitiated, logged as complete events after the
     * request succeeds.
     */
    private void trackTransferCompleted() {
	if (!StringUtils.isEmpty(tickets)) {
	    for (PurchasedTicket ticket : tickets) {
		String deliveryType = ticket.getDeliveryOption() != null ? ticket.getDeliveryOption().getTitle() : "";
		String inventoryType = ticket.isResale() ? "resale" : "primary";
		String ticketTypeId = ticket.getTicketTypeId();
		String section = ticket.getSection();
		String row = ticket.getRow();
		String seat = ticket.getSeat();
		String orderNumber = ticket.getOrderNumber();
		SharedToolkit.getEventTracker()
			.logEvent(new TicketTransferCompleteParams.Builder(buildSharedParams())
				.deliveryType(deliveryType).inventoryType(inventoryType).orderId(orderNumber)
				.quantity(1).recipientEmail(recipientEmail).ticketType(ticketTypeId)
				.section(section).row(row).seat(seat).build());
	    }
	}
    }

    /**
     * Builds the shared tracking context from stored market info plus the event, its promoter and
     * venue; the event must be non-null.
     */
    private SharedParams buildSharedParams() {
	return new SharedParams.MapBuilder().initWithStoredMarketInfo().initWithEvent(event)
		.initWithPromoter(event.getPromoter()).initWithVenue(event.getVenue()).build();
    }

    /**
     * Progress is hidden first. The dialog's button finishes the activity without calling
     * setResult, and no dialog is shown when the activity is already finishing.
     */
    private void showTransferError(Throwable error) {
	hideProgress();
	if (!isFinishing()) {
	    AlertDialogBox.createErrorDialog(this, null, error, new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		    dialog.dismiss();
		    finish();
		}
	    }).show();
	}
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	Tracker tracker = SharedToolkit.getTracker();
	// Only the contacts read request is handled, and an empty grantResults array is ignored.
	if (requestCode == PermissionUtil.TM_PERMISSION_REQUEST_CONTACTS_READ && grantResults.length > 0) {
	    // Only the first result is read. A denial shows a snackbar anchored to permissionContainer.
	    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
		if (tracker != null) {
		    tracker.androidMPermissionGranted("READ_CONTACTS");
		}
	    } else {
		PermissionUtil.showContactsPermissionDeniedSnackBar(this, permissionContainer);
		if (tracker != null) {
		    tracker.androidMPermissionDenied("READ_CONTACTS");
		}
	    }
	}
    }

    private boolean isValidEmail(String target) {
	return target.trim().length() > 0 && Patterns.EMAIL_ADDRESS.matcher(target.trim()).matches();
    }

    private void setStatusText(String text) {
	if (statusText != null) {
	    statusText.setText(text);
	}
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
	// Only gaining focus acts. Without contacts permission it requests it and leaves the recipient
	// unchanged, and STATE_TEXT_ENTERED_ONLY does nothing here.
	if (hasFocus) {
	    if (PermissionUtil.hasContactsReadPermission()) {
		if (getState() == STATE_NONE) {
		    Logger2.info("TicketsTransferActivity.onFocusChange() - no saved contacts on device");
		} else if (getState() == STATE_RECIPIENT_CHOSEN) {
		    // For a dropdown pick the typed text survives: it is saved, the recipient is cleared
		    // (emptying the input), the text is restored, the dropdown reopens and the cursor
		    // moves to the end.
		    String text = recipientInput.getText().toString();
		    clearRecipient(true);
		    recipientInput.setText(text);
		    recipientInput.showDropDown();
		    refreshDisplay();
		    recipientInput.setSelection(text.length());
		} else if (getState() == STATE_RECIPIENT_CONTACT_CHOSEN) {
		    // For a contact-book or add-recipient recipient, the fields are cleared but the shown
		    // name stays in the input.
		    clearRecipient(false);
		    recipientInput.showDropDown();
		    refreshDisplay();
		}
	    } else {
		PermissionUtil.requestReadContactsPermission(this);
	    }
	}
    }

    /**
     * Enables submit while the input holds a valid email without setting any recipient field. It
     * reads recipientInput rather than the CharSequence passed in.
     */
    private TextWatcher emailWatcher = new TextWatcher() {
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	    /* do nothing */
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	    if (isValidEmail(recipientInput.getText().toString())) {
		setSubmitEnabled(true);
	    } else {
		setSubmitEnabled(false);
	    }
	}

	@Override
	public void afterTextChanged(Editable s) {
	    /* do nothing */
	}
    };

    /**
     * Callback for the transfer request. It keeps at most one request handle in requestHandler and
     * clears it when the request ends or is cancelled.
     */
    class TransferRequestHandler implements DataCallback {
	/**
	 * Kept so a debuggable build can return it in the result intent.
	 */
	Recipient recipient;
	DataActionHandler<String> requestHandler;

	private TransferRequestHandler() {
	}

	@Override
	public void onSuccess(Object result) {
	    // The result is expected to be the transfer URL as a String.
	    handleTransferUrl((String) result);
	}

	public void transfer(Recipient recipient, List<PurchasedTicket> tickets, String message) {
	    Logger2.info("InitializeTransferRequestHandler:");
	    // A pending request is cancelled first, so only the newest handle is kept.
	    if (requestHandler != null) {
		cancelRequest();
	    }
	    showProgress();
	    this.recipient = recipient;
	    // Passing this makes onSuccess, onFailure and onFinish arrive on this handler.
	    requestHandler = ArtistFetcher.initiateTransfer(recipient, tickets, message,
		    TicketsTransferActivity.this.event, this);
	}

	public void handleTransferUrl(String transferUrl) {
	    Logger2.info("onSuccess(), transferUrl:" + transferUrl);
	    // Both branches set RESULT_OK and finish. Only a debuggable build with a non-empty URL
	    // attaches extras.
	    if (!StringUtils.isEmpty(transferUrl)) {
		if (SharedToolkit.isDebuggable()) {
		    Logger2.info("Debug code triggered to mimic email to recipient");
		    Intent intent = new Intent();
		    // The recipient goes in as a Parcelable under "notify", and the seat ids follow the
		    // ticket list order under "transferTickets".
		    intent.putExtra("notify", (Parcelable) recipient);
		    ArrayList<String> seatIds = new ArrayList<>();
		    for (PurchasedTicket ticket : TicketsTransferActivity.this.tickets) {
			seatIds.add(ticket.getSeatId());
		    }
		    intent.putStringArrayListExtra("transferTickets", seatIds);
		    setResult(RESULT_OK, intent);
		} else {
		    setResult(RESULT_OK);
		}
		cancelRequest();
		finish();
	    } else {
		setResult(RESULT_OK);
		cancelRequest();
		finish();
	    }
	    // finish does not end the method, so completion tracking still runs in both branches.
	    trackTransferCompleted();
	}

	@Override
	public void onFailure(Throwable error) {
	    Logger2.info("onFailure() " + error.getMessage());
	    showTransferError(error);
	}

	@Override
	public void onFinish() {
	    Logger2.info("InitializeTransferRequestHandler onFinish()");
	    cancelRequest();
	}

	/**
	 * Can be called repeatedly; after the first call the handle is null and only hideProgress runs
	 * again.
	 */
	public void cancelRequest() {
	    hideProgress();
	    if (requestHandler != null) {
		requestHandler.cancel();
	    }
	    requestHandler = null;
	}

	@Override
	public void onProgress(Progress progress) {
	}
    }

}
