/*
 * Resource ids gathered into nested holder classes by kind, so screens refer to ResourceIds.X.name
 * instead of R directly. Every field is a static final copy of an R constant, and each class has
 * only a private constructor, so none is ever instantiated. Library R fields are not compile-time
 * constants, so neither are these: they cannot serve as switch case labels. Many resources appear
 * more than once under different names or in different holders. Renaming or removing an R resource
 * therefore breaks every alias that points to it, while the aliases always carry the same value.
 */
package com.dranotix.mobile.android.library.ui.common;

import com.dranotix.mobile.android.library.R;

/**
 * The old commerce SDK's resource table of the app library: its nested classes group the R ids
 * that the library's screens look up (views, texts, layouts, images, colours, styles, ...); each
 * field names the R resource it stands for.
 */
public final class ResourceIds {

    /**
     * Only static members live here, so no instance is needed.
     */
    private ResourceIds() {
    }

    /**
     * Holds R.id values only, for many screens: filter controls first, then form fields, ticket
     * and order views, payment sections and artist-page views. The names mix upper-case,
     * camel-case and underscore styles, and several names share one id.
     */
    public static final class ActionBarIds {
        private ActionBarIds() {
        }
        /**
         * The first eleven constants are the filter screen's controls: apply and reset buttons,
         * start and end date buttons, the category list, two check boxes and five period tabs.
         */
        public static final int applyButton = R.id.filter_apply_button;
        public static final int resetButton = R.id.filter_reset_button;
        public static final int startDateButton = R.id.filter_start_date_button;
        public static final int endDateButton = R.id.filter_end_date_button;
        public static final int categoryList = R.id.filter_category_list;
        public static final int dateFilterCheckBox = R.id.filter_date_check_box;
        public static final int categoryFilterCheckBox = R.id.filter_category_check_box;
        public static final int todayTab = R.id.filter_today_tab;
        public static final int tomorrowTab = R.id.filter_tomorrow_tab;
        public static final int thisWeekTab = R.id.filter_this_week_tab;
        public static final int thisWeekendTab = R.id.filter_this_weekend_tab;
        public static final int nextMonthTab = R.id.filter_next_month_tab;
        /**
         * From here the upper-case names come first, then the lower- and camel-case ones, each
         * group roughly alphabetical.
         */
        public static final int APP_BAR = R.id.app_bar;
        public static final int AVAILABILITY = R.id.availability;
        public static final int BOTTOM_SHEET = R.id.bottom_sheet;
        /**
         * Same id as cardNumberInput further down; either name finds the same view.
         */
        public static final int CARD_NUMBER_INPUT = R.id.card_number_input;
        public static final int CARD_NUMBER_LABEL = R.id.card_number_label;
        public static final int CLOSE_MAP_BUTTON = R.id.close_map_button;
        public static final int COLLAPSING_TOOLBAR = R.id.collapsing_toolbar;
        public static final int CONTENT_CONTAINER = R.id.content_container;
        public static final int CONTENT_LAYOUT = R.id.content_layout;
        public static final int CONTENT_SWITCHER = R.id.content_switcher;
        /**
         * Not the same as doneButtonId, which points at done_button_id; the two names find
         * different views.
         */
        public static final int DONE_BUTTON = R.id.done_button;
        public static final int EMAIL_FIELD = R.id.email_field;
        public static final int EVENT_HEADER = R.id.event_header;
        /**
         * Same id as event_image below.
         */
        public static final int EVENT_IMAGE = R.id.event_image;
        public static final int EVENT_LAYOUT = R.id.event_layout;
        public static final int EVENT_NAME = R.id.event_name;
        public static final int EXPIRY_LABEL = R.id.expiry_label;
        public static final int FIRST_NAME_FIELD = R.id.first_name_field;
        public static final int GA_HIDDEN = R.id.ga_hidden;
        public static final int LABEL = R.id.label;
        public static final int LAST_NAME_FIELD = R.id.last_name_field;
        /**
         * LIST_VIEW (list_view), listView (listview) and listViewId (list_view_id) are three
         * distinct ids despite their similar names.
         */
        public static final int LIST_VIEW = R.id.list_view;
        public static final int MAP_VIEW = R.id.map_view;
        public static final int MENU_DELETE = R.id.menu_delete;
        public static final int MONTH_SPINNER = R.id.month_spinner;
        public static final int ORDER_DESC = R.id.order_desc;
        public static final int ORDER_NUMBER = R.id.order_number;
        public static final int PORTAL_DISPLAY = R.id.portal_display;
        /**
         * Same id as postCodeInput below.
         */
        public static final int POST_CODE_INPUT = R.id.post_code_input;
        public static final int POST_CODE_LABEL = R.id.post_code_label;
        public static final int PRIMARY_TEXT = R.id.primary_text;
        public static final int RECYCLER_VIEW = R.id.recycler_view;
        /**
         * Same id as saveButton below.
         */
        public static final int SAVE_BUTTON = R.id.save_button;
        public static final int SECONDARY_TEXT = R.id.secondary_text;
        public static final int SPACER = R.id.spacer;
        public static final int SUBTITLE = R.id.subtitle;
        public static final int SUB_LABEL = R.id.sub_label;
        public static final int SWIPE_REFRESH_LAYOUT = R.id.swipe_refresh_layout;
        public static final int TERTIARY_TEXT = R.id.tertiary_text;
        public static final int TICKET_COUNTER = R.id.ticket_counter;
        public static final int TIME_DESC = R.id.time_desc;
        /**
         * R.id.toolbar also appears as toolbar here, in ViewIds and in id.
         */
        public static final int TOOLBAR = R.id.toolbar;
        public static final int VENUE_DESC = R.id.venue_desc;
        public static final int YEAR_SPINNER = R.id.year_spinner;
        public static final int ZOOM_BUTTON = R.id.zoom_button;
        public static final int accept_button = R.id.accept_button;
        /**
         * The artist-page constant button below points at the same id.
         */
        public static final int actionButton = R.id.action_button;
        public static final int addressText = R.id.address_text;
        public static final int bannerBottomImage = R.id.banner_bottom_image;
        public static final int bannerDivider = R.id.banner_divider;
        public static final int bannerId = R.id.banner_id;
        public static final int bannerImage = R.id.banner_image;
        public static final int barcodeFrame = R.id.barcode_frame;
        /**
         * The view in which the barcode helper sets a ticket's barcode image is found by this id.
         */
        public static final int barcodeView = R.id.barcode_view;
        /**
         * Same id as bioText in the artist-page block at the end of this class.
         */
        public static final int bioTextView = R.id.bio_text_view;
        /**
         * Same id as bioCard below.
         */
        public static final int biographyCard = R.id.biography_card;
        /**
         * Same id as summaryLayout below, whose name differs from the resource name.
         */
        public static final int biographyContainer = R.id.biography_container;
        public static final int brandIcon = R.id.brand_icon;
        /**
         * Ids ending in _id, such as this one, confirmButtonId and doneButtonId, are separate
         * resources from any same-named id without the suffix.
         */
        public static final int cancelButtonId = R.id.cancel_button_id;
        public static final int cardFrame = R.id.card_frame;
        public static final int cardIcon = R.id.card_icon;
        public static final int cardNumberError = R.id.card_number_error;
        public static final int cardNumberInput = R.id.card_number_input;
        public static final int cardNumberText = R.id.card_number_text;
        public static final int cardRoot = R.id.card_root;
        public static final int cardTypeError = R.id.card_type_error;
        public static final int cardTypeSpinner = R.id.card_type_spinner;
        public static final int cityError = R.id.city_error;
        public static final int cityInput = R.id.city_input;
        public static final int cityStateZipText = R.id.city_state_zip_text;
        public static final int clawbackSection = R.id.clawback_section;
        public static final int closeButton = R.id.close_button;
        public static final int confirmButtonId = R.id.confirm_button_id;
        public static final int confirmClawbackText = R.id.confirm_clawback_text;
        public static final int confirmId = R.id.confirm_id;
        public static final int countdownLayout = R.id.countdown_layout;
        public static final int countryError = R.id.country_error;
        public static final int countrySpinner = R.id.country_spinner;
        public static final int credit_card_container = R.id.credit_card_container;
        public static final int credit_card_heading = R.id.credit_card_heading;
        public static final int credit_card_icon = R.id.credit_card_icon;
        public static final int credit_card_number = R.id.credit_card_number;
        public static final int credit_card_section = R.id.credit_card_section;
        public static final int dayText = R.id.day_text;
        public static final int debitCardSection = R.id.debit_card_section;
        public static final int deliveryContainer = R.id.delivery_container;
        /**
         * Same id as deliveryContainer just above.
         */
        public static final int delivery_container = R.id.delivery_container;
        public static final int delivery_section = R.id.delivery_section;
        public static final int detailLabel1 = R.id.detail_label1;
        public static final int detailLabel2 = R.id.detail_label2;
        public static final int detailLabel3 = R.id.detail_label3;
        public static final int detailsButton = R.id.details_button;
        public static final int detailsContainer = R.id.details_container;
        public static final int detailsLayout = R.id.details_layout;
        public static final int detailsList = R.id.details_list;
        public static final int directDepositSection = R.id.direct_deposit_section;
        public static final int dividerView = R.id.divider_view;
        public static final int doneButtonId = R.id.done_button_id;
        public static final int empty_text = R.id.empty_text;
        /**
         * Duplicates EVENT_IMAGE.
         */
        public static final int event_image = R.id.event_image;
        public static final int event_section = R.id.event_section;
        public static final int expandButton = R.id.expand_button;
        /**
         * Same id as bioLayout below.
         */
        public static final int expandLayout = R.id.expand_layout;
        public static final int expirationDateError = R.id.expiration_date_error;
        public static final int expirationDateInput = R.id.expiration_date_input;
        public static final int favoriteButton = R.id.favorites_button; // the button inside the glass images (id1)
        public static final int feesDisclaimer = R.id.fees_disclaimer;
        public static final int firstNameError = R.id.first_name_error;
        public static final int firstNameInput = R.id.first_name_input;
        public static final int flipAnimator = R.id.flip_animator;
        public static final int footerLabel1 = R.id.footer_label1;
        public static final int glassImages = R.id.glass_images;
        public static final int hologramView = R.id.hologram_view;
        public static final int homePhoneError = R.id.home_phone_error;
        public static final int homePhoneInput = R.id.home_phone_input;
        public static final int hoursLayout = R.id.hours_layout;
        public static final int hoursText = R.id.hours_text;
        public static final int importContact = R.id.import_contact;
        public static final int lastNameError = R.id.last_name_error;
        public static final int lastNameInput = R.id.last_name_input;
        /**
         * Points at R.id.listview, which is not R.id.list_view.
         */
        public static final int listView = R.id.listview;
        public static final int listViewId = R.id.list_view_id;
        public static final int loading_layout = R.id.loading_layout;
        public static final int minutesLayout = R.id.minutes_layout;
        public static final int minutesText = R.id.minutes_text;
        public static final int musicButtonId = R.id.music_button_id;
        public static final int musicCheckboxId = R.id.music_checkbox_id;
        public static final int nameText1 = R.id.name_text1;
        public static final int nameText2 = R.id.name_text2;
        public static final int offsetCountdown = R.id.offset_countdown;
        public static final int optionsLayout = R.id.options_layout;
        public static final int paymentMethodList = R.id.payment_method_list;
        public static final int paymentMethodText = R.id.payment_method_text;
        public static final int payoutButton = R.id.payout_button;
        public static final int personal_info_section = R.id.personal_info_section;
        public static final int portalView = R.id.portal_view;
        public static final int postCodeError = R.id.post_code_error;
        /**
         * Duplicates POST_CODE_INPUT.
         */
        public static final int postCodeInput = R.id.post_code_input;
        public static final int priceTabId = R.id.price_tab_id;
        public static final int primaryActionButton = R.id.primary_action_button;
        public static final int rate_app_list = R.id.rate_app_list;
        public static final int resaleAnimView = R.id.resale_anim_view;
        public static final int resaleButton = R.id.resale_button;
        public static final int rootLayout = R.id.root_layout;
        public static final int rowView = R.id.row_view;
        /**
         * Duplicates SAVE_BUTTON.
         */
        public static final int saveButton = R.id.save_button;
        public static final int seatView = R.id.seat_view;
        public static final int secondsLayout = R.id.seconds_layout;
        public static final int secondsText = R.id.seconds_text;
        public static final int sectionTabId = R.id.section_tab_id;
        public static final int sectionView = R.id.section_view;
        public static final int setListCard = R.id.set_list_card;
        public static final int skipButtonId = R.id.skip_button_id;
        public static final int spotifyButtonId = R.id.spotify_button_id;
        public static final int stateError = R.id.state_error;
        public static final int stateSpinner = R.id.state_spinner;
        public static final int statusButtonText = R.id.status_button_text;
        public static final int statusView = R.id.status_view;
        public static final int streetLine1Error = R.id.street_line1_error;
        public static final int streetLine1Input = R.id.street_line1_input;
        public static final int streetLine2Error = R.id.street_line2_error;
        public static final int streetLine2Input = R.id.street_line2_input;
        public static final int summary = R.id.summary;
        public static final int summaryButtonId = R.id.summary_button_id;
        public static final int tbaExtra = R.id.tba_extra;
        public static final int tbaLabel = R.id.tba_label;
        public static final int tbaText = R.id.tba_text;
        public static final int termsText = R.id.terms_text;
        public static final int ticketCountLabel = R.id.ticket_count_label;
        public static final int ticket_count = R.id.ticket_count;
        public static final int tickets_grid = R.id.tickets_grid;
        public static final int titleText = R.id.title_text;
        /**
         * R.id.title_view is also reached as bioLabel in the artist-page block.
         */
        public static final int titleView = R.id.title_view;
        /**
         * Duplicates TOOLBAR.
         */
        public static final int toolbar = R.id.toolbar;
        public static final int transferAnimView = R.id.transfer_anim_view;
        public static final int transfer_policy_section = R.id.transfer_policy_section;
        public static final int transfer_section = R.id.transfer_section;
        public static final int upcomingCard = R.id.upcoming_card;
        public static final int validation_section = R.id.validation_section;
        public static final int videoCard = R.id.video_card;
        public static final int video_list = R.id.video_list;
        public static final int waitingLayout = R.id.waiting_layout;
        /**
         * webView (webview) and web_view (web_view) are two different ids.
         */
        public static final int webView = R.id.webview;
        public static final int web_view = R.id.web_view;
        // the artist page (ArtistDetailFragment, id1)
        public static final int bioLabel = R.id.title_view;
        /**
         * The artist-page block reuses ids already listed above under other names. This is
         * bioTextView's id.
         */
        public static final int bioText = R.id.bio_text_view;
        /**
         * Same id as expandLayout.
         */
        public static final int bioLayout = R.id.expand_layout;
        /**
         * Same id as biographyCard.
         */
        public static final int bioCard = R.id.biography_card;
        /**
         * Same id as actionButton.
         */
        public static final int button = R.id.action_button;
        /**
         * Same id as biographyContainer.
         */
        public static final int summaryLayout = R.id.biography_container;
    }

    /**
     * Animations.SLIDE_IN and Anims.slideIn both point at R.anim.slide_in.
     */
    public static final class Animations {
        private Animations() {
        }
        public static final int SLIDE_IN = R.anim.slide_in;
        public static final int SLIDE_OUT = R.anim.slide_out;
    }

    /**
     * Animation resource ids in camel case; slideIn duplicates Animations.SLIDE_IN.
     */
    public static final class Anims {
        private Anims() {
        }
        public static final int fadeIn = R.anim.fade_in;
        public static final int slideIn = R.anim.slide_in;
    }

    /**
     * Named like java.util.Arrays, so code that imports both must qualify one of them.
     */
    public static final class Arrays {
        private Arrays() {
        }
        /**
         * The id of an array resource; its items are read through Resources (for example
         * getStringArray), not from this number.
         */
        public static final int MONTHS = R.array.months;
    }

    /**
     * R.attr values are attribute ids and resolve through the current theme, not to a value on
     * their own.
     */
    public static final class AttrIds {
        private AttrIds() {
        }
        public static final int selectPaymentTheme = R.attr.select_payment_theme;
    }

    /**
     * Three drawable ids.
     */
    public static final class Backgrounds {
        private Backgrounds() {
        }
        public static final int BACKGROUND_1 = R.drawable.background_1;
        public static final int BACKGROUND_2 = R.drawable.background_2;
        public static final int BACKGROUND_3 = R.drawable.background_3;
    }

    /**
     * These are ids of boolean resources; the booleans come from Resources.getBoolean and can
     * differ per configuration.
     */
    public static final class Bools {
        private Bools() {
        }
        public static final int debugModeRes = R.bool.debug_mode_res;
        public static final int showStreetLine2 = R.bool.show_street_line2;
        public static final int statesEnabled = R.bool.states_enabled;
        public static final int streetLine2Required = R.bool.street_line2_required;
    }

    /**
     * Colour resource ids, not ARGB values; turn them into colours through the context or
     * Resources. COLOR_ACCENT and Colors.colorAccent share one id.
     */
    public static final class ColorIds {
        private ColorIds() {
        }
        public static final int colorStart = R.color.filter_reveal_start;
        public static final int colorEnd = R.color.filter_reveal_end;
        public static final int BUTTON_DISABLED = R.color.button_disabled;
        public static final int BUTTON_ENABLED = R.color.button_enabled;
        public static final int COLOR_ACCENT = R.color.color_accent;
        public static final int COLOR_PRIMARY = R.color.color_primary;
        public static final int FORM_BUTTON_DISABLED = R.color.form_button_disabled;
    }

    /**
     * A second colour holder; colorAccent duplicates ColorIds.COLOR_ACCENT.
     */
    public static final class Colors {
        private Colors() {
        }
        public static final int ERROR_COLOR = R.color.error_color;
        public static final int REFRESH_ACCENT = R.color.refresh_accent;
        public static final int REFRESH_PRIMARY = R.color.refresh_primary;
        public static final int TEXT_COLOR = R.color.text_color;
        public static final int colorAccent = R.color.color_accent;
        public static final int colorWhite = R.color.color_white;
    }

    /**
     * Dimension resource ids; the sizes themselves come from Resources, for example
     * getDimensionPixelSize.
     */
    public static final class Dimens {
        private Dimens() {
        }
        public static final int SEARCH_SHIFT = R.dimen.search_shift;
        public static final int SIDE_OFFSET = R.dimen.side_offset;
        public static final int TITLE_SHIFT = R.dimen.title_shift;
        public static final int TOP_MARGIN = R.dimen.top_margin;
        public static final int feesTextSize = R.dimen.fees_text_size;
        public static final int priceTextSize = R.dimen.price_text_size;
    }

    /**
     * Drawable.collapseIcon and Drawable.expandIcon duplicate the same names in DrawableIds.
     */
    public static final class Drawable {
        private Drawable() {
        }
        public static final int collapseIcon = R.drawable.collapse_icon;
        public static final int expandIcon = R.drawable.expand_icon;
    }

    /**
     * Drawable ids, part of them for the artist page.
     */
    public static final class DrawableIds {
        private DrawableIds() {
        }
        public static final int event_placeholder = R.drawable.event_placeholder;
        public static final int readyStatusIcon = R.drawable.ready_status_icon;
        // the artist page (ArtistDetailFragment, id1)
        public static final int expandIcon = R.drawable.expand_icon;
        /**
         * Duplicates Drawable.collapseIcon, as expandIcon just above duplicates
         * Drawable.expandIcon.
         */
        public static final int collapseIcon = R.drawable.collapse_icon;
    }

    /**
     * The largest drawable holder, with upper-case names first and camel- or underscore-case names
     * after.
     */
    public static final class Drawables {
        private Drawables() {
        }
        public static final int MARKER_DEFAULT = R.drawable.marker_default;
        public static final int MARKER_SELECTED = R.drawable.marker_selected;
        public static final int NAV_ICON = R.drawable.nav_icon;
        public static final int SHORTCUT_ICON = R.drawable.shortcut_icon;
        public static final int ZOOM_IN = R.drawable.zoom_in;
        public static final int ZOOM_OUT = R.drawable.zoom_out;
        public static final int back = R.drawable.back;
        public static final int closeIcon = R.drawable.close_icon;
        public static final int errorIcon = R.drawable.error_icon;
        public static final int footprintIcon = R.drawable.footprint_icon;
        public static final int helpButton = R.drawable.help_button;
        public static final int pendingIcon = R.drawable.pending_icon;
        public static final int resaleIcon = R.drawable.resale_icon;
        public static final int toolbar_icon = R.drawable.toolbar_icon;
        public static final int transferIcon = R.drawable.transfer_icon;
        public static final int voidedBackground = R.drawable.voided_background;
    }

    /**
     * Five view ids that are not in ActionBarIds or ViewIds.
     */
    public static final class Ids {
        private Ids() {
        }
        public static final int CLEAR_SEARCH = R.id.clear_search;
        public static final int SEARCH_BOX = R.id.search_box;
        public static final int SEARCH_ICON = R.id.search_icon;
        public static final int SKIP = R.id.skip;
        public static final int USE_LOCATION = R.id.use_location;
    }

    /**
     * IntegerIds.DEFAULT_COUNTRY (default_country) and Integers.defaultCountryId
     * (default_country_id) are two different integer resources.
     */
    public static final class IntegerIds {
        private IntegerIds() {
        }
        /**
         * This is the resource id; the integer itself comes from Resources.getInteger.
         */
        public static final int DEFAULT_COUNTRY = R.integer.default_country;
    }

    public static final class Integers {
        private Integers() {
        }
        public static final int defaultCountryId = R.integer.default_country_id;
    }

    /**
     * Layout.artistDetailLayout and LayoutIds.artistDetailLayout point at one layout.
     */
    public static final class Layout {
        private Layout() {
        }
        public static final int artistDetailLayout = R.layout.artist_detail_layout;
        public static final int artistListLayout = R.layout.artist_list_layout;
        public static final int combinedEdpPickerLayout = R.layout.combined_edp_picker_layout;
    }

    public static final class LayoutIds {
        private LayoutIds() {
        }
        /**
         * The constant name differs from the resource name, fragment_edit_event_filter_settings.
         */
        public static final int filterSettingsLayout = R.layout.fragment_edit_event_filter_settings;
        /**
         * Layout of one row in the filter screen's category list.
         */
        public static final int categoryItemLayout = R.layout.filter_category_item;
        public static final int ACTION_BAR_VIEW = R.layout.action_bar_view;
        public static final int ADD_RECIPIENT = R.layout.add_recipient;
        public static final int LIST_LAYOUT = R.layout.list_layout;
        public static final int PERSONAL_INFO = R.layout.personal_info;
        public static final int WEBVIEW_LAYOUT = R.layout.webview_layout;
        public static final int activityResalePostingSelectPayment = R.layout.activity_resale_posting_select_payment;
        public static final int activityTicketTransferSelectCard = R.layout.activity_ticket_transfer_select_card;
        public static final int activity_tickets_transfer_review = R.layout.activity_tickets_transfer_review;
        public static final int resalePayout = R.layout.resale_payout;
        public static final int ticketsTransferActivity = R.layout.tickets_transfer_activity;
        public static final int trackFavoritesLayout = R.layout.track_favorites_layout;
        // the artist page (ArtistDetailFragment, id1)
        public static final int artistDetailLayout = R.layout.artist_detail_layout;
    }

    /**
     * Layout ids mixing upper-case and camel-case names.
     */
    public static final class Layouts {
        private Layouts() {
        }
        public static final int DEBIT_CARD = R.layout.debit_card;
        public static final int LAYOUT_LOCATION = R.layout.layout_location;
        public static final int MY_ORDER = R.layout.my_order;
        public static final int MY_ORDER_EVENT = R.layout.my_order_event;
        public static final int MY_ORDER_LISTS_FRAGMENT = R.layout.my_order_lists_fragment;
        public static final int MY_ORDER_LIST_ITEM = R.layout.my_order_list_item;
        public static final int MY_ORDER_LIST_ITEM_ATTRS = R.layout.my_order_list_item_attrs;
        public static final int NEARBY_TAB = R.layout.nearby_tab;
        public static final int TICKET_TYPE = R.layout.ticket_type;
        public static final int activityNewCreditCard = R.layout.activity_new_credit_card;
        public static final int onTour = R.layout.on_tour;
        public static final int ticketCardLayout = R.layout.ticket_card_layout;
        public static final int venue_lists = R.layout.venue_lists;
        public static final int verifiedFan = R.layout.verified_fan;
        public static final int video_tab = R.layout.video_tab;
        public static final int web_view_tab = R.layout.web_view_tab;
    }

    public static final class Menus {
        private Menus() {
        }
        /**
         * A menu resource id, for inflating with a MenuInflater.
         */
        public static final int DEBIT_CARD_MENU = R.menu.debit_card_menu;
    }

    /**
     * ticketCount and ticket_count here, and Plurals.ticketCount, are one plurals resource. A
     * plurals id goes to getQuantityString, which picks the form by count: for example,
     * getQuantityString(id, 3, 3) takes the form for 3.
     */
    public static final class PluralIds {
        private PluralIds() {
        }
        public static final int ticketCount = R.plurals.ticket_count;
        public static final int ticket_count = R.plurals.ticket_count;
        public static final int tickets = R.plurals.tickets;
    }

    /**
     * Holds one plurals id, already in PluralIds.
     */
    public static final class Plurals {
        private Plurals() {
        }
        public static final int ticketCount = R.plurals.ticket_count;
    }

    public static final class Raws {
        private Raws() {
        }
        /**
         * A raw resource id; its bytes are read with Resources.openRawResource.
         */
        public static final int MAP_STYLE = R.raw.map_style;
    }

    /**
     * String resource ids; the text comes from getString.
     */
    public static final class StringIds {
        private StringIds() {
        }
        /**
         * These five labels pair by name with the five period tabs at the top of ActionBarIds.
         */
        public static final int todayLabel = R.string.filter_today;
        public static final int tomorrowLabel = R.string.filter_tomorrow;
        public static final int thisWeekLabel = R.string.filter_this_week;
        public static final int thisWeekendLabel = R.string.filter_this_weekend;
        public static final int nextMonthLabel = R.string.filter_next_month;
        public static final int ADD_RECIPIENT_TITLE = R.string.add_recipient_title;
        public static final int DELIVERY_OPTIONS_TITLE = R.string.delivery_options_title;
        public static final int ERROR_DIALOG_TITLE = R.string.error_dialog_title;
        public static final int ERROR_FIRST_NAME = R.string.error_first_name;
        public static final int ERROR_INVALID_EMAIL = R.string.error_invalid_email;
        public static final int ERROR_LAST_NAME = R.string.error_last_name;
        public static final int PERSONAL_INFO_TITLE = R.string.personal_info_title;
        public static final int SELECT_STATE_HINT = R.string.select_state_hint;
        public static final int addCard = R.string.add_card;
        public static final int add_credit_card_heading = R.string.add_credit_card_heading;
        public static final int cancel_dialog_decline = R.string.cancel_dialog_decline;
        public static final int cart_abandoned_message = R.string.cart_abandoned_message;
        public static final int cart_notification_message = R.string.cart_notification_message;
        public static final int checkingAccountEnding = R.string.checking_account_ending;
        public static final int clawbackMessage = R.string.clawback_message;
        public static final int clawbackTitle = R.string.clawback_title;
        public static final int confirmClawbackLink = R.string.confirm_clawback_link;
        public static final int creditCardLabel = R.string.credit_card_label;
        public static final int debitBlockedMessage = R.string.debit_blocked_message;
        public static final int debitCardEnding = R.string.debit_card_ending;
        public static final int debitPaymentDisabled = R.string.debit_payment_disabled;
        public static final int delivery_section_heading = R.string.delivery_section_heading;
        public static final int editPayoutMessage = R.string.edit_payout_message;
        public static final int editPayoutTitle = R.string.edit_payout_title;
        public static final int error_dialog_text = R.string.error_dialog_text;
        public static final int exit_confirmation_leave = R.string.exit_confirmation_leave;
        public static final int exit_confirmation_message = R.string.exit_confirmation_message;
        public static final int exit_confirmation_stay = R.string.exit_confirmation_stay;
        public static final int exit_confirmation_title = R.string.exit_confirmation_title;
        public static final int feesAndTaxesTitle = R.string.fees_and_taxes_title;
        public static final int fromAccountDoneText = R.string.from_account_done_text;
        public static final int fromAccountSkipText = R.string.from_account_skip_text;
        public static final int generic_error_dialog_text = R.string.generic_error_dialog_text;
        public static final int invalid_cic_message = R.string.invalid_cic_message;
        public static final int invalid_service_level_message = R.string.invalid_service_level_message;
        /**
         * maintenanceMessage and maintenanceTitle here, maintenance_message and maintenance_title
         * below, and the pair in Strings all point at the same two strings.
         */
        public static final int maintenanceMessage = R.string.maintenance_message;
        public static final int maintenanceTitle = R.string.maintenance_title;
        public static final int maintenance_message = R.string.maintenance_message;
        public static final int maintenance_title = R.string.maintenance_title;
        /**
         * Same string as Strings.NO_CONNECTION_MESSAGE.
         */
        public static final int noConnectionMessage = R.string.no_connection_message;
        public static final int noConnectionTitle = R.string.no_connection_title;
        public static final int noPaymentMethod = R.string.no_payment_method;
        public static final int no_credit_card_text = R.string.no_credit_card_text;
        public static final int no_resale_tickets_message = R.string.no_resale_tickets_message;
        public static final int no_tickets_message = R.string.no_tickets_message;
        public static final int notificationDialogMessage = R.string.notification_dialog_message;
        public static final int notificationDialogTitle = R.string.notification_dialog_title;
        public static final int notificationMessage = R.string.notification_message;
        /**
         * Same string as Strings.notificationTitle.
         */
        public static final int notificationTitle = R.string.notification_title;
        public static final int notification_details_message = R.string.notification_details_message;
        public static final int notification_dialog_button = R.string.notification_dialog_button;
        public static final int notification_dialog_label = R.string.notification_dialog_label;
        public static final int order_voided_message = R.string.order_voided_message;
        public static final int payment_heading = R.string.payment_heading;
        public static final int posting_cancel_failed = R.string.posting_cancel_failed;
        public static final int posting_error_label = R.string.posting_error_label;
        public static final int posting_error_message = R.string.posting_error_message;
        public static final int purchased_tickets_error = R.string.purchased_tickets_error;
        public static final int readyStatusText = R.string.ready_status_text;
        public static final int resalePayoutTitle = R.string.resale_payout_title;
        public static final int resaleSelectPaymentTitle = R.string.resale_select_payment_title;
        public static final int resale_cancel_confirm = R.string.resale_cancel_confirm;
        public static final int resale_cancel_message = R.string.resale_cancel_message;
        public static final int resale_cancel_ticket_count = R.string.resale_cancel_ticket_count;
        public static final int resale_option_snackbar = R.string.resale_option_snackbar;
        public static final int savingsAccountEnding = R.string.savings_account_ending;
        public static final int selectCardFooter = R.string.select_card_footer;
        public static final int termsLinkText = R.string.terms_link_text;
        public static final int termsPrefix = R.string.terms_prefix;
        public static final int termsTitle = R.string.terms_title;
        /**
         * A string resource; the plurals with the similar name are in PluralIds.
         */
        public static final int ticketCountLabel = R.string.ticket_count_label;
        public static final int ticketTransferSelectCardTitle = R.string.ticket_transfer_select_card_title;
        public static final int ticket_notice_alt_label = R.string.ticket_notice_alt_label;
        public static final int ticket_notice_alt_message = R.string.ticket_notice_alt_message;
        public static final int ticket_notice_label = R.string.ticket_notice_label;
        public static final int ticket_notice_message = R.string.ticket_notice_message;
        public static final int transferPolicyLink = R.string.transfer_policy_link;
        public static final int transferPolicyPrefix = R.string.transfer_policy_prefix;
        public static final int transferPolicyTitle = R.string.transfer_policy_title;
        public static final int transferTitle = R.string.transfer_title;
        public static final int transfer_cancel_confirm = R.string.transfer_cancel_confirm;
        public static final int transfer_cancel_failed = R.string.transfer_cancel_failed;
        public static final int transfer_cancel_info_end = R.string.transfer_cancel_info_end;
        public static final int transfer_cancel_info_start = R.string.transfer_cancel_info_start;
        public static final int transfer_cancel_message = R.string.transfer_cancel_message;
        public static final int transfer_failed_title = R.string.transfer_failed_title;
        public static final int transfer_policy_text = R.string.transfer_policy_text;
        public static final int transfer_review_title = R.string.transfer_review_title;
        public static final int transfer_section_heading = R.string.transfer_section_heading;
        public static final int validation_section_text = R.string.validation_section_text;
        // the artist page (ArtistDetailFragment, id1)
        public static final int artistTitle = R.string.id1_artist_title;
        /**
         * The artist-page strings start here; most of them carry the id1_ prefix in their resource
         * names.
         */
        public static final int performerTitle = R.string.id1_performer_title;
        public static final int artistBioLabel = R.string.id1_artist_bio_label;
        public static final int performerBioLabel = R.string.id1_performer_bio_label;
        public static final int upcomingConcerts = R.string.id1_upcoming_concerts;
        /**
         * Same string as Strings.setListString.
         */
        public static final int setList = R.string.set_list_string;
        /**
         * Same string as Strings.videosString.
         */
        public static final int videos = R.string.videos_string;
    }

    /**
     * More string resource ids, upper-case names first and camel-case names after.
     */
    public static final class Strings {
        private Strings() {
        }
        public static final int CARD_NUMBER_ERROR_MESSAGE = R.string.card_number_error_message;
        public static final int CONNECTED = R.string.connected;
        public static final int CONNECTION_ERROR = R.string.connection_error;
        public static final int DEBIT_CARD_TITLE = R.string.debit_card_title;
        public static final int DELETE_CONFIRM_MESSAGE = R.string.delete_confirm_message;
        public static final int DENIED_TITLE = R.string.denied_title;
        public static final int ENABLE_LOCATION_TITLE = R.string.enable_location_title;
        public static final int EXPIRY_ERROR_MESSAGE = R.string.expiry_error_message;
        public static final int GO_TO_SETTINGS = R.string.go_to_settings;
        public static final int NO_CONNECTION_MESSAGE = R.string.no_connection_message;
        public static final int NO_ORDERS_MESSAGE = R.string.no_orders_message;
        public static final int OK = R.string.ok;
        public static final int ORDERS_TITLE = R.string.orders_title;
        public static final int POST_CODE_ERROR_MESSAGE = R.string.post_code_error_message;
        public static final int SEARCH_HINT = R.string.search_hint;
        public static final int SEARCH_SUMMARY = R.string.search_summary;
        public static final int SIGN_IN_BUTTON = R.string.sign_in_button;
        public static final int SIGN_IN_MESSAGE = R.string.sign_in_message;
        public static final int VENUE_COUNT = R.string.venue_count;
        public static final int canceledLabel = R.string.canceled_label;
        public static final int cardSavedMessage = R.string.card_saved_message;
        public static final int cardSavedTitle = R.string.card_saved_title;
        public static final int completedLabel = R.string.completed_label;
        public static final int defaultState = R.string.default_state;
        public static final int editLabel = R.string.edit_label;
        public static final int errorTitle = R.string.error_title;
        public static final int fanPassServerError = R.string.fan_pass_server_error;
        public static final int feesNote = R.string.fees_note;
        public static final int gcmSenderId = R.string.gcm_sender_id;
        public static final int helpLabel = R.string.help_label;
        public static final int listedLabel = R.string.listed_label;
        /**
         * Duplicates StringIds.maintenanceMessage; maintenanceTitle below duplicates
         * StringIds.maintenanceTitle.
         */
        public static final int maintenanceMessage = R.string.maintenance_message;
        public static final int maintenanceTitle = R.string.maintenance_title;
        public static final int newCreditCardTitle = R.string.new_credit_card_title;
        public static final int noBarcodeLabel = R.string.no_barcode_label;
        public static final int noDeliveryLabel = R.string.no_delivery_label;
        public static final int noNetworkButton = R.string.no_network_button;
        public static final int noNetworkMessage = R.string.no_network_message;
        public static final int noNetworkTitle = R.string.no_network_title;
        public static final int notificationTitle = R.string.notification_title;
        public static final int pendingLabel = R.string.pending_label;
        public static final int pendingSoldLabel = R.string.pending_sold_label;
        public static final int priceTitle = R.string.price_title;
        public static final int priceUnavailable = R.string.price_unavailable;
        public static final int removeLabel = R.string.remove_label;
        public static final int removeResaleConfirm = R.string.remove_resale_confirm;
        public static final int removeResaleHtml = R.string.remove_resale_html;
        public static final int removeResaleMessage = R.string.remove_resale_message;
        public static final int resaleLabel = R.string.resale_label;
        public static final int saveCardError = R.string.save_card_error;
        public static final int sectionTitle = R.string.section_title;
        public static final int selectCardType = R.string.select_card_type;
        public static final int setListString = R.string.set_list_string;
        public static final int soldLabel = R.string.sold_label;
        public static final int ticketCountFormat = R.string.ticket_count_format;
        public static final int titleArtistString = R.string.title_artist_string;
        public static final int titleEventString = R.string.title_event_string;
        /**
         * The only constant taken from the shared library's R instead of this library's.
         */
        public static final int tokenInFlight = com.dranotix.android.shared.R.string.two_factor_token_in_flight;
        public static final int transferCancelTitle = R.string.transfer_cancel_title;
        public static final int transferConfirmPrefix = R.string.transfer_confirm_prefix;
        public static final int transferConfirmSuffix = R.string.transfer_confirm_suffix;
        public static final int transferConfirmTitle = R.string.transfer_confirm_title;
        public static final int twoFactorInfoTitle = R.string.two_factor_info_title;
        public static final int unsupportedCountryMessage = R.string.unsupported_country_message;
        public static final int unsupportedCountryTitle = R.string.unsupported_country_title;
        public static final int upcomingEventsString = R.string.upcoming_events_string;
        public static final int venues_title = R.string.venues_title;
        public static final int videosString = R.string.videos_string;
        public static final int videos_title = R.string.videos_title;
        public static final int voidedDateFormat = R.string.voided_date_format;
        public static final int waitingEditLabel = R.string.waiting_edit_label;
        public static final int waitingLabel = R.string.waiting_label;
    }

    /**
     * A style id, for example for setTextAppearance.
     */
    public static final class StyleIds {
        private StyleIds() {
        }
        public static final int footerText = R.style.footer_text;
    }

    /**
     * Style resource ids: two pairs in upper case and three camel-case names.
     */
    public static final class Styles {
        private Styles() {
        }
        public static final int DEFAULT_PRIMARY_STYLE = R.style.default_primary_style;
        public static final int DEFAULT_SECONDARY_STYLE = R.style.default_secondary_style;
        public static final int UPSELL_PRIMARY_STYLE = R.style.upsell_primary_style;
        public static final int UPSELL_SECONDARY_STYLE = R.style.upsell_secondary_style;
        public static final int deliveryText = R.style.delivery_text;
        public static final int smallInverse = R.style.small_inverse;
        public static final int smallText = R.style.small_text;
    }

    /**
     * Holds two R.color ids and one R.style id.
     */
    public static final class ThemeIds {
        private ThemeIds() {
        }
        public static final int disabledButtonColor = R.color.disabled_button_color;
        public static final int enabledButtonColor = R.color.enabled_button_color;
        public static final int policyLinkTextAppearance = R.style.policy_link_text_appearance;
    }

    /**
     * View ids of the add-recipient and transfer screens; toolbar duplicates ActionBarIds.toolbar.
     */
    public static final class ViewIds {
        private ViewIds() {
        }
        public static final int addRecipientButton = R.id.add_recipient_button;
        public static final int contactBookButton = R.id.contact_book_button;
        public static final int messageEdit = R.id.message_edit;
        public static final int permissionContainer = R.id.permission_container;
        public static final int recipientForm = R.id.recipient_form;
        public static final int recipientInput = R.id.recipient_input;
        public static final int statusText = R.id.status_text;
        public static final int submitButton = R.id.submit_button;
        public static final int toolbar = R.id.toolbar;
        public static final int transferPolicyText = R.id.transfer_policy_text;
    }

    /**
     * The lower-case holders below share their names with R's nested classes.
     * ResourceIds.id.toolbar and R.id.toolbar hold the same value, but only the first goes through
     * this table.
     */
    public static final class drawable {
        private drawable() {
        }
        public static final int ic_menu = R.drawable.ic_menu;
    }

    public static final class id {
        private id() {
        }
        /**
         * The toolbar id here is the same one found in ActionBarIds and ViewIds.
         */
        public static final int progress_bar = R.id.progress_bar;
        public static final int toolbar = R.id.toolbar;
    }

    public static final class integer {
        private integer() {
        }
        /**
         * The resource id of the minimum search query length; the length itself comes from
         * Resources.getInteger.
         */
        public static final int search_min_query_length = R.integer.search_min_query_length;
    }

    public static final class layout {
        private layout() {
        }
        public static final int activity_branch = R.layout.activity_branch;
        public static final int discover_tab = R.layout.discover_tab;
        public static final int fragment_discover_view_pager = R.layout.fragment_discover_view_pager;
        /**
         * headerLayout is header_layout, and listLayout points at upcoming_events_list, whose name
         * differs from the constant.
         */
        public static final int headerLayout = R.layout.header_layout;
        public static final int listLayout = R.layout.upcoming_events_list;
    }

    public static final class string {
        private string() {
        }
        public static final int noEvents = R.string.no_events;
        /**
         * A string resource; its text is read with getString.
         */
        public static final int search_authority = R.string.search_authority;
        public static final int titleString = R.string.title_string;
    }

    /**
     * R.styleable data for the SeatingInfo attribute set.
     */
    public static final class Styleables {
        private Styleables() {
        }
        /**
         * The array of attribute ids to pass to obtainStyledAttributes.
         */
        public static final int[] SEATING_INFO = R.styleable.SeatingInfo;
        /**
         * The two int constants are indexes into that array and into the returned TypedArray, not
         * resource ids.
         */
        public static final int SEATING_INFO_LABEL_STYLE = R.styleable.SeatingInfo_seatingInfoLabelStyle;
        public static final int SEATING_INFO_SUB_STYLE = R.styleable.SeatingInfo_seatingInfoSubStyle;
    }

}
