/*
 * Wires the application's object graph with Dagger and Hilt. The public Builder creates
 * SingletonCImpl, which holds the app-wide cached providers. Each narrower component
 * (activity-retained, activity, fragment, view, service and ViewModel) is built from its parent by
 * a small builder that keeps references to every enclosing component. Objects are created inside
 * SwitchingProvider.get() switches keyed by an integer id. A provider wrapped in DoubleCheck or
 * SingleCheck keeps one instance per component, and an unwrapped one builds a new object on every
 * get(). Plain helper methods such as affiliateRepositoryImpl() rebuild their whole chain on each
 * call, so only objects held by providers are shared.
 */
package com.dranotix.mobile.android;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranotix.android.shared.TMBaseActivity_MembersInjector;
import com.dranotix.android.shared.config.AppConfigRepositoryImpl;
import com.dranotix.android.shared.di.AppCoroutineScopeModule_ProvideAppCoroutineScopeFactory;
import com.dranotix.android.shared.di.SharedRepositoryModule_ProvideNetworkMonitorRepositoryFactory;
import com.dranotix.android.shared.domain.AnalyticRepository;
import com.dranotix.android.shared.domain.NetworkMonitorRepository;
import com.dranotix.android.shared.eventbus.di.EventBusModule;
import com.dranotix.android.shared.eventbus.di.EventBusModule_ProvideEventBusFactory;
import com.dranotix.android.shared.login.activity.AccountsAuthenticationActivity;
import com.dranotix.android.shared.preferences.FavoriteSharedPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.retail.manager.di.AuthManagerModule;
import com.dranotix.android.shared.retail.manager.di.AuthManagerModule_ProvidesTMAuthenticationManagerFactory;
import com.dranotix.android.shared.tracking.FirebaseAnalyticsTracker;
import com.dranotix.android.shared.viewmodels.FavoritesSharedComponents;
import com.dranotix.android.shared.viewmodels.NavigationViewModel;
import com.dranotix.android.shared.viewmodels.NavigationViewModel_HiltModules;
import com.dranotix.android.shared.viewmodels.NavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.android.shared.viewmodels.NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.android.shared.viewmodels.di.SharedModule_ProvideFavoritesSharedViewModelFactory;
import com.dranotix.android.shared.viewmodels.di.SharedModule_ProvideNavigationViewModelFactory;
import com.dranotix.mobile.android.library.App_MembersInjector;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity;
import com.dranotix.mobile.android.library.activity.ArtistDetailNoDeeplinkActivity;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.activity.DrawerActivity_MembersInjector;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.activity.MainActivity_MembersInjector;
import com.dranotix.mobile.android.library.activity.RetailDeepLinkActivity;
import com.dranotix.mobile.android.library.activity.VenueDetailActivity;
import com.dranotix.mobile.android.library.affiliate.local.AffiliateDAOImpl;
import com.dranotix.mobile.android.library.affiliate.local.di.AffiliateSharedPreferenceModule;
import com.dranotix.mobile.android.library.affiliate.local.di.AffiliateSharedPreferenceModule_ProvidesSharedPreferenceFactory;
import com.dranotix.mobile.android.library.affiliate.mapper.AffiliateTrackingMapper;
import com.dranotix.mobile.android.library.affiliate.model.AffiliateConversionMapper;
import com.dranotix.mobile.android.library.affiliate.network.AffiliateService;
import com.dranotix.mobile.android.library.affiliate.network.di.AffiliateNetworkModule;
import com.dranotix.mobile.android.library.affiliate.network.di.AffiliateNetworkModule_ProvidesAffiliateServiceFactory;
import com.dranotix.mobile.android.library.affiliate.network.di.AffiliateNetworkModule_ProvidesMarketConfigFactory;
import com.dranotix.mobile.android.library.affiliate.network.di.AffiliateNetworkModule_ProvidesOkHttpFactory;
import com.dranotix.mobile.android.library.affiliate.network.di.AffiliateNetworkModule_ProvidesRetrofitFactory;
import com.dranotix.mobile.android.library.affiliate.repository.AffiliateRepositoryImpl;
import com.dranotix.mobile.android.library.affiliate.usecase.GetAffiliateTrackingData;
import com.dranotix.mobile.android.library.affiliate.usecase.SaveAffiliateTrackingData;
import com.dranotix.mobile.android.library.affiliate.usecase.SendAffiliateConversion;
import com.dranotix.mobile.android.library.affiliate.viewmodel.AffiliateViewModel;
import com.dranotix.mobile.android.library.affiliate.viewmodel.AffiliateViewModel_HiltModules;
import com.dranotix.mobile.android.library.affiliate.viewmodel.AffiliateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.affiliate.viewmodel.AffiliateViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.amelia.AmeliaActivity;
import com.dranotix.mobile.android.library.amelia.AmeliaActivity_MembersInjector;
import com.dranotix.mobile.android.library.amelia.AmeliaFragment;
import com.dranotix.mobile.android.library.amelia.AmeliaFragment_MembersInjector;
import com.dranotix.mobile.android.library.amelia.AmeliaUtil;
import com.dranotix.mobile.android.library.amelia.AmeliaViewModel;
import com.dranotix.mobile.android.library.amelia.AmeliaViewModel_HiltModules;
import com.dranotix.mobile.android.library.amelia.AmeliaViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.amelia.AmeliaViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.amelia.AmeliaWebViewClient;
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;
import com.dranotix.mobile.android.library.amelia.cookie.AmelieLocalDataSource;
import com.dranotix.mobile.android.library.amelia.cookie.CookieLocalDataSource;
import com.dranotix.mobile.android.library.amelia.cookie.CookieRepository;
import com.dranotix.mobile.android.library.amelia.cookie.DomainMapper;
import com.dranotix.mobile.android.library.amelia.cookie.GetAmeliaCookieUseCase;
import com.dranotix.mobile.android.library.amelia.cookie.SaveAmeliaCookieUseCase;
import com.dranotix.mobile.android.library.amelia.cookie.TokenRepository;
import com.dranotix.mobile.android.library.amelia.di.AmeliaModule_ProvideAmeliaChatHelperFactory;
import com.dranotix.mobile.android.library.amelia.di.AmeliaModule_ProvideAmeliaUrlBuilderFactory;
import com.dranotix.mobile.android.library.amelia.di.AmeliaModule_ProvideAmeliaUtilFactory;
import com.dranotix.mobile.android.library.amelia.di.AmeliaModule_ProvideAmeliaWebViewClientFactory;
import com.dranotix.mobile.android.library.amelia.di.AmeliaModule_ProvideAmeliaWebViewListenerFactory;
import com.dranotix.mobile.android.library.amelia.di.CookieDataModule;
import com.dranotix.mobile.android.library.amelia.di.CookieDataModule_ProvideCookieDataFactory;
import com.dranotix.mobile.android.library.amelia.di.CookieDataModule_ProvideCookieLocalDataSourcFactory;
import com.dranotix.mobile.android.library.amelia.di.CookieDataModule_ProvideCookieManagerFactory;
import com.dranotix.mobile.android.library.amelia.di.CookieDataModule_ProvideCookieRepositoryFactory;
import com.dranotix.mobile.android.library.amelia.di.CookieDataModule_ProvidesAmeliaLocalDataSourceFactory;
import com.dranotix.mobile.android.library.amelia.di.CookieDataModule_ProvidesTokenRepositoryFactory;
import com.dranotix.mobile.android.library.amelia.di.DomainModule;
import com.dranotix.mobile.android.library.amelia.di.DomainModule_ProvideDomainMapperFactory;
import com.dranotix.mobile.android.library.amelia.javascriptinterface.AmeliaWebViewListener;
import com.dranotix.mobile.android.library.countryselector.di.CountrySelectorModule;
import com.dranotix.mobile.android.library.countryselector.di.CountrySelectorModule_ProvideCountrySelectorToolbarHelperFactory;
import com.dranotix.mobile.android.library.di.CoroutineDispatcherModule_ProvideCoroutineDispatcherFactory;
import com.dranotix.mobile.android.library.di.RepositoryModule_ProvideAnalyticRepositoryFactory;
import com.dranotix.mobile.android.library.di.RepositoryModule_ProvideLocationRepositoryFactory;
import com.dranotix.mobile.android.library.di.RepositoryModule_ProvideMarketChangeRepositoryFactory;
import com.dranotix.mobile.android.library.di.RepositoryModule_ProvideNotificationRepositoryFactory;
import com.dranotix.mobile.android.library.di.TrackerModule_ProvideLormeLixTrackerFactory;
import com.dranotix.mobile.android.library.domain.NotificationRepository;
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;
import com.dranotix.mobile.android.library.firebase.di.FirebaseModule_ProvideCampaignTrackerFactory;
import com.dranotix.mobile.android.library.firebase.di.FirebaseModule_ProvideECommerceTrackerFactory;
import com.dranotix.mobile.android.library.firebase.di.FirebaseModule_ProvideFirebaseAnalyticsFactory;
import com.dranotix.mobile.android.library.firebase.di.FirebaseModule_ProvideFirebaseAnalyticsTrackerFactory;
import com.dranotix.mobile.android.library.firebase.di.FirebaseModule_ProvideFirebaseRemoteConfigFactory;
import com.dranotix.mobile.android.library.firebase.di.FirebaseModule_ProvideFirebaseRemoteConfigProviderFactory;
import com.dranotix.mobile.android.library.firebase.di.FirebaseModule_ProvideFirebaseTokenFactory;
import com.dranotix.mobile.android.library.firebase.di.FirebaseModule_ProvidePageViewTrackerFactory;
import com.dranotix.mobile.android.library.firebase.di.FirebaseModule_ProvideUXTrackerFactory;
import com.dranotix.mobile.android.library.inbox.InboxFragment;
import com.dranotix.mobile.android.library.inbox.InboxFragment_MembersInjector;
import com.dranotix.mobile.android.library.livechat.TMFirebaseService;
import com.dranotix.mobile.android.library.livechat.TMFirebaseService_MembersInjector;
import com.dranotix.mobile.android.library.location.di.LocationDialogModule;
import com.dranotix.mobile.android.library.location.di.LocationDialogModule_GetLocationFactory;
import com.dranotix.mobile.android.library.location.di.LocationDialogModule_ProvideLocationDialogFactory;
import com.dranotix.mobile.android.library.location.modal.LocationDialogFragment;
import com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult;
import com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult_HiltModules;
import com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.myaccount.AccountFragment;
import com.dranotix.mobile.android.library.myaccount.AccountFragment_MembersInjector;
import com.dranotix.mobile.android.library.myaccount.AccountViewModel;
import com.dranotix.mobile.android.library.myaccount.AccountViewModel_HiltModules;
import com.dranotix.mobile.android.library.myaccount.AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.myaccount.AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.myaccount.lorrovia.LorroviaActivity;
import com.dranotix.mobile.android.library.myaccount.usecase.NotificationPermissionUseCase;
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseActivity;
import com.dranotix.mobile.android.library.retail.purchase.PurchaseActivity;
import com.dranotix.mobile.android.library.retail.purchase.PurchaseActivity_MembersInjector;
import com.dranotix.mobile.android.library.retail.purchase.PurchaseViewModel;
import com.dranotix.mobile.android.library.retail.purchase.PurchaseViewModel_HiltModules;
import com.dranotix.mobile.android.library.retail.purchase.PurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.retail.purchase.PurchaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.tracking.lormelix.LormelixTracker;
import com.dranotix.mobile.android.library.tracking.googleanalytics.CampaignTracker;
import com.dranotix.mobile.android.library.tracking.googleanalytics.ECommerceTracker;
import com.dranotix.mobile.android.library.tracking.googleanalytics.PageViewTracker;
import com.dranotix.mobile.android.library.tracking.googleanalytics.UXTracker;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.HelpActivity;
import com.dranotix.mobile.android.library.ui.activity.HelpActivity_MembersInjector;
import com.dranotix.mobile.android.library.ui.activity.MyAccountActivity;
import com.dranotix.mobile.android.library.ui.activity.MyAccountActivity_MembersInjector;
import com.dranotix.mobile.android.library.ui.activity.debuginfo.DebugInfoActivity;
import com.dranotix.mobile.android.library.ui.activity.debuginfo.DebugInfoFragment;
import com.dranotix.mobile.android.library.ui.activity.deeplink.DeeplinkViewModel;
import com.dranotix.mobile.android.library.ui.activity.deeplink.DeeplinkViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.activity.deeplink.DeeplinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.ui.activity.deeplink.DeeplinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.ui.activity.deeplink.FanSellerDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.FavoritesDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.ForYouDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.InboxDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.MyAccountDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.MyEventsDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomMainViewModel;
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomMainViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity;
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity_MembersInjector;
import com.dranotix.mobile.android.library.ui.bottomsheet.CountryPickerBottomSheetDialog;
import com.dranotix.mobile.android.library.ui.bottomsheet.CountryPickerBottomSheetViewModel;
import com.dranotix.mobile.android.library.ui.bottomsheet.CountryPickerBottomSheetViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.bottomsheet.CountryPickerBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.ui.bottomsheet.CountryPickerBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.ui.bottomsheet.EventCountryPickerBottomSheetDialog;
import com.dranotix.mobile.android.library.ui.bottomsheet.EventCountryPickerBottomSheetViewModel;
import com.dranotix.mobile.android.library.ui.bottomsheet.EventCountryPickerBottomSheetViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.bottomsheet.EventCountryPickerBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.ui.bottomsheet.EventCountryPickerBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.ui.cwylo.CWYLOViewModel;
import com.dranotix.mobile.android.library.ui.cwylo.CWYLOViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.cwylo.CWYLOViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.ui.cwylo.CWYLOViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.ui.favorites.data.ContentFromFavoritesRepositoryImpl;
import com.dranotix.mobile.android.library.ui.favorites.data.FavoritesManagementRepositoryImpl;
import com.dranotix.mobile.android.library.ui.favorites.data.remote.DiscoveryServiceImpl;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionDao;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteDatabase;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueDao;
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesManagementViewModel;
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesManagementViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.ui.favorites.di.DiscoveryFavoriteModule;
import com.dranotix.mobile.android.library.ui.favorites.di.DiscoveryFavoriteModule_ProvideDiscoveryAttractionDaoFactory;
import com.dranotix.mobile.android.library.ui.favorites.di.DiscoveryFavoriteModule_ProvideDiscoveryFavoriteDatabaseFactory;
import com.dranotix.mobile.android.library.ui.favorites.di.DiscoveryFavoriteModule_ProvideDiscoveryVenueDaoFactory;
import com.dranotix.mobile.android.library.ui.favorites.di.FavoritesUseCaseModule_ProvideClearAllFavoritesUseCaseFactory;
import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository;
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.ClearAllFavoritesUseCase;
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.FetchFavoritesUseCase;
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.FilterFavoritesUseCase;
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.SortFavoritesUseCase;
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.UpdateLocationUseCase;
import com.dranotix.mobile.android.library.ui.favorites.location.GetLocationDialogResult;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementActivity;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.ui.favorites.mapper.PerformersTabMapper;
import com.dranotix.mobile.android.library.ui.favorites.mapper.TeamsTabMapper;
import com.dranotix.mobile.android.library.ui.favorites.mapper.VenuesTabMapper;
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerFragment;
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerViewModel;
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchFragment;
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchViewModel;
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.ui.favorites.search.repository.FavoritesSearchRepository;
import com.dranotix.mobile.android.library.ui.favorites.search.repository.FavoritesSearchRepositoryModule_ProvideFavoritesRepositoryFactory;
import com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInFragment;
import com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInViewModel;
import com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.ui.fragment.help.HelpOrderSelectionFragment;
import com.dranotix.mobile.android.library.ui.fragment.help.HelpOrderSelectionFragment_MembersInjector;
import com.dranotix.mobile.android.library.ui.myevents.MyEventsFragment;
import com.dranotix.mobile.android.library.ui.myevents.MyEventsFragment_MembersInjector;
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingActivity;
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel;
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.ui.onboarding.country.OnboardingCountryFragment;
import com.dranotix.mobile.android.library.ui.onboarding.country.OnboardingCountryViewModel;
import com.dranotix.mobile.android.library.ui.onboarding.country.OnboardingCountryViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.onboarding.country.OnboardingCountryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.ui.onboarding.country.OnboardingCountryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationFragment;
import com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationViewModel;
import com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationFragment;
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationViewModel;
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.android.library.ui.retail.prepurchase.PrePurchaseFragment;
import com.dranotix.mobile.android.library.util.AmeliaUrlBuilder;
import com.dranotix.mobile.core.data.di.BrowsingDatabaseModule_ProvideBrowsingDatabaseFactory;
import com.dranotix.mobile.core.data.di.BrowsingDatabaseModule_ProvideBrowsingHistoryDaoFactory;
import com.dranotix.mobile.core.data.di.BrowsingDatabaseModule_ProvideBrowsingHistoryRepositoryFactory;
import com.dranotix.mobile.core.data.di.DiscoveryModule_ProvideDiscoveryEventRepositoryFactory;
import com.dranotix.mobile.core.data.di.RecommendationModule_ProvideMoshiFactory;
import com.dranotix.mobile.core.data.di.RecommendationModule_ProvideRecommendationRepositoryFactory;
import com.dranotix.mobile.core.data.di.RecommendationModule_ProvideUrsa2ApiServiceFactory;
import com.dranotix.mobile.core.data.di.RecommendationModule_ProvideUrsa2RetrofitFactory;
import com.dranotix.mobile.core.data.di.RecommendationModule_ProvideUrsaApiServiceFactory;
import com.dranotix.mobile.core.data.di.RecommendationModule_ProvideUrsaRetrofitFactory;
import com.dranotix.mobile.core.data.di.RepositoryModule;
import com.dranotix.mobile.core.data.di.RepositoryModule_ProvideAuthenticationRepositoryFactory;
import com.dranotix.mobile.core.data.di.RepositoryModule_ProvideDiscoveryVenueRepositoryFactory;
import com.dranotix.mobile.core.data.local.BrowsingHistoryDatabase;
import com.dranotix.mobile.core.data.local.dao.BrowsingHistoryDao;
import com.dranotix.mobile.core.data.remote.RecommendationApiService;
import com.dranotix.mobile.core.domain.repository.BrowsingHistoryRepository;
import com.dranotix.mobile.core.domain.respository.AuthenticationRepository;
import com.dranotix.mobile.core.domain.respository.CategoriesRepository;
import com.dranotix.mobile.core.domain.respository.DiscoveryEventRepository;
import com.dranotix.mobile.core.domain.respository.LocationRepository;
import com.dranotix.mobile.core.domain.respository.MarketChangeRepository;
import com.dranotix.mobile.core.domain.respository.RecommendationRepository;
import com.dranotix.mobile.core.domain.usecase.GetArtistsByCategoryUseCase;
import com.dranotix.mobile.core.domain.usecase.GetEventsByIdsUseCase;
import com.dranotix.mobile.core.domain.usecase.PresaleEventsUseCase;
import com.dranotix.mobile.core.domain.usecase.RecommendationsUseCase;
import com.dranotix.mobile.core.ui.BrowsingHistoryViewModel;
import com.dranotix.mobile.core.ui.BrowsingHistoryViewModel_HiltModules;
import com.dranotix.mobile.core.ui.BrowsingHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.core.ui.BrowsingHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.fansell.data.database.FanSellerDatabase;
import com.dranotix.mobile.fansell.data.database.FanSellerEventDao;
import com.dranotix.mobile.fansell.data.repository.FanSellerRepositoryImpl;
import com.dranotix.mobile.fansell.di.DatabaseModule;
import com.dranotix.mobile.fansell.di.DatabaseModule_ProvideDatabaseFactory;
import com.dranotix.mobile.fansell.di.DatabaseModule_ProvideFanSellerEventDaoFactory;
import com.dranotix.mobile.fansell.ui.activity.ActiveListingActivity;
import com.dranotix.mobile.fansell.ui.activity.FanSellerEmptyActivity;
import com.dranotix.mobile.fansell.ui.activity.FanSellerLandingActivity;
import com.dranotix.mobile.fansell.ui.activity.FanSellerLoadingActivity;
import com.dranotix.mobile.fansell.ui.activity.HowItWorksActivity;
import com.dranotix.mobile.fansell.ui.activity.SellYourTicketsActivity;
import com.dranotix.mobile.fansell.ui.fragment.FanSellerLandingFragment;
import com.dranotix.mobile.fansell.ui.fragment.FanSellerLandingFragment_MembersInjector;
import com.dranotix.mobile.fansell.ui.fragment.FanSellerLoadingFragment;
import com.dranotix.mobile.fansell.viewmodel.FanSellIntroViewModel;
import com.dranotix.mobile.fansell.viewmodel.FanSellIntroViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.FanSellIntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.fansell.viewmodel.FanSellIntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.fansell.viewmodel.HowItWorksViewModel;
import com.dranotix.mobile.fansell.viewmodel.HowItWorksViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.HowItWorksViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.fansell.viewmodel.HowItWorksViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.fansell.viewmodel.ListingViewModel;
import com.dranotix.mobile.fansell.viewmodel.ListingViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.ListingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.fansell.viewmodel.ListingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.feature.home.ui.HomeClickHandler;
import com.dranotix.mobile.feature.home.ui.HomeFragment;
import com.dranotix.mobile.feature.home.ui.HomeUiBuilder;
import com.dranotix.mobile.feature.home.ui.HomeUiDataMapper;
import com.dranotix.mobile.feature.home.ui.HomeViewModel;
import com.dranotix.mobile.feature.home.ui.HomeViewModel_HiltModules;
import com.dranotix.mobile.feature.home.ui.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.feature.home.ui.HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.feature.location.data.di.LocationModule;
import com.dranotix.mobile.feature.location.data.di.LocationModule_ProvideCitiesRepositoryFactory;
import com.dranotix.mobile.feature.location.data.di.LocationModule_ProvideLocationDatabaseFactory;
import com.dranotix.mobile.feature.location.data.di.LocationModule_ProvideLocationMarketRepositoryFactory;
import com.dranotix.mobile.feature.location.data.di.LocationModule_ProvideLocationRetrofitFactory;
import com.dranotix.mobile.feature.location.data.di.LocationModule_ProvideLocationSearchHistoryRepositoryFactory;
import com.dranotix.mobile.feature.location.data.di.LocationModule_ProvideLocationServiceFactory;
import com.dranotix.mobile.feature.location.data.local.LocationDatabase;
import com.dranotix.mobile.feature.location.data.remote.LocationMarketApiService;
import com.dranotix.mobile.feature.location.domain.repository.CitiesRepository;
import com.dranotix.mobile.feature.location.domain.repository.LocationMarketRepository;
import com.dranotix.mobile.feature.location.domain.repository.LocationSearchHistoryRepository;
import com.dranotix.mobile.feature.location.domain.usecase.MarketSearchUseCase;
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationChangeViewModel;
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationChangeViewModel_HiltModules;
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationChangeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationChangeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel;
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel_HiltModules;
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.foryou.data.ForYouDatabase;
import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSourceImpl;
import com.dranotix.mobile.foryou.data.attraction.local.ForYouAttractionsDao;
import com.dranotix.mobile.foryou.data.attraction.mapper.ForYouAttractionMapper;
import com.dranotix.mobile.foryou.data.attraction.remote.AttractionRemoteDataSourceImpl;
import com.dranotix.mobile.foryou.data.di.ForYouDatabaseModule;
import com.dranotix.mobile.foryou.data.di.ForYouDatabaseModule_ProvideForYouAttractionsDaoFactory;
import com.dranotix.mobile.foryou.data.di.ForYouDatabaseModule_ProvideForYouDatabaseFactory;
import com.dranotix.mobile.foryou.data.di.ForYouDatabaseModule_ProvideForYouEventsDaoFactory;
import com.dranotix.mobile.foryou.data.di.ForYouDatabaseModule_ProvideForYouFavoritesDaoFactory;
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSourceImpl;
import com.dranotix.mobile.foryou.data.event.local.ForYouEventsDao;
import com.dranotix.mobile.foryou.data.event.mapper.ForYouEventMapper;
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSourceImpl;
import com.dranotix.mobile.foryou.data.image.mapper.ForYouImageFilter;
import com.dranotix.mobile.foryou.data.userfavorite.local.ForYouFavoritesDao;
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSourceImpl;
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper;
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSourceImpl;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager_HiltModules;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteViewModel;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteViewModel_HiltModules;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.foryou.ui.ForYouFragment;
import com.dranotix.mobile.foryou.ui.ForYouFragment_MembersInjector;
import com.dranotix.mobile.foryou.ui.ForYouViewModel;
import com.dranotix.mobile.foryou.ui.ForYouViewModel_HiltModules;
import com.dranotix.mobile.foryou.ui.ForYouViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranotix.mobile.foryou.ui.ForYouViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranotix.mobile.foryou.ui.allevents.AllEventsFragment;
import com.dranotix.mobile.foryou.usecase.DeleteForYouUseCase;
import com.dranotix.mobile.foryou.usecase.DownloadForYouUseCase;
import com.dranotix.mobile.foryou.usecase.attraction.AttractionIdMapper;
import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractionForYouUseCase;
import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractions;
import com.dranotix.mobile.foryou.usecase.attraction.GetFavoriteAttractionsUseCase;
import com.dranotix.mobile.foryou.usecase.attraction.GetSimilarAttractionsUseCase;
import com.dranotix.mobile.foryou.usecase.attraction.SimilarAttractions;
import com.dranotix.mobile.foryou.usecase.attraction.UpdateAttractionForYouUseCase;
import com.dranotix.mobile.foryou.usecase.event.EventIdMapper;
import com.dranotix.mobile.foryou.usecase.event.EventUpcomingSales;
import com.dranotix.mobile.foryou.usecase.event.EventsFromFavoriteAndSimilarAttractions;
import com.dranotix.mobile.foryou.usecase.event.GetEventListWithSalesUseCase;
import com.dranotix.mobile.foryou.usecase.event.GetEventsFromFavoriteAndSimilarAttractionsUseCase;
import com.dranotix.mobile.foryou.usecase.event.GetUpcomingEventListByPopularSubGenreUseCase;
import com.dranotix.mobile.foryou.usecase.event.GetUserFavoriteEventsUseCase;
import com.dranotix.mobile.foryou.usecase.event.UpcomingEventsByPopularSubGenre;
import com.dranotix.mobile.foryou.usecase.event.UserFavoriteEvents;
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.GetUserFavoriteListUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.InsertUserFavoriteUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * The outer class only hosts the nested components and the static builder() entry point, and its
 * private constructor stops anyone from creating it. Warnings for unchecked and raw types are
 * suppressed because every switching provider casts an Object result to T, and the ViewModel map
 * stores typed providers through raw Provider casts.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerTicketmasterApp_HiltComponents_SingletonC {
  private DaggerTicketmasterApp_HiltComponents_SingletonC() {
  }

  // Returns a new Builder on each call. Builders share no state, so two builds give two
  // independent graphs, each with its own singleton caches, databases and event bus.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the twelve modules that SingletonCImpl needs. Only applicationContextModule must be
  // set. The other eleven fall back to a no-argument instance in build(). Each setter rejects null
  // and overwrites any earlier value, so the last call for a module wins.
  public static final class Builder {
    /**
     * Required field. It is the only source of the Context and Application handed to many bindings
     * below, so build() refuses to run without it.
     */
    private ApplicationContextModule applicationContextModule;

    private AuthManagerModule authManagerModule;

    private CookieDataModule cookieDataModule;

    private CountrySelectorModule countrySelectorModule;

    private DatabaseModule databaseModule;

    private DiscoveryFavoriteModule discoveryFavoriteModule;

    private DomainModule domainModule;

    private EventBusModule eventBusModule;

    private ForYouDatabaseModule forYouDatabaseModule;

    private LocationDialogModule locationDialogModule;

    private LocationModule locationModule;

    private RepositoryModule repositoryModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null argument. A null module is
     * therefore rejected here at once rather than being replaced with a default in build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Only needed to replace the default AuthManagerModule. In the code shown, the only binding
     * read from it is TMAuthenticationManager (singleton id 26), which is DoubleCheck-cached, so
     * one manager comes from whichever module is passed.
     */
    public Builder authManagerModule(AuthManagerModule authManagerModule) {
      this.authManagerModule = Preconditions.checkNotNull(authManagerModule);
      return this;
    }

    /**
     * Feeds the cookie bindings: CookieManager (id 14), CookieRepository (17),
     * CookieLocalDataSource (18), the Calendar (19), TokenRepository (20) and
     * AmelieLocalDataSource (21). All of them are DoubleCheck-cached, so a replacement module
     * decides the single instance each one hands out.
     */
    public Builder cookieDataModule(CookieDataModule cookieDataModule) {
      this.cookieDataModule = Preconditions.checkNotNull(cookieDataModule);
      return this;
    }

    /**
     * Read again on every InboxFragment and MyEventsFragment injection. No provider caches the
     * toolbar helper, so each injection calls the module's factory method anew.
     */
    public Builder countrySelectorModule(CountrySelectorModule countrySelectorModule) {
      this.countrySelectorModule = Preconditions.checkNotNull(countrySelectorModule);
      return this;
    }

    /**
     * Backs FanSellerDatabase (singleton id 24) and fanSellerEventDao(). The database is cached
     * once per singleton component, but a DAO is requested from it on every
     * fanSellerRepositoryImpl() call.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Backs DiscoveryFavoriteDatabase (id 5) and the attraction and venue DAO helpers that
     * FavoritesManagementRepositoryImpl receives when case 3 builds it.
     */
    public Builder discoveryFavoriteModule(DiscoveryFavoriteModule discoveryFavoriteModule) {
      this.discoveryFavoriteModule = Preconditions.checkNotNull(discoveryFavoriteModule);
      return this;
    }

    /**
     * Backs DomainMapper (id 16). The cached mapper is shared by AmeliaUrlBuilder,
     * CookieRepository and AmelieLocalDataSource.
     */
    public Builder domainModule(DomainModule domainModule) {
      this.domainModule = Preconditions.checkNotNull(domainModule);
      return this;
    }

    /**
     * Backs the EventBus (id 23). Because that provider is DoubleCheck-wrapped, the activities and
     * the ViewModels in cases 11, 22 and 40 all post to and read from one bus.
     */
    public Builder eventBusModule(EventBusModule eventBusModule) {
      this.eventBusModule = Preconditions.checkNotNull(eventBusModule);
      return this;
    }

    /**
     * Backs ForYouDatabase (id 4) and the three DAO helpers for favorites, attractions and events.
     * Each DAO helper asks the module again, but always passes the same cached database.
     */
    public Builder forYouDatabaseModule(ForYouDatabaseModule forYouDatabaseModule) {
      this.forYouDatabaseModule = Preconditions.checkNotNull(forYouDatabaseModule);
      return this;
    }

    /**
     * Used twice: by the cached GetLocationDialogResult (id 25), and by the uncached location
     * dialog that ViewModel case 33 builds on every get().
     */
    public Builder locationDialogModule(LocationDialogModule locationDialogModule) {
      this.locationDialogModule = Preconditions.checkNotNull(locationDialogModule);
      return this;
    }

    /**
     * Backs LocationDatabase (id 27), the location Retrofit, and the three ViewModel-level
     * location repositories (cases 30 to 32). Those repositories read this singleton-owned module
     * through singletonCImpl.
     */
    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    /**
     * Two different RepositoryModule packages appear in this file. This instance belongs to
     * core.data.di and is passed to cases 24 and 26 of the ViewModel switch. Cases 1 to 3 call
     * static factories from android.library.di, which take no module object.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when applicationContextModule was never
     * set. The defaults below are written back into the builder's own fields. Calling build()
     * again on the same builder therefore reuses those module objects, but still creates a new
     * SingletonCImpl whose provider caches start empty.
     */
    public TicketmasterApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (authManagerModule == null) {
        this.authManagerModule = new AuthManagerModule();
      }
      if (cookieDataModule == null) {
        this.cookieDataModule = new CookieDataModule();
      }
      if (countrySelectorModule == null) {
        this.countrySelectorModule = new CountrySelectorModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (discoveryFavoriteModule == null) {
        this.discoveryFavoriteModule = new DiscoveryFavoriteModule();
      }
      if (domainModule == null) {
        this.domainModule = new DomainModule();
      }
      if (eventBusModule == null) {
        this.eventBusModule = new EventBusModule();
      }
      if (forYouDatabaseModule == null) {
        this.forYouDatabaseModule = new ForYouDatabaseModule();
      }
      if (locationDialogModule == null) {
        this.locationDialogModule = new LocationDialogModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // The argument order must match the SingletonCImpl constructor, which is not the order that
      // constructor assigns its fields in. Each of the twelve parameters has a distinct module
      // type, so a swapped pair fails to compile instead of quietly miswiring the graph.
      return new SingletonCImpl(applicationContextModule, authManagerModule, cookieDataModule, countrySelectorModule, databaseModule, discoveryFavoriteModule, domainModule, eventBusModule, forYouDatabaseModule, locationDialogModule, locationModule, repositoryModule);
    }
  }

  // Builds a view component for a view hosted by a fragment. It carries all four enclosing
  // components so that the new component can reach fragment, activity, retained and singleton
  // scope. view() must be called before build().
  private static final class ViewWithFragmentCBuilder implements TicketmasterApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view is rejected here straight away. A view() call that never happened is caught
      // later by checkBuilderRequirement in build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TicketmasterApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // The View is passed on, but the ViewWithFragmentCImpl constructor does not store it, so
      // nothing below can depend on that particular view.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Same pattern as ViewWithFragmentCBuilder but without a fragment. Views whose builder comes
  // from ActivityCImpl.viewComponentBuilder() see activity scope and wider, never a fragment.
  private static final class ViewCBuilder implements TicketmasterApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TicketmasterApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // ActivityCImpl creates a new one of these for every getViewModelComponentBuilder and
  // getHiltInternalFactoryFactory call. It keeps the singleton and activity-retained components,
  // and needs both a SavedStateHandle and a ViewModelLifecycle before build().
  private static final class ViewModelCBuilder implements TicketmasterApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public TicketmasterApp_HiltComponents.ViewModelC build() {
      // Each check throws IllegalStateException when its setter was skipped, so both values must
      // be supplied even though no binding in ViewModelCImpl reads them.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The two affiliate modules are created here rather than taken from the public Builder.
      // Every ViewModelCImpl therefore gets its own AffiliateNetworkModule and
      // AffiliateSharedPreferenceModule, and callers outside this class cannot replace them.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new AffiliateNetworkModule(), new AffiliateSharedPreferenceModule(), savedStateHandle, viewModelLifecycle);
    }
  }

  // Creates a service component from the singleton alone. No activity or retained scope is
  // reachable from a Service.
  private static final class ServiceCBuilder implements TicketmasterApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public TicketmasterApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // The Service is checked for presence only. ServiceCImpl does not keep it, so no binding
      // built there can depend on the Service instance.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Obtained from ActivityRetainedCImpl.activityComponentBuilder(). An activity component is
  // therefore always nested in the retained component that created its builder, and it passes that
  // retained component on to its ViewModel and fragment builders.
  private static final class ActivityCBuilder implements TicketmasterApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public TicketmasterApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // ActivityCImpl does not store the Activity. The instance only has to be non-null for
      // build() to pass.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Built by ActivityCImpl.fragmentComponentBuilder(). It keeps the same three parent components,
  // so a fragment shares its activity's retained component and singleton caches.
  private static final class FragmentCBuilder implements TicketmasterApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public TicketmasterApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The new FragmentCImpl holds the same ActivityCImpl as its parent. That is how a fragment's
      // getHiltInternalFactoryFactory ends up using the activity's ViewModel key set.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Has no providers and no injection methods of its own. Its stored parents match the ones its
  // builder received, and the self field follows the same pattern the other components use.
  private static final class ViewWithFragmentCImpl extends TicketmasterApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Like ViewWithFragmentCImpl, this component adds no bindings. It only records the singleton,
  // retained and activity parents it was built from.
  private static final class ViewCImpl extends TicketmasterApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Backs the ViewModel graph built through one ViewModelCBuilder. Its SingleCheck-wrapped
  // repository providers cache one object per ViewModelCImpl instance, so ViewModels built from
  // different instances get different repositories. Its ViewModel providers are unwrapped and
  // construct a new object on every get(). Helper methods such as affiliateService() are not
  // cached at all and rebuild their chain on each call.
  private static final class ViewModelCImpl extends TicketmasterApp_HiltComponents.ViewModelC {
    /**
     * Always a new instance supplied by ViewModelCBuilder.build(). It feeds the market config,
     * OkHttpClient, Retrofit and AffiliateService chain in the helper methods below.
     */
    private final AffiliateNetworkModule affiliateNetworkModule;

    private final AffiliateSharedPreferenceModule affiliateSharedPreferenceModule;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference passed to each SwitchingProvider, so that a case body can call the helpers
     * and cached providers of this same instance.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each ViewModel provider field from here to purchaseViewModelProvider is a bare
     * SwitchingProvider with no caching wrapper. A second get() on the same field returns a second
     * ViewModel object.
     */
    Provider<AccountViewModel> accountViewModelProvider;

    Provider<AffiliateViewModel> affiliateViewModelProvider;

    Provider<AmeliaViewModel> ameliaViewModelProvider;

    Provider<BottomMainViewModel> bottomMainViewModelProvider;

    Provider<BrowsingHistoryViewModel> browsingHistoryViewModelProvider;

    Provider<CWYLOViewModel> cWYLOViewModelProvider;

    Provider<CountryPickerBottomSheetViewModel> countryPickerBottomSheetViewModelProvider;

    Provider<DeeplinkViewModel> deeplinkViewModelProvider;

    Provider<DiscoveryFavoriteDataManager> discoveryFavoriteDataManagerProvider;

    Provider<DiscoveryFavoriteViewModel> discoveryFavoriteViewModelProvider;

    Provider<EventCountryPickerBottomSheetViewModel> eventCountryPickerBottomSheetViewModelProvider;

    Provider<FanSellIntroViewModel> fanSellIntroViewModelProvider;

    Provider<FanSellerLandingViewModel> fanSellerLandingViewModelProvider;

    Provider<FanSellerLoadingViewModel> fanSellerLoadingViewModelProvider;

    Provider<FavoritesManagementNavViewModel> favoritesManagementNavViewModelProvider;

    Provider<FavoritesManagementViewModel> favoritesManagementViewModelProvider;

    Provider<FavoritesPagerViewModel> favoritesPagerViewModelProvider;

    Provider<FavoritesSearchViewModel> favoritesSearchViewModelProvider;

    Provider<FavoritesSignInViewModel> favoritesSignInViewModelProvider;

    Provider<ForYouViewModel> forYouViewModelProvider;

    Provider<HomeViewModel> homeViewModelProvider;

    Provider<HowItWorksViewModel> howItWorksViewModelProvider;

    Provider<ListingViewModel> listingViewModelProvider;

    Provider<LocationChangeViewModel> locationChangeViewModelProvider;

    Provider<LocationModalViewModelResult> locationModalViewModelResultProvider;

    Provider<LocationPermissionViewModel> locationPermissionViewModelProvider;

    Provider<OnboardingCountryViewModel> onboardingCountryViewModelProvider;

    Provider<OnboardingLocationViewModel> onboardingLocationViewModelProvider;

    Provider<OnboardingNotificationViewModel> onboardingNotificationViewModelProvider;

    Provider<OnboardingViewModel> onboardingViewModelProvider;

    Provider<PurchaseViewModel> purchaseViewModelProvider;

    /**
     * The repository providers from here down are SingleCheck-wrapped in initialize and
     * initialize2. Each ViewModelCImpl builds at most one object per binding when used from one
     * thread. SingleCheck does not lock, so two threads racing on the first get() may each run the
     * factory.
     */
    Provider<LocationRepository> provideLocationRepositoryProvider;

    Provider<NotificationRepository> provideNotificationRepositoryProvider;

    Provider<AnalyticRepository> provideAnalyticRepositoryProvider;

    /**
     * The field and factory names say DiscoveryVenue, but the bound type is CategoriesRepository
     * (case 24). Its only consumer in the code shown is getArtistsByCategoryUseCase().
     */
    Provider<CategoriesRepository> provideDiscoveryVenueRepositoryProvider;

    Provider<MarketChangeRepository> provideMarketChangeRepositoryProvider;

    Provider<AuthenticationRepository> provideAuthenticationRepositoryProvider;

    Provider<LocationMarketRepository> provideLocationMarketRepositoryProvider;

    Provider<CitiesRepository> provideCitiesRepositoryProvider;

    Provider<LocationSearchHistoryRepository> provideLocationSearchHistoryRepositoryProvider;

    /**
     * Cached by SingleCheck under id 20. Its only consumer is FavoritesSearchViewModel (case 19),
     * so each such ViewModel gets the repository held by its own ViewModelCImpl.
     */
    Provider<FavoritesSearchRepository> provideFavoritesRepositoryProvider;

    /**
     * The parent components and modules are stored before initialize and initialize2 run, because
     * every SwitchingProvider reads them back through viewModelCImpl when get() is called. The
     * providers are split over two methods, and both must finish before any get(), which this
     * constructor ensures.
     */
    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        AffiliateNetworkModule affiliateNetworkModuleParam,
        AffiliateSharedPreferenceModule affiliateSharedPreferenceModuleParam,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.affiliateNetworkModule = affiliateNetworkModuleParam;
      this.affiliateSharedPreferenceModule = affiliateSharedPreferenceModuleParam;

      initialize(affiliateNetworkModuleParam, affiliateSharedPreferenceModuleParam, savedStateHandleParam, viewModelLifecycleParam);
      initialize2(affiliateNetworkModuleParam, affiliateSharedPreferenceModuleParam, savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new use case on each call, sharing this instance's cached NotificationRepository
     * and LocationRepository. Case 0 is its only caller.
     */
    NotificationPermissionUseCase notificationPermissionUseCase() {
      return new NotificationPermissionUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), provideNotificationRepositoryProvider.get(), provideLocationRepositoryProvider.get());
    }

    /**
     * Builds an OkHttpClient from the module's market config on every call, and nothing caches it.
     * affiliateRepositoryImpl() reaches this method once per call through affiliateService() and
     * namedRetrofit(), so each affiliate use case ends up with its own client.
     */
    OkHttpClient namedOkHttpClient() {
      return AffiliateNetworkModule_ProvidesOkHttpFactory.providesOkHttp(affiliateNetworkModule, AffiliateNetworkModule_ProvidesMarketConfigFactory.providesMarketConfig(affiliateNetworkModule));
    }

    /**
     * Not the same method as SingletonCImpl.namedRetrofit(), which builds the recommendation
     * Retrofit. This one wraps the affiliate OkHttpClient just built.
     */
    Retrofit namedRetrofit() {
      return AffiliateNetworkModule_ProvidesRetrofitFactory.providesRetrofit(affiliateNetworkModule, namedOkHttpClient());
    }

    /**
     * Last link of the affiliate network chain. Each call creates module config, client, Retrofit
     * and service anew.
     */
    AffiliateService affiliateService() {
      return AffiliateNetworkModule_ProvidesAffiliateServiceFactory.providesAffiliateService(affiliateNetworkModule, namedRetrofit());
    }

    /**
     * Gets the affiliate SharedPreferences through the module, using the application Context. The
     * value is read again for every AffiliateDAOImpl built.
     */
    SharedPreferences namedSharedPreferences() {
      return AffiliateSharedPreferenceModule_ProvidesSharedPreferenceFactory.providesSharedPreference(affiliateSharedPreferenceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    AffiliateDAOImpl affiliateDAOImpl() {
      return new AffiliateDAOImpl(namedSharedPreferences());
    }

    /**
     * Assembles the service, the DAO and a new AffiliateTrackingMapper on every call. Trace for
     * case 39 (PurchaseViewModel): getAffiliateTrackingData() and sendAffiliateConversion() each
     * call this method, so one ViewModel gets two repositories, two Retrofit objects and two
     * OkHttpClients.
     */
    AffiliateRepositoryImpl affiliateRepositoryImpl() {
      return new AffiliateRepositoryImpl(affiliateService(), affiliateDAOImpl(), new AffiliateTrackingMapper());
    }

    /**
     * Pairs a fresh repository chain with the singleton CoroutineDispatcher. That dispatcher is
     * SingleCheck-cached in SingletonCImpl, so every use case here receives the same dispatcher
     * object.
     */
    GetAffiliateTrackingData getAffiliateTrackingData() {
      return new GetAffiliateTrackingData(affiliateRepositoryImpl(), singletonCImpl.provideCoroutineDispatcherProvider.get());
    }

    SaveAffiliateTrackingData saveAffiliateTrackingData() {
      return new SaveAffiliateTrackingData(affiliateRepositoryImpl(), singletonCImpl.provideCoroutineDispatcherProvider.get());
    }

    /**
     * Saving goes through CookieRepository (singleton id 17), while getAmeliaCookieUseCase reads
     * through TokenRepository (id 20). Both sit on the single cached CookieManager, so a cookie
     * written one way is stored where the other can see it.
     */
    SaveAmeliaCookieUseCase saveAmeliaCookieUseCase() {
      return new SaveAmeliaCookieUseCase(singletonCImpl.provideCookieRepositoryProvider.get(), singletonCImpl.provideCoroutineDispatcherProvider.get());
    }

    GetAmeliaCookieUseCase getAmeliaCookieUseCase() {
      return new GetAmeliaCookieUseCase(singletonCImpl.providesTokenRepositoryProvider.get(), singletonCImpl.provideCoroutineDispatcherProvider.get());
    }

    /**
     * Creates a new remote source and ForYouFavoriteMapper per call. The local source comes from
     * SingletonCImpl and sits on the DoubleCheck-cached ForYouDatabase, so every UserFavorites
     * built here reads the same database.
     */
    UserFavorites userFavorites() {
      return new UserFavorites(new UserFavoriteRemoteDataSourceImpl(), singletonCImpl.userFavoriteLocalDataSourceImpl(), new ForYouFavoriteMapper());
    }

    /**
     * Shares only the database with userFavorites(). The local data source object itself is new on
     * each call.
     */
    InsertUserFavoriteUseCase insertUserFavoriteUseCase() {
      return new InsertUserFavoriteUseCase(singletonCImpl.userFavoriteLocalDataSourceImpl());
    }

    /**
     * New on each call. Its DAO is requested from the cached ForYouDatabase, so
     * favoriteAttractions() and similarAttractions() read the same tables through different source
     * objects.
     */
    AttractionLocalDataSourceImpl attractionLocalDataSourceImpl() {
      return new AttractionLocalDataSourceImpl(singletonCImpl.forYouAttractionsDao());
    }

    /**
     * Each mapper gets its own new ForYouImageFilter. forYouEventMapper() follows the same pattern
     * for events.
     */
    ForYouAttractionMapper forYouAttractionMapper() {
      return new ForYouAttractionMapper(new ForYouImageFilter());
    }

    FavoriteAttractions favoriteAttractions() {
      return new FavoriteAttractions(new AttractionRemoteDataSourceImpl(), attractionLocalDataSourceImpl(), forYouAttractionMapper());
    }

    /**
     * The argument order here is local source first, then remote, the reverse of
     * FavoriteAttractions above. Each order matches its own class's constructor, and the two must
     * not be copied across.
     */
    SimilarAttractions similarAttractions() {
      return new SimilarAttractions(attractionLocalDataSourceImpl(), new AttractionRemoteDataSourceImpl(), forYouAttractionMapper());
    }

    EventLocalDataSourceImpl eventLocalDataSourceImpl() {
      return new EventLocalDataSourceImpl(singletonCImpl.forYouEventsDao());
    }

    ForYouEventMapper forYouEventMapper() {
      return new ForYouEventMapper(new ForYouImageFilter());
    }

    /**
     * The four event helpers from here down each create a new EventRemoteDataSourceImpl, a new
     * EventLocalDataSourceImpl over the shared ForYouEventsDao path, and a new ForYouEventMapper.
     * Only this one takes the local source first.
     */
    UpcomingEventsByPopularSubGenre upcomingEventsByPopularSubGenre() {
      return new UpcomingEventsByPopularSubGenre(eventLocalDataSourceImpl(), new EventRemoteDataSourceImpl(), forYouEventMapper());
    }

    EventsFromFavoriteAndSimilarAttractions eventsFromFavoriteAndSimilarAttractions() {
      return new EventsFromFavoriteAndSimilarAttractions(new EventRemoteDataSourceImpl(), eventLocalDataSourceImpl(), forYouEventMapper());
    }

    UserFavoriteEvents userFavoriteEvents() {
      return new UserFavoriteEvents(new EventRemoteDataSourceImpl(), eventLocalDataSourceImpl(), forYouEventMapper());
    }

    EventUpcomingSales eventUpcomingSales() {
      return new EventUpcomingSales(new EventRemoteDataSourceImpl(), eventLocalDataSourceImpl(), forYouEventMapper());
    }

    /**
     * Calls seven helpers, each building its own sources and mappers. One DeleteForYouUseCase
     * therefore holds seven independent object groups, linked only through the singleton
     * ForYouDatabase. Cases 11, 22 and 40 each call this method once per ViewModel.
     */
    DeleteForYouUseCase deleteForYouUseCase() {
      return new DeleteForYouUseCase(userFavorites(), favoriteAttractions(), similarAttractions(), upcomingEventsByPopularSubGenre(), eventsFromFavoriteAndSimilarAttractions(), userFavoriteEvents(), eventUpcomingSales());
    }

    /**
     * Each call builds a new repository over a DAO taken from the cached FanSellerDatabase. Cases
     * 14, 15 and 28 each get their own repository object.
     */
    FanSellerRepositoryImpl fanSellerRepositoryImpl() {
      return new FanSellerRepositoryImpl(singletonCImpl.fanSellerEventDao(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Same body as SingletonCImpl.fetchFavoritesUseCase(). Both wrap the single DoubleCheck
     * FavoritesManagementRepositoryImpl, so the copy chosen does not change which repository is
     * used.
     */
    FetchFavoritesUseCase fetchFavoritesUseCase() {
      return new FetchFavoritesUseCase(singletonCImpl.favoritesManagementRepositoryImplProvider.get());
    }

    /**
     * Each of the three tab mappers gets its own new SortFavoritesUseCase. Case 17 calls all
     * three, creating three sort use cases for one ViewModel.
     */
    PerformersTabMapper performersTabMapper() {
      return new PerformersTabMapper(new SortFavoritesUseCase());
    }

    TeamsTabMapper teamsTabMapper() {
      return new TeamsTabMapper(new SortFavoritesUseCase());
    }

    VenuesTabMapper venuesTabMapper() {
      return new VenuesTabMapper(new SortFavoritesUseCase());
    }

    /**
     * Shares the singleton FavoritesManagementRepositoryImpl with fetchFavoritesUseCase(). A
     * location update through this use case therefore acts on the same repository that case 17
     * also receives directly.
     */
    UpdateLocationUseCase updateLocationUseCase() {
      return new UpdateLocationUseCase(singletonCImpl.favoritesManagementRepositoryImplProvider.get());
    }

    /**
     * Builds the same seven helper groups as deleteForYouUseCase(), plus new AttractionIdMapper
     * and EventIdMapper objects. Case 22 is its only caller.
     */
    DownloadForYouUseCase downloadForYouUseCase() {
      return new DownloadForYouUseCase(userFavorites(), favoriteAttractions(), similarAttractions(), upcomingEventsByPopularSubGenre(), eventsFromFavoriteAndSimilarAttractions(), userFavoriteEvents(), eventUpcomingSales(), new AttractionIdMapper(), new EventIdMapper());
    }

    /**
     * The read-side use cases from here to getUpcomingEventListByPopularSubGenreUseCase each wrap
     * one new local data source. They only ever see the ForYouDatabase contents, never a remote
     * source.
     */
    GetUserFavoriteListUseCase getUserFavoriteListUseCase() {
      return new GetUserFavoriteListUseCase(singletonCImpl.userFavoriteLocalDataSourceImpl());
    }

    GetFavoriteAttractionsUseCase getFavoriteAttractionsUseCase() {
      return new GetFavoriteAttractionsUseCase(attractionLocalDataSourceImpl());
    }

    GetSimilarAttractionsUseCase getSimilarAttractionsUseCase() {
      return new GetSimilarAttractionsUseCase(attractionLocalDataSourceImpl());
    }

    GetUserFavoriteEventsUseCase getUserFavoriteEventsUseCase() {
      return new GetUserFavoriteEventsUseCase(eventLocalDataSourceImpl());
    }

    GetEventListWithSalesUseCase getEventListWithSalesUseCase() {
      return new GetEventListWithSalesUseCase(eventLocalDataSourceImpl());
    }

    GetEventsFromFavoriteAndSimilarAttractionsUseCase getEventsFromFavoriteAndSimilarAttractionsUseCase(
        ) {
      return new GetEventsFromFavoriteAndSimilarAttractionsUseCase(eventLocalDataSourceImpl());
    }

    GetUpcomingEventListByPopularSubGenreUseCase getUpcomingEventListByPopularSubGenreUseCase(
        ) {
      return new GetUpcomingEventListByPopularSubGenreUseCase(eventLocalDataSourceImpl());
    }

    /**
     * Wraps its own new SimilarAttractions group, separate from the ones inside the download and
     * delete use cases of the same ViewModel.
     */
    UpdateAttractionForYouUseCase updateAttractionForYouUseCase() {
      return new UpdateAttractionForYouUseCase(similarAttractions());
    }

    /**
     * Wraps its own new UserFavorites group, separate from those inside downloadForYouUseCase()
     * and deleteForYouUseCase().
     */
    FavoriteAttractionForYouUseCase favoriteAttractionForYouUseCase() {
      return new FavoriteAttractionForYouUseCase(userFavorites());
    }

    /**
     * discoveryEventRepository() calls the factory again on every use, and nothing here caches the
     * result. Trace for case 23: this path, presaleEventsUseCase(), and
     * contentFromFavoritesRepositoryImpl() (called once directly and once inside
     * getArtistsByCategoryUseCase()) add up to four calls for one HomeViewModel.
     */
    GetEventsByIdsUseCase getEventsByIdsUseCase() {
      return new GetEventsByIdsUseCase(singletonCImpl.discoveryEventRepository());
    }

    /**
     * recommendationRepository() builds two Retrofit objects and two API services on every call.
     * Each RecommendationsUseCase therefore carries its own network objects.
     */
    RecommendationsUseCase recommendationsUseCase() {
      return new RecommendationsUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), getEventsByIdsUseCase(), singletonCImpl.recommendationRepository(), singletonCImpl.favoriteSharedPreference());
    }

    PresaleEventsUseCase presaleEventsUseCase() {
      return new PresaleEventsUseCase(singletonCImpl.discoveryEventRepository(), singletonCImpl.favoriteSharedPreference());
    }

    /**
     * Combines the ViewModel-level cached CategoriesRepository with uncached singleton helpers.
     * The recommendation repository and ContentFromFavoritesRepositoryImpl are rebuilt for each
     * use case.
     */
    GetArtistsByCategoryUseCase getArtistsByCategoryUseCase() {
      return new GetArtistsByCategoryUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), provideDiscoveryVenueRepositoryProvider.get(), singletonCImpl.recommendationRepository(), singletonCImpl.favoriteSharedPreference(), singletonCImpl.contentFromFavoritesRepositoryImpl());
    }

    /**
     * Called twice while case 23 builds: once directly and once inside homeClickHandler().
     * HomeViewModel and its click handler therefore hold two different mapper objects.
     */
    HomeUiDataMapper homeUiDataMapper() {
      return new HomeUiDataMapper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.favoriteSharedPreference());
    }

    /**
     * Receives the app-wide NavigationViewModel from the singleton's DoubleCheck provider, the
     * same object injected into activities and fragments.
     */
    HomeClickHandler homeClickHandler() {
      return new HomeClickHandler(singletonCImpl.provideNavigationViewModelProvider.get(), homeUiDataMapper());
    }

    /**
     * Uses this instance's cached LocationRepository and AuthenticationRepository, so
     * HomeViewModel and its builder see the same repository objects.
     */
    HomeUiBuilder homeUiBuilder() {
      return new HomeUiBuilder(singletonCImpl.favoriteSharedPreference(), provideLocationRepositoryProvider.get(), provideAuthenticationRepositoryProvider.get());
    }

    /**
     * Trace for case 29: this method runs first, and the LocationMarketRepository get() triggers
     * case 30. Case 30 in turn calls the CitiesRepository provider, which runs case 31 and caches
     * the result. When case 29 then asks for CitiesRepository itself, it gets the cached object,
     * so the ViewModel and its market repository share one CitiesRepository.
     */
    MarketSearchUseCase marketSearchUseCase() {
      return new MarketSearchUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), provideLocationMarketRepositoryProvider.get(), provideMarketChangeRepositoryProvider.get(), provideLocationSearchHistoryRepositoryProvider.get());
    }

    /**
     * Builds a second affiliate repository chain, separate from the one inside
     * getAffiliateTrackingData().
     */
    SendAffiliateConversion sendAffiliateConversion() {
      return new SendAffiliateConversion(affiliateRepositoryImpl(), new AffiliateConversionMapper(), singletonCImpl.provideCoroutineDispatcherProvider.get());
    }

    /**
     * Ids are not assigned in number order here. Id 20 is created before id 19, and 24 and 25
     * before 23. That does no harm because a SwitchingProvider reads sibling fields only inside
     * get(). What matters is that every field named in any case body is set before the first
     * get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AffiliateNetworkModule affiliateNetworkModuleParam,
        final AffiliateSharedPreferenceModule affiliateSharedPreferenceModuleParam,
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Caches the first LocationRepository per ViewModelCImpl. Within one instance the same
      // object reaches cases 0, 23, 34, 35 and 36, homeUiBuilder() and
      // notificationPermissionUseCase().
      this.provideLocationRepositoryProvider = SingleCheck.provider(new SwitchingProvider<LocationRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1));
      this.provideNotificationRepositoryProvider = SingleCheck.provider(new SwitchingProvider<NotificationRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2));
      this.provideAnalyticRepositoryProvider = SingleCheck.provider(new SwitchingProvider<AnalyticRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3));
      // Unwrapped provider: each get() constructs a new AccountViewModel with the dependencies
      // listed in case 0.
      this.accountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.affiliateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.ameliaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.bottomMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.browsingHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.cWYLOViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.countryPickerBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.deeplinkViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.discoveryFavoriteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.eventCountryPickerBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.fanSellIntroViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.fanSellerLandingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.fanSellerLoadingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.favoritesManagementNavViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.favoritesManagementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.favoritesPagerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      // Created just before id 19, whose ViewModel asks for it. Every FavoritesSearchViewModel
      // built from this instance would share it.
      this.provideFavoritesRepositoryProvider = SingleCheck.provider(new SwitchingProvider<FavoritesSearchRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20));
      this.favoritesSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.favoritesSignInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.forYouViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      // Ids 24 and 25 feed HomeViewModel (case 23) and getArtistsByCategoryUseCase(). They are set
      // here although their consumer is created in initialize2.
      this.provideDiscoveryVenueRepositoryProvider = SingleCheck.provider(new SwitchingProvider<CategoriesRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24));
      this.provideMarketChangeRepositoryProvider = SingleCheck.provider(new SwitchingProvider<MarketChangeRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25));
    }

    /**
     * Second half of the provider setup. The constructor calls it right after initialize, and it
     * sets the fields for ids 23 and 26 to 40.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final AffiliateNetworkModule affiliateNetworkModuleParam,
        final AffiliateSharedPreferenceModule affiliateSharedPreferenceModuleParam,
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // AuthenticationRepository is read by case 23 and by homeUiBuilder(). SingleCheck gives both
      // the same object within this instance.
      this.provideAuthenticationRepositoryProvider = SingleCheck.provider(new SwitchingProvider<AuthenticationRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26));
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.howItWorksViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.listingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      // CitiesRepository (id 31) is set before LocationMarketRepository (id 30), which asks for
      // it. The order is not required, but both must exist before LocationChangeViewModel (case
      // 29) is built.
      this.provideCitiesRepositoryProvider = SingleCheck.provider(new SwitchingProvider<CitiesRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31));
      this.provideLocationMarketRepositoryProvider = SingleCheck.provider(new SwitchingProvider<LocationMarketRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30));
      this.provideLocationSearchHistoryRepositoryProvider = SingleCheck.provider(new SwitchingProvider<LocationSearchHistoryRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32));
      this.locationChangeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.locationModalViewModelResultProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.locationPermissionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.onboardingCountryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.onboardingLocationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.onboardingNotificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.purchaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.discoveryFavoriteDataManagerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
    }

    /**
     * This builds a new map on every call. Its 32 entries must match, key for key, the 32 in
     * getViewModelKeys. A class listed there but missing here has no provider to build it. Keys
     * are class-name strings, and LazyClassKeyMap looks them up by Class. Guava's build() throws
     * IllegalArgumentException on a duplicate key, so a class added twice fails on the first call,
     * not at startup.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The raw Provider casts let providers of specific ViewModel subtypes sit in a map typed for
      // Provider of ViewModel. The NavigationViewModel entry is the singleton's DoubleCheck
      // provider, so every lookup of that class returns the same app-wide object rather than one
      // per ViewModelCImpl.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(32).put(AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountViewModelProvider)).put(AffiliateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) affiliateViewModelProvider)).put(AmeliaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) ameliaViewModelProvider)).put(BottomMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) bottomMainViewModelProvider)).put(BrowsingHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) browsingHistoryViewModelProvider)).put(CWYLOViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) cWYLOViewModelProvider)).put(CountryPickerBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) countryPickerBottomSheetViewModelProvider)).put(DeeplinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) deeplinkViewModelProvider)).put(DiscoveryFavoriteDataManager_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) discoveryFavoriteDataManagerProvider)).put(DiscoveryFavoriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) discoveryFavoriteViewModelProvider)).put(EventCountryPickerBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) eventCountryPickerBottomSheetViewModelProvider)).put(FanSellIntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fanSellIntroViewModelProvider)).put(FanSellerLandingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fanSellerLandingViewModelProvider)).put(FanSellerLoadingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fanSellerLoadingViewModelProvider)).put(FavoritesManagementNavViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) favoritesManagementNavViewModelProvider)).put(FavoritesManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) favoritesManagementViewModelProvider)).put(FavoritesPagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) favoritesPagerViewModelProvider)).put(FavoritesSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) favoritesSearchViewModelProvider)).put(FavoritesSignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) favoritesSignInViewModelProvider)).put(ForYouViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) forYouViewModelProvider)).put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) homeViewModelProvider)).put(HowItWorksViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) howItWorksViewModelProvider)).put(ListingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) listingViewModelProvider)).put(LocationChangeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) locationChangeViewModelProvider)).put(LocationModalViewModelResult_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) locationModalViewModelResultProvider)).put(LocationPermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) locationPermissionViewModelProvider)).put(NavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) singletonCImpl.provideNavigationViewModelProvider)).put(OnboardingCountryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) onboardingCountryViewModelProvider)).put(OnboardingLocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) onboardingLocationViewModelProvider)).put(OnboardingNotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) onboardingNotificationViewModelProvider)).put(OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) onboardingViewModelProvider)).put(PurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) purchaseViewModelProvider)).build());
    }

    /**
     * No assisted-injection factories are registered. Every ViewModel class listed in
     * getViewModelKeys is built through the providers of getHiltViewModelMap.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One class serves 41 provider fields. The int id picks the switch case in get(), and the
     * three component references let a case reach singleton, retained and ViewModel-level
     * bindings.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Ids are local to this class: 0 to 40 here, while the SingletonCImpl and
       * ActivityRetainedCImpl versions give the same numbers other meanings. A case number and the
       * id passed in initialize or initialize2 must change together. An id with no case throws
       * AssertionError at the first get(), not when the provider is created.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Case 0 reads the cached LocationRepository and NotificationRepository twice each: once
          // directly and once through notificationPermissionUseCase(). Both paths return the same
          // cached objects. appConfigRepositoryImpl() creates a new AppConfigRepositoryImpl for
          // this ViewModel.
          case 0: // com.dranotix.mobile.android.library.myaccount.AccountViewModel 
          return (T) new AccountViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAmeliaChatHelperProvider.get(), singletonCImpl.favoritesManagementRepositoryImplProvider.get(), viewModelCImpl.provideLocationRepositoryProvider.get(), viewModelCImpl.provideNotificationRepositoryProvider.get(), viewModelCImpl.notificationPermissionUseCase(), singletonCImpl.appConfigRepositoryImpl(), viewModelCImpl.provideAnalyticRepositoryProvider.get(), singletonCImpl.provideCookieManagerProvider.get());

          // Reached only through provideLocationRepositoryProvider, whose SingleCheck keeps the
          // result. The factory is static and takes no module instance.
          case 1: // com.dranotix.mobile.core.domain.respository.LocationRepository 
          return (T) RepositoryModule_ProvideLocationRepositoryFactory.provideLocationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCoroutineDispatcherProvider.get(), singletonCImpl.provideAmeliaChatHelperProvider.get());

          case 2: // com.dranotix.mobile.android.library.domain.NotificationRepository 
          return (T) RepositoryModule_ProvideNotificationRepositoryFactory.provideNotificationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // No-argument static factory. Its result is cached per ViewModelCImpl and read by many
          // of the cases below.
          case 3: // com.dranotix.android.shared.domain.AnalyticRepository 
          return (T) RepositoryModule_ProvideAnalyticRepositoryFactory.provideAnalyticRepository();

          // Each use case builds its own affiliate repository, Retrofit and OkHttpClient, so this
          // ViewModel holds two independent network chains.
          case 4: // com.dranotix.mobile.android.library.affiliate.viewmodel.AffiliateViewModel 
          return (T) new AffiliateViewModel(viewModelCImpl.getAffiliateTrackingData(), viewModelCImpl.saveAffiliateTrackingData());

          // The Firebase token comes from a static factory each time this case runs, so each
          // AmeliaViewModel receives whatever that factory returns at construction. The
          // CookieManager, AmeliaUtil and chat helper are singleton objects shared with activities
          // and fragments.
          case 5: // com.dranotix.mobile.android.library.amelia.AmeliaViewModel 
          return (T) new AmeliaViewModel(singletonCImpl.provideAmeliaUrlBuilderProvider.get(), singletonCImpl.provideAmeliaWebViewListenerProvider.get(), FirebaseModule_ProvideFirebaseTokenFactory.provideFirebaseToken(), viewModelCImpl.saveAmeliaCookieUseCase(), viewModelCImpl.getAmeliaCookieUseCase(), singletonCImpl.provideCookieManagerProvider.get(), singletonCImpl.provideAmeliaUtilProvider.get(), singletonCImpl.provideAmeliaChatHelperProvider.get(), viewModelCImpl.provideAnalyticRepositoryProvider.get());

          // Gets the application Context, the per-instance analytics repository and the singleton
          // network monitor. The monitor is the same object that NavigationViewModel (singleton id
          // 7) depends on.
          case 6: // com.dranotix.mobile.android.library.ui.bottomNavigation.BottomMainViewModel 
          return (T) new BottomMainViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.provideAnalyticRepositoryProvider.get(), singletonCImpl.provideNetworkMonitorRepositoryProvider.get());

          case 7: // com.dranotix.mobile.core.ui.BrowsingHistoryViewModel 
          // browsingHistoryRepository() goes through the factory again on each call, but the
          // BrowsingHistoryDatabase under it is DoubleCheck-cached.
          return (T) new BrowsingHistoryViewModel(singletonCImpl.browsingHistoryRepository());

          case 8: // com.dranotix.mobile.android.library.ui.cwylo.CWYLOViewModel 
          return (T) new CWYLOViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.dranotix.mobile.android.library.ui.bottomsheet.CountryPickerBottomSheetViewModel 
          return (T) new CountryPickerBottomSheetViewModel(singletonCImpl.provideAmeliaChatHelperProvider.get());

          // DeeplinkViewModel gets a new AppConfigRepositoryImpl and the singleton network
          // monitor.
          case 10: // com.dranotix.mobile.android.library.ui.activity.deeplink.DeeplinkViewModel 
          return (T) new DeeplinkViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appConfigRepositoryImpl(), singletonCImpl.provideNetworkMonitorRepositoryProvider.get());

          // The ForYouFavoriteMapper passed here is a separate new object, not the one inside
          // userFavorites(). deleteUserFavoriteUseCase() is uncached, while the EventBus is the
          // singleton bus.
          case 11: // com.dranotix.mobile.foryou.ui.DiscoveryFavoriteViewModel 
          return (T) new DiscoveryFavoriteViewModel(viewModelCImpl.userFavorites(), new ForYouFavoriteMapper(), viewModelCImpl.insertUserFavoriteUseCase(), singletonCImpl.deleteUserFavoriteUseCase(), viewModelCImpl.deleteForYouUseCase(), singletonCImpl.provideEventBusProvider.get());

          // Cases 12, 13 and 27 take no dependencies at all. Their entries exist only so the
          // factory can find them by class.
          case 12: // com.dranotix.mobile.android.library.ui.bottomsheet.EventCountryPickerBottomSheetViewModel 
          return (T) new EventCountryPickerBottomSheetViewModel();

          case 13: // com.dranotix.mobile.fansell.viewmodel.FanSellIntroViewModel 
          return (T) new FanSellIntroViewModel();

          // Receives the Application object rather than a Context. Case 28 does the same, while
          // case 15 takes the network monitor instead.
          case 14: // com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel 
          return (T) new FanSellerLandingViewModel(viewModelCImpl.fanSellerRepositoryImpl(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 15: // com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel 
          return (T) new FanSellerLoadingViewModel(viewModelCImpl.fanSellerRepositoryImpl(), singletonCImpl.provideNetworkMonitorRepositoryProvider.get());

          case 16: // com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel 
          return (T) new FavoritesManagementNavViewModel(viewModelCImpl.provideAnalyticRepositoryProvider.get());

          // The singleton FavoritesManagementRepositoryImpl is reached three ways here: through
          // fetchFavoritesUseCase(), through updateLocationUseCase(), and directly. All three give
          // the same DoubleCheck instance. GetLocationDialogResult is the singleton also used by
          // case 33.
          case 17: // com.dranotix.mobile.android.library.ui.favorites.details.FavoritesManagementViewModel 
          return (T) new FavoritesManagementViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.fetchFavoritesUseCase(), new FilterFavoritesUseCase(), viewModelCImpl.performersTabMapper(), viewModelCImpl.teamsTabMapper(), viewModelCImpl.venuesTabMapper(), singletonCImpl.favoriteSharedPreference(), viewModelCImpl.updateLocationUseCase(), singletonCImpl.favoritesManagementRepositoryImplProvider.get(), singletonCImpl.getLocationProvider.get(), singletonCImpl.discoveryEventRepository());

          // Shares the singleton FavoritesManagementRepositoryImpl with case 17, so a change made
          // through one ViewModel is visible through the other's repository reference.
          case 18: // com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerViewModel 
          return (T) new FavoritesPagerViewModel(viewModelCImpl.userFavorites(), singletonCImpl.deleteUserFavoriteUseCase(), singletonCImpl.favoritesManagementRepositoryImplProvider.get(), viewModelCImpl.provideAnalyticRepositoryProvider.get());

          // Trace: provideFavoritesRepositoryProvider.get() runs case 20 the first time and then
          // returns the cached repository, so a second search ViewModel from this instance gets
          // the same one.
          case 19: // com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchViewModel 
          return (T) new FavoritesSearchViewModel(viewModelCImpl.provideFavoritesRepositoryProvider.get());

          // Static, no-argument factory. Called at most once per ViewModelCImpl in single-threaded
          // use, because of the SingleCheck wrapper set in initialize.
          case 20: // com.dranotix.mobile.android.library.ui.favorites.search.repository.FavoritesSearchRepository 
          return (T) FavoritesSearchRepositoryModule_ProvideFavoritesRepositoryFactory.provideFavoritesRepository();

          case 21: // com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInViewModel 
          return (T) new FavoritesSignInViewModel(viewModelCImpl.provideAnalyticRepositoryProvider.get());

          // downloadForYouUseCase() and deleteForYouUseCase() each build the same seven helper
          // groups, so one ForYouViewModel holds fourteen of them, plus the separate groups in the
          // update and favorite use cases. TMAuthenticationManager and EventBus are singletons.
          case 22: // com.dranotix.mobile.foryou.ui.ForYouViewModel 
          return (T) new ForYouViewModel(viewModelCImpl.downloadForYouUseCase(), viewModelCImpl.getUserFavoriteListUseCase(), viewModelCImpl.getFavoriteAttractionsUseCase(), viewModelCImpl.getSimilarAttractionsUseCase(), viewModelCImpl.getUserFavoriteEventsUseCase(), viewModelCImpl.getEventListWithSalesUseCase(), viewModelCImpl.getEventsFromFavoriteAndSimilarAttractionsUseCase(), viewModelCImpl.getUpcomingEventListByPopularSubGenreUseCase(), viewModelCImpl.deleteForYouUseCase(), viewModelCImpl.updateAttractionForYouUseCase(), viewModelCImpl.favoriteAttractionForYouUseCase(), singletonCImpl.provideEventBusProvider.get(), singletonCImpl.providesTMAuthenticationManagerProvider.get(), viewModelCImpl.provideAnalyticRepositoryProvider.get());

          // Case 23 creates seven FavoriteSharedPreference objects: one each inside
          // recommendationsUseCase(), presaleEventsUseCase() and getArtistsByCategoryUseCase(),
          // one direct, two inside the two homeUiDataMapper() calls, and one in homeUiBuilder().
          // discoveryEventRepository() is called four times. FavoritesSharedComponents, the
          // navigation ViewModel and the chat helper are singletons.
          case 23: // com.dranotix.mobile.feature.home.ui.HomeViewModel 
          return (T) new HomeViewModel(viewModelCImpl.recommendationsUseCase(), viewModelCImpl.presaleEventsUseCase(), viewModelCImpl.getArtistsByCategoryUseCase(), singletonCImpl.favoriteSharedPreference(), singletonCImpl.contentFromFavoritesRepositoryImpl(), singletonCImpl.provideFavoritesSharedViewModelProvider.get(), viewModelCImpl.provideMarketChangeRepositoryProvider.get(), viewModelCImpl.provideLocationRepositoryProvider.get(), viewModelCImpl.provideAuthenticationRepositoryProvider.get(), viewModelCImpl.homeUiDataMapper(), viewModelCImpl.homeClickHandler(), viewModelCImpl.homeUiBuilder());

          // Takes the singleton's repositoryModule and a Moshi obtained from the factory on this
          // call. The repository that results is cached per ViewModelCImpl by the SingleCheck for
          // id 24.
          case 24: // com.dranotix.mobile.core.domain.respository.CategoriesRepository 
          return (T) RepositoryModule_ProvideDiscoveryVenueRepositoryFactory.provideDiscoveryVenueRepository(singletonCImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), RecommendationModule_ProvideMoshiFactory.provideMoshi());

          // Depends only on the singleton AmeliaChatHelper, like case 9 and the LocationRepository
          // factory in case 1.
          case 25: // com.dranotix.mobile.core.domain.respository.MarketChangeRepository 
          return (T) RepositoryModule_ProvideMarketChangeRepositoryFactory.provideMarketChangeRepository(singletonCImpl.provideAmeliaChatHelperProvider.get());

          // Uses the core.data.di RepositoryModule held by SingletonCImpl. The result is cached
          // per ViewModelCImpl.
          case 26: // com.dranotix.mobile.core.domain.respository.AuthenticationRepository 
          return (T) RepositoryModule_ProvideAuthenticationRepositoryFactory.provideAuthenticationRepository(singletonCImpl.repositoryModule);

          case 27: // com.dranotix.mobile.fansell.viewmodel.HowItWorksViewModel 
          return (T) new HowItWorksViewModel();

          // Case 28 gets its own FanSellerRepositoryImpl, separate from those of cases 14 and 15
          // even within the same ViewModelCImpl.
          case 28: // com.dranotix.mobile.fansell.viewmodel.ListingViewModel 
          return (T) new ListingViewModel(viewModelCImpl.fanSellerRepositoryImpl(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // Java evaluates the arguments left to right, so marketSearchUseCase() runs first and
          // fills the CitiesRepository cache before the second argument reads it.
          case 29: // com.dranotix.mobile.feature.location.ui.viewmodel.LocationChangeViewModel 
          return (T) new LocationChangeViewModel(viewModelCImpl.marketSearchUseCase(), viewModelCImpl.provideCitiesRepositoryProvider.get(), viewModelCImpl.provideLocationSearchHistoryRepositoryProvider.get());

          // Mixes scopes: the module, API service and dispatcher come from SingletonCImpl, while
          // CitiesRepository is this ViewModelCImpl's cached one. A new LocationMarketApiService
          // and location Retrofit are built each time this case runs.
          case 30: // com.dranotix.mobile.feature.location.domain.repository.LocationMarketRepository 
          return (T) LocationModule_ProvideLocationMarketRepositoryFactory.provideLocationMarketRepository(singletonCImpl.locationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.provideCitiesRepositoryProvider.get(), singletonCImpl.locationMarketApiService(), singletonCImpl.provideCoroutineDispatcherProvider.get());

          // The LocationDatabase is the singleton DoubleCheck instance, so CitiesRepository
          // objects from different ViewModelCImpl instances read the same database.
          case 31: // com.dranotix.mobile.feature.location.domain.repository.CitiesRepository 
          return (T) LocationModule_ProvideCitiesRepositoryFactory.provideCitiesRepository(singletonCImpl.locationModule, singletonCImpl.provideLocationDatabaseProvider.get(), singletonCImpl.provideCoroutineDispatcherProvider.get());

          // Gets the application Context and a Moshi from the factory. It is cached once per
          // ViewModelCImpl through id 32.
          case 32: // com.dranotix.mobile.feature.location.domain.repository.LocationSearchHistoryRepository 
          return (T) LocationModule_ProvideLocationSearchHistoryRepositoryFactory.provideLocationSearchHistoryRepository(singletonCImpl.locationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), RecommendationModule_ProvideMoshiFactory.provideMoshi());

          // The location dialog comes from a module call on every get(). The chat helper and
          // GetLocationDialogResult are singletons shared with case 17.
          case 33: // com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult 
          return (T) new LocationModalViewModelResult(LocationDialogModule_ProvideLocationDialogFactory.provideLocationDialog(singletonCImpl.locationDialogModule), singletonCImpl.provideAmeliaChatHelperProvider.get(), singletonCImpl.getLocationProvider.get());

          // Cases 34 to 38 draw only on this instance's cached location, notification and
          // analytics repositories.
          case 34: // com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel 
          return (T) new LocationPermissionViewModel(viewModelCImpl.provideLocationRepositoryProvider.get());

          case 35: // com.dranotix.mobile.android.library.ui.onboarding.country.OnboardingCountryViewModel 
          return (T) new OnboardingCountryViewModel(viewModelCImpl.provideLocationRepositoryProvider.get(), viewModelCImpl.provideAnalyticRepositoryProvider.get());

          case 36: // com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationViewModel 
          return (T) new OnboardingLocationViewModel(viewModelCImpl.provideLocationRepositoryProvider.get(), viewModelCImpl.provideNotificationRepositoryProvider.get(), viewModelCImpl.provideAnalyticRepositoryProvider.get());

          case 37: // com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationViewModel 
          return (T) new OnboardingNotificationViewModel(viewModelCImpl.provideNotificationRepositoryProvider.get(), viewModelCImpl.provideAnalyticRepositoryProvider.get());

          case 38: // com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel 
          return (T) new OnboardingViewModel(viewModelCImpl.provideAnalyticRepositoryProvider.get());

          // getAffiliateTrackingData() and sendAffiliateConversion() each build their own
          // affiliate repository chain, as traced at affiliateRepositoryImpl().
          case 39: // com.dranotix.mobile.android.library.retail.purchase.PurchaseViewModel 
          return (T) new PurchaseViewModel(viewModelCImpl.getAffiliateTrackingData(), viewModelCImpl.sendAffiliateConversion());

          // Same dependencies as case 11 plus a new AttractionLocalDataSourceImpl. The mapper,
          // user favorites and delete use cases are all new objects for this ViewModel.
          case 40: // com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager 
          return (T) new DiscoveryFavoriteDataManager(viewModelCImpl.userFavorites(), viewModelCImpl.attractionLocalDataSourceImpl(), new ForYouFavoriteMapper(), viewModelCImpl.insertUserFavoriteUseCase(), singletonCImpl.deleteUserFavoriteUseCase(), viewModelCImpl.deleteForYouUseCase(), singletonCImpl.provideEventBusProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Sits between the singleton and the activity components. It owns only the
  // ActivityRetainedLifecycle and hands out ActivityCBuilders tied to itself. ViewModel components
  // are built from ActivityCImpl but take this retained component as their parent.
  private static final class ActivityRetainedCImpl extends TicketmasterApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck keeps one lifecycle object for the life of this retained component. Every
      // getActivityRetainedLifecycle() call returns it.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the lifecycle through the factory in case 0. Later calls return the
     * same cached object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Holds a single case, id 0. Any other id throws AssertionError on get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Carries only the singleton parent. Its one injection method sets an AmeliaUtil field on
  // TMFirebaseService.
  private static final class ServiceCImpl extends TicketmasterApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectTMFirebaseService(TMFirebaseService tMFirebaseService) {
      // Delegates to the private helper. The helper returns the instance only so that calls can be
      // chained, and this caller discards it.
      injectTMFirebaseService2(tMFirebaseService);
    }

    @CanIgnoreReturnValue
    private TMFirebaseService injectTMFirebaseService2(TMFirebaseService instance) {
      // AmeliaUtil is the singleton DoubleCheck instance, so the service sees the same object as
      // AmeliaActivity and the Amelia ViewModel.
      TMFirebaseService_MembersInjector.injectAmeliaUtil(instance, singletonCImpl.provideAmeliaUtilProvider.get());
      return instance;
    }
  }

  // Activity-scoped component. It injects fields into activities, creates fragment, view and
  // ViewModel builders tied to this activity's retained component, and supplies the ViewModel
  // factory parts.
  private static final class ActivityCImpl extends TicketmasterApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectAmeliaActivity(AmeliaActivity ameliaActivity) {
      injectAmeliaActivity2(ameliaActivity);
    }

    /**
     * Empty body: no field of ActiveListingActivity is set here. The method is kept because the
     * ActivityC type declares it.
     */
    @Override
    public void injectActiveListingActivity(ActiveListingActivity activeListingActivity) {
    }

    /**
     * Empty like the other fan-seller activities that follow, so nothing is injected into
     * FanSellerEmptyActivity.
     */
    @Override
    public void injectFanSellerEmptyActivity(FanSellerEmptyActivity fanSellerEmptyActivity) {
    }

    @Override
    public void injectFanSellerDeeplinkActivity(FanSellerDeeplinkActivity fanSellerDeeplinkActivity) {
    }

    @Override
    public void injectFanSellerLandingActivity(FanSellerLandingActivity fanSellerLandingActivity) {
    }

    @Override
    public void injectFanSellerLoadingActivity(FanSellerLoadingActivity fanSellerLoadingActivity) {
    }

    @Override
    public void injectHowItWorksActivity(HowItWorksActivity howItWorksActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Forwards to injectMainActivity2, which repeats the DrawerActivity steps and then adds
      // MainActivity's own.
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectDrawerActivity(DrawerActivity drawerActivity) {
      injectDrawerActivity2(drawerActivity);
    }

    /**
     * Empty: OnboardingActivity gets no injected members here.
     */
    @Override
    public void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
    }

    @Override
    public void injectPrePurchaseActivity(PrePurchaseActivity prePurchaseActivity) {
    }

    @Override
    public void injectPurchaseActivity(PurchaseActivity purchaseActivity) {
      // Forwards to injectPurchaseActivity2. Of the activity injectors shown, it is the only one
      // that sets NavigationViewModel without running TMBaseActivity_MembersInjector.
      injectPurchaseActivity2(purchaseActivity);
    }

    @Override
    public void injectDebugInfoActivity(DebugInfoActivity debugInfoActivity) {
      // DebugInfoActivity only receives the base TMBaseActivity field. Its fragment's injection
      // method is empty.
      injectDebugInfoActivity2(debugInfoActivity);
    }

    /**
     * Empty: RetailDeepLinkActivity, and the detail activities right below, get no members here.
     */
    @Override
    public void injectRetailDeepLinkActivity(RetailDeepLinkActivity retailDeepLinkActivity) {
    }

    @Override
    public void injectArtistDetailActivity(ArtistDetailActivity artistDetailActivity) {
    }

    @Override
    public void injectVenueDetailActivity(VenueDetailActivity venueDetailActivity) {
    }

    @Override
    public void injectBottomNavigationActivity(BottomNavigationActivity bottomNavigationActivity) {
      injectBottomNavigationActivity2(bottomNavigationActivity);
    }

    @Override
    public void injectHelpActivity(HelpActivity helpActivity) {
      injectHelpActivity2(helpActivity);
    }

    @Override
    public void injectMyAccountActivity(MyAccountActivity myAccountActivity) {
      injectMyAccountActivity2(myAccountActivity);
    }

    @Override
    public void injectAccountsAuthenticationActivity(
        AccountsAuthenticationActivity accountsAuthenticationActivity) {
      // The helper sets the event bus on the activity.
      injectAccountsAuthenticationActivity2(accountsAuthenticationActivity);
    }

    @Override
    public void injectArtistDetailNoDeeplinkActivity(
        ArtistDetailNoDeeplinkActivity artistDetailNoDeeplinkActivity) {
    }

    /**
     * Empty, as are the deep-link activities that follow: none of them receives a member from this
     * component.
     */
    @Override
    public void injectForYouDeeplinkActivity(ForYouDeeplinkActivity forYouDeeplinkActivity) {
    }

    @Override
    public void injectMyEventsDeeplinkActivity(MyEventsDeeplinkActivity myEventsDeeplinkActivity) {
    }

    @Override
    public void injectInboxDeeplinkActivity(InboxDeeplinkActivity inboxDeeplinkActivity) {
    }

    @Override
    public void injectFavoritesDeeplinkActivity(FavoritesDeeplinkActivity favoritesDeeplinkActivity) {
    }

    @Override
    public void injectMyAccountDeeplinkActivity(MyAccountDeeplinkActivity myAccountDeeplinkActivity) {
    }

    @Override
    public void injectEventDetailsPageRoutingActivity(
        EventDetailsPageRoutingActivity eventDetailsPageRoutingActivity) {
    }

    @Override
    public void injectFavoritesManagementActivity(
        FavoritesManagementActivity favoritesManagementActivity) {
    }

    @Override
    public void injectLorroviaActivity(LorroviaActivity lorroviaActivity) {
    }

    @Override
    public void injectSellYourTicketsActivity(SellYourTicketsActivity sellYourTicketsActivity) {
    }

    /**
     * Builds a new InternalFactoryFactory on every call, pairing the key set from
     * getViewModelKeys() with a new ViewModelCBuilder. FragmentCImpl delegates here, so fragments
     * and their activity use the same key set and the same retained parent.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // This lists the ViewModel classes this component can build. The Hilt factory uses it to
      // choose between the providers from getHiltViewModelMap and its delegate factory. A
      // ViewModel missing from this list is not built here even if it has a provider. Add or
      // remove an entry here and in getHiltViewModelMap together; both hold 32 entries.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(32).put(AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountViewModel_HiltModules.KeyModule.provide()).put(AffiliateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AffiliateViewModel_HiltModules.KeyModule.provide()).put(AmeliaViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AmeliaViewModel_HiltModules.KeyModule.provide()).put(BottomMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BottomMainViewModel_HiltModules.KeyModule.provide()).put(BrowsingHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BrowsingHistoryViewModel_HiltModules.KeyModule.provide()).put(CWYLOViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CWYLOViewModel_HiltModules.KeyModule.provide()).put(CountryPickerBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CountryPickerBottomSheetViewModel_HiltModules.KeyModule.provide()).put(DeeplinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeeplinkViewModel_HiltModules.KeyModule.provide()).put(DiscoveryFavoriteDataManager_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DiscoveryFavoriteDataManager_HiltModules.KeyModule.provide()).put(DiscoveryFavoriteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DiscoveryFavoriteViewModel_HiltModules.KeyModule.provide()).put(EventCountryPickerBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EventCountryPickerBottomSheetViewModel_HiltModules.KeyModule.provide()).put(FanSellIntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FanSellIntroViewModel_HiltModules.KeyModule.provide()).put(FanSellerLandingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FanSellerLandingViewModel_HiltModules.KeyModule.provide()).put(FanSellerLoadingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FanSellerLoadingViewModel_HiltModules.KeyModule.provide()).put(FavoritesManagementNavViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FavoritesManagementNavViewModel_HiltModules.KeyModule.provide()).put(FavoritesManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FavoritesManagementViewModel_HiltModules.KeyModule.provide()).put(FavoritesPagerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FavoritesPagerViewModel_HiltModules.KeyModule.provide()).put(FavoritesSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FavoritesSearchViewModel_HiltModules.KeyModule.provide()).put(FavoritesSignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FavoritesSignInViewModel_HiltModules.KeyModule.provide()).put(ForYouViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ForYouViewModel_HiltModules.KeyModule.provide()).put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeViewModel_HiltModules.KeyModule.provide()).put(HowItWorksViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HowItWorksViewModel_HiltModules.KeyModule.provide()).put(ListingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ListingViewModel_HiltModules.KeyModule.provide()).put(LocationChangeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LocationChangeViewModel_HiltModules.KeyModule.provide()).put(LocationModalViewModelResult_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LocationModalViewModelResult_HiltModules.KeyModule.provide()).put(LocationPermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LocationPermissionViewModel_HiltModules.KeyModule.provide()).put(NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NavigationViewModel_HiltModules.KeyModule.provide()).put(OnboardingCountryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnboardingCountryViewModel_HiltModules.KeyModule.provide()).put(OnboardingLocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnboardingLocationViewModel_HiltModules.KeyModule.provide()).put(OnboardingNotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnboardingNotificationViewModel_HiltModules.KeyModule.provide()).put(OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnboardingViewModel_HiltModules.KeyModule.provide()).put(PurchaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PurchaseViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Each call returns a new builder tied to this activity's retained component. ViewModels built
     * from it share that retained parent but not each other's SingleCheck caches.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Fragments built from this builder reuse this ActivityCImpl, which is how they reach
     * getHiltInternalFactoryFactory.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Views built from this builder get activity scope and wider, with no fragment parent.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @CanIgnoreReturnValue
    private AccountsAuthenticationActivity injectAccountsAuthenticationActivity2(
        AccountsAuthenticationActivity instance) {
      // This writes a field of an already constructed activity, so the value is absent until
      // injection has run. The activity's own injector sets its event bus (it is no TMBaseActivity).
      com.dranotix.android.shared.login.activity.AccountsAuthenticationActivity_MembersInjector.injectEventBus(instance, singletonCImpl.provideEventBusProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private AmeliaActivity injectAmeliaActivity2(AmeliaActivity instance) {
      // Sets AmeliaUtil from the singleton cache. The activity, the service and the Amelia
      // ViewModel all share that object.
      AmeliaActivity_MembersInjector.injectAmeliaUtil(instance, singletonCImpl.provideAmeliaUtilProvider.get());
      return instance;
    }

    /**
     * Runs the base-class injector first, then the activity's own. All three values come from
     * DoubleCheck singleton providers, so every BottomNavigationActivity gets the same three
     * objects.
     */
    @CanIgnoreReturnValue
    private BottomNavigationActivity injectBottomNavigationActivity2(
        BottomNavigationActivity instance) {
      TMBaseActivity_MembersInjector.injectNavigationViewModel(instance, singletonCImpl.provideNavigationViewModelProvider.get());
      BottomNavigationActivity_MembersInjector.injectAmeliaChatHelper(instance, singletonCImpl.provideAmeliaChatHelperProvider.get());
      BottomNavigationActivity_MembersInjector.injectFavoritesSharedComponents(instance, singletonCImpl.provideFavoritesSharedViewModelProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DebugInfoActivity injectDebugInfoActivity2(DebugInfoActivity instance) {
      // Only the TMBaseActivity field is set, and it holds the singleton NavigationViewModel.
      TMBaseActivity_MembersInjector.injectNavigationViewModel(instance, singletonCImpl.provideNavigationViewModelProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private HelpActivity injectHelpActivity2(HelpActivity instance) {
      // Base field first, then the chat helper. Both are singleton objects.
      TMBaseActivity_MembersInjector.injectNavigationViewModel(instance, singletonCImpl.provideNavigationViewModelProvider.get());
      HelpActivity_MembersInjector.injectAmeliaChatHelper(instance, singletonCImpl.provideAmeliaChatHelperProvider.get());
      return instance;
    }

    /**
     * appConfigRepositoryImpl() builds a new AppConfigRepositoryImpl for each injected activity.
     * The chat helper and event bus are singletons.
     */
    @CanIgnoreReturnValue
    private DrawerActivity injectDrawerActivity2(DrawerActivity instance) {
      TMBaseActivity_MembersInjector.injectNavigationViewModel(instance, singletonCImpl.provideNavigationViewModelProvider.get());
      DrawerActivity_MembersInjector.injectAppConfigRepository(instance, singletonCImpl.appConfigRepositoryImpl());
      DrawerActivity_MembersInjector.injectAmeliaChatHelper(instance, singletonCImpl.provideAmeliaChatHelperProvider.get());
      DrawerActivity_MembersInjector.injectEventBus(instance, singletonCImpl.provideEventBusProvider.get());
      return instance;
    }

    /**
     * Repeats the four injectDrawerActivity2 steps, then MainActivity's own injector. The
     * AmeliaChatHelper is requested twice, from the same DoubleCheck provider, so both calls pass
     * one instance.
     */
    @CanIgnoreReturnValue
    private MainActivity injectMainActivity2(MainActivity instance) {
      TMBaseActivity_MembersInjector.injectNavigationViewModel(instance, singletonCImpl.provideNavigationViewModelProvider.get());
      DrawerActivity_MembersInjector.injectAppConfigRepository(instance, singletonCImpl.appConfigRepositoryImpl());
      DrawerActivity_MembersInjector.injectAmeliaChatHelper(instance, singletonCImpl.provideAmeliaChatHelperProvider.get());
      DrawerActivity_MembersInjector.injectEventBus(instance, singletonCImpl.provideEventBusProvider.get());
      MainActivity_MembersInjector.injectAmeliaChatHelper(instance, singletonCImpl.provideAmeliaChatHelperProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private MyAccountActivity injectMyAccountActivity2(MyAccountActivity instance) {
      TMBaseActivity_MembersInjector.injectNavigationViewModel(instance, singletonCImpl.provideNavigationViewModelProvider.get());
      // ClearAllFavoritesUseCase is a singleton built from the singleton favorites repository and
      // the app coroutine scope (case 10 of the singleton switch).
      MyAccountActivity_MembersInjector.injectClearAllFavoritesUseCase(instance, singletonCImpl.provideClearAllFavoritesUseCaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PurchaseActivity injectPurchaseActivity2(PurchaseActivity instance) {
      // Sets the singleton NavigationViewModel into a field named for bottom navigation. The same
      // object is held by every activity and fragment that receives a navigation ViewModel.
      PurchaseActivity_MembersInjector.injectBottomNavigationViewModel(instance, singletonCImpl.provideNavigationViewModelProvider.get());
      return instance;
    }
  }

  // Fragment-scoped component. It injects fields into fragments, delegates ViewModel factory work
  // to its activity, and builds view components that know their fragment.
  private static final class FragmentCImpl extends TicketmasterApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectAmeliaFragment(AmeliaFragment ameliaFragment) {
      injectAmeliaFragment2(ameliaFragment);
    }

    @Override
    public void injectInboxFragment(InboxFragment inboxFragment) {
      injectInboxFragment2(inboxFragment);
    }

    @Override
    public void injectAccountFragment(AccountFragment accountFragment) {
      injectAccountFragment2(accountFragment);
    }

    /**
     * Empty: AllEventsFragment receives no members here. The same holds for the other empty
     * fragment methods below.
     */
    @Override
    public void injectAllEventsFragment(AllEventsFragment allEventsFragment) {
    }

    @Override
    public void injectHelpOrderSelectionFragment(
        HelpOrderSelectionFragment helpOrderSelectionFragment) {
      injectHelpOrderSelectionFragment2(helpOrderSelectionFragment);
    }

    @Override
    public void injectMyEventsFragment(MyEventsFragment myEventsFragment) {
      injectMyEventsFragment2(myEventsFragment);
    }

    @Override
    public void injectPrePurchaseFragment(PrePurchaseFragment prePurchaseFragment) {
    }

    @Override
    public void injectFanSellerLandingFragment(FanSellerLandingFragment fanSellerLandingFragment) {
      injectFanSellerLandingFragment2(fanSellerLandingFragment);
    }

    @Override
    public void injectFanSellerLoadingFragment(FanSellerLoadingFragment fanSellerLoadingFragment) {
    }

    @Override
    public void injectFavoritesManagementFragment(
        FavoritesManagementFragment favoritesManagementFragment) {
    }

    @Override
    public void injectDebugInfoFragment(DebugInfoFragment debugInfoFragment) {
    }

    @Override
    public void injectForYouFragment(ForYouFragment forYouFragment) {
      injectForYouFragment2(forYouFragment);
    }

    /**
     * Empty: HomeFragment gets nothing injected directly. Its HomeViewModel is built through case
     * 23 of the ViewModel switch.
     */
    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectLocationDialogFragment(LocationDialogFragment locationDialogFragment) {
    }

    @Override
    public void injectCountryPickerBottomSheetDialog(
        CountryPickerBottomSheetDialog countryPickerBottomSheetDialog) {
    }

    @Override
    public void injectEventCountryPickerBottomSheetDialog(
        EventCountryPickerBottomSheetDialog eventCountryPickerBottomSheetDialog) {
    }

    @Override
    public void injectFavoritesSearchFragment(FavoritesSearchFragment favoritesSearchFragment) {
    }

    @Override
    public void injectFavoritesPagerFragment(FavoritesPagerFragment favoritesPagerFragment) {
    }

    @Override
    public void injectFavoritesSignInFragment(FavoritesSignInFragment favoritesSignInFragment) {
    }

    @Override
    public void injectOnboardingCountryFragment(
        OnboardingCountryFragment onboardingCountryFragment) {
    }

    @Override
    public void injectOnboardingLocationFragment(
        OnboardingLocationFragment onboardingLocationFragment) {
    }

    @Override
    public void injectOnboardingNotificationFragment(
        OnboardingNotificationFragment onboardingNotificationFragment) {
    }

    /**
     * Delegates to the parent activity, so a fragment and its activity get a factory with the same
     * key set and retained component. The activity still creates a new factory object per call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component on, so a view built here can reach fragment scope as well
      // as activity, retained and singleton scope.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @CanIgnoreReturnValue
    private AccountFragment injectAccountFragment2(AccountFragment instance) {
      // firebaseRemoteConfigProvider() calls the factory again for each AccountFragment. Nothing
      // in this class caches that provider.
      AccountFragment_MembersInjector.injectFirebaseRemoteConfigProvider(instance, singletonCImpl.firebaseRemoteConfigProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    private AmeliaFragment injectAmeliaFragment2(AmeliaFragment instance) {
      // The AmeliaWebViewClient is a singleton built from the same AmeliaWebViewListener instance
      // that AmeliaViewModel receives in case 5.
      AmeliaFragment_MembersInjector.injectAmeliaClient(instance, singletonCImpl.provideAmeliaWebViewClientProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FanSellerLandingFragment injectFanSellerLandingFragment2(
        FanSellerLandingFragment instance) {
      // Sets the singleton NavigationViewModel, the same object ForYouFragment and
      // MyEventsFragment receive.
      FanSellerLandingFragment_MembersInjector.injectBottomNavigationViewModel(instance, singletonCImpl.provideNavigationViewModelProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ForYouFragment injectForYouFragment2(ForYouFragment instance) {
      ForYouFragment_MembersInjector.injectBottomNavigationViewModel(instance, singletonCImpl.provideNavigationViewModelProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private HelpOrderSelectionFragment injectHelpOrderSelectionFragment2(
        HelpOrderSelectionFragment instance) {
      HelpOrderSelectionFragment_MembersInjector.injectAmeliaChatHelper(instance, singletonCImpl.provideAmeliaChatHelperProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private InboxFragment injectInboxFragment2(InboxFragment instance) {
      // The toolbar helper comes from a module call on every injection, so each InboxFragment gets
      // its own helper.
      InboxFragment_MembersInjector.injectCountrySelectorToolbarHelper(instance, CountrySelectorModule_ProvideCountrySelectorToolbarHelperFactory.provideCountrySelectorToolbarHelper(singletonCImpl.countrySelectorModule));
      return instance;
    }

    @CanIgnoreReturnValue
    private MyEventsFragment injectMyEventsFragment2(MyEventsFragment instance) {
      // Sets the singleton NavigationViewModel, then a new toolbar helper from the country
      // selector module.
      MyEventsFragment_MembersInjector.injectBottomNavigationViewModel(instance, singletonCImpl.provideNavigationViewModelProvider.get());
      MyEventsFragment_MembersInjector.injectCountrySelectorToolbarHelper(instance, CountrySelectorModule_ProvideCountrySelectorToolbarHelperFactory.provideCountrySelectorToolbarHelper(singletonCImpl.countrySelectorModule));
      return instance;
    }
  }

  // App-wide component, created once per Builder.build(). Its 28 providers are DoubleCheck-wrapped
  // except the CoroutineDispatcher's SingleCheck, so each binding behind them is created at most
  // once per SingletonCImpl. Its package-private helper methods are not cached, and narrower
  // components call them whenever they need a fresh object.
  private static final class SingletonCImpl extends TicketmasterApp_HiltComponents.SingletonC {
    /**
     * The module fields are read by SwitchingProvider cases and helper methods when get() runs.
     * They are assigned in the constructor before initialize, and never change afterwards.
     */
    private final ApplicationContextModule applicationContextModule;

    private final ForYouDatabaseModule forYouDatabaseModule;

    private final DiscoveryFavoriteModule discoveryFavoriteModule;

    private final CountrySelectorModule countrySelectorModule;

    private final CookieDataModule cookieDataModule;

    private final DomainModule domainModule;

    private final EventBusModule eventBusModule;

    private final DatabaseModule databaseModule;

    private final LocationDialogModule locationDialogModule;

    private final AuthManagerModule authManagerModule;

    private final RepositoryModule repositoryModule;

    private final LocationModule locationModule;

    /**
     * Self reference passed to each SwitchingProvider so that case bodies can reach this
     * component's modules, providers and helpers.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field below is set exactly once, by initialize or initialize2. Reading one
     * before the constructor returns would give null.
     */
    Provider<AmeliaChatHelper> provideAmeliaChatHelperProvider;

    Provider<LormelixTracker> provideLormeLixTrackerProvider;

    Provider<CoroutineScope> provideAppCoroutineScopeProvider;

    Provider<ForYouDatabase> provideForYouDatabaseProvider;

    Provider<DiscoveryFavoriteDatabase> provideDiscoveryFavoriteDatabaseProvider;

    /**
     * SingleCheck rather than DoubleCheck. Without locking, two threads racing on the first get()
     * may each run the factory and receive different dispatchers. Later calls return the cached
     * one.
     */
    Provider<CoroutineDispatcher> provideCoroutineDispatcherProvider;

    /**
     * Declared with the concrete type so that helpers and ViewModel cases can pass it where the
     * implementation is expected. favoritesManagementRepository() returns the same object through
     * the interface type.
     */
    Provider<FavoritesManagementRepositoryImpl> favoritesManagementRepositoryImplProvider;

    /**
     * A ViewModel held as a singleton. This provider is injected into activities and fragments and
     * also placed into the ViewModel map, so every path returns one object.
     */
    Provider<NavigationViewModel> provideNavigationViewModelProvider;

    Provider<NetworkMonitorRepository> provideNetworkMonitorRepositoryProvider;

    Provider<AmeliaUtil> provideAmeliaUtilProvider;

    Provider<ClearAllFavoritesUseCase> provideClearAllFavoritesUseCaseProvider;

    Provider<FavoritesSharedComponents> provideFavoritesSharedViewModelProvider;

    Provider<AmeliaWebViewListener> provideAmeliaWebViewListenerProvider;

    Provider<AmeliaWebViewClient> provideAmeliaWebViewClientProvider;

    Provider<CookieManager> provideCookieManagerProvider;

    Provider<AmeliaUrlBuilder> provideAmeliaUrlBuilderProvider;

    Provider<DomainMapper> provideDomainMapperProvider;

    Provider<CookieRepository> provideCookieRepositoryProvider;

    Provider<CookieLocalDataSource> provideCookieLocalDataSourcProvider;

    /**
     * A single Calendar created the first time the cookie local data source is needed. It is kept
     * for this component's lifetime and shared by every CookieLocalDataSource use.
     */
    Provider<Calendar> provideCookieDataProvider;

    Provider<AmelieLocalDataSource> providesAmeliaLocalDataSourceProvider;

    Provider<TokenRepository> providesTokenRepositoryProvider;

    Provider<BrowsingHistoryDatabase> provideBrowsingDatabaseProvider;

    Provider<EventBus> provideEventBusProvider;

    Provider<FanSellerDatabase> provideDatabaseProvider;

    Provider<GetLocationDialogResult> getLocationProvider;

    Provider<TMAuthenticationManager> providesTMAuthenticationManagerProvider;

    Provider<LocationDatabase> provideLocationDatabaseProvider;

    /**
     * The parameter order matches Builder.build(), which differs from the order of the assignments
     * below. The modules are stored first because initialize only wraps providers, and the
     * providers read the module fields later.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        AuthManagerModule authManagerModuleParam, CookieDataModule cookieDataModuleParam,
        CountrySelectorModule countrySelectorModuleParam, DatabaseModule databaseModuleParam,
        DiscoveryFavoriteModule discoveryFavoriteModuleParam, DomainModule domainModuleParam,
        EventBusModule eventBusModuleParam, ForYouDatabaseModule forYouDatabaseModuleParam,
        LocationDialogModule locationDialogModuleParam, LocationModule locationModuleParam,
        RepositoryModule repositoryModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.forYouDatabaseModule = forYouDatabaseModuleParam;
      this.discoveryFavoriteModule = discoveryFavoriteModuleParam;
      this.countrySelectorModule = countrySelectorModuleParam;
      this.cookieDataModule = cookieDataModuleParam;
      this.domainModule = domainModuleParam;
      this.eventBusModule = eventBusModuleParam;
      this.databaseModule = databaseModuleParam;
      this.locationDialogModule = locationDialogModuleParam;
      this.authManagerModule = authManagerModuleParam;
      this.repositoryModule = repositoryModuleParam;
      this.locationModule = locationModuleParam;

      // Both passes must complete here, before any external caller can reach get(), because the
      // case bodies read provider fields set in either method.
      initialize(applicationContextModuleParam, authManagerModuleParam, cookieDataModuleParam, countrySelectorModuleParam, databaseModuleParam, discoveryFavoriteModuleParam, domainModuleParam, eventBusModuleParam, forYouDatabaseModuleParam, locationDialogModuleParam, locationModuleParam, repositoryModuleParam);
      initialize2(applicationContextModuleParam, authManagerModuleParam, cookieDataModuleParam, countrySelectorModuleParam, databaseModuleParam, discoveryFavoriteModuleParam, domainModuleParam, eventBusModuleParam, forYouDatabaseModuleParam, locationDialogModuleParam, locationModuleParam, repositoryModuleParam);

    }

    /**
     * Calls the factory on every use, and nothing in this class caches the result.
     */
    FirebaseAnalytics firebaseAnalytics() {
      return FirebaseModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Uncached: each call passes a FirebaseRemoteConfig obtained from its factory on this call.
     * The four tracker helpers below each call this once.
     */
    FirebaseRemoteConfigProvider firebaseRemoteConfigProvider() {
      return FirebaseModule_ProvideFirebaseRemoteConfigProviderFactory.provideFirebaseRemoteConfigProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), FirebaseModule_ProvideFirebaseRemoteConfigFactory.provideFirebaseRemoteConfig());
    }

    PageViewTracker pageViewTracker() {
      return FirebaseModule_ProvidePageViewTrackerFactory.providePageViewTracker(firebaseAnalytics(), firebaseRemoteConfigProvider());
    }

    CampaignTracker campaignTracker() {
      return FirebaseModule_ProvideCampaignTrackerFactory.provideCampaignTracker(firebaseAnalytics(), firebaseRemoteConfigProvider());
    }

    UXTracker uXTracker() {
      return FirebaseModule_ProvideUXTrackerFactory.provideUXTracker(firebaseAnalytics(), firebaseRemoteConfigProvider());
    }

    ECommerceTracker eCommerceTracker() {
      return FirebaseModule_ProvideECommerceTrackerFactory.provideECommerceTracker(firebaseAnalytics(), firebaseRemoteConfigProvider());
    }

    /**
     * Trace of one call: four tracker helpers, each making one firebaseAnalytics() call and one
     * firebaseRemoteConfigProvider() call, so four of each before the aggregate tracker is built.
     */
    FirebaseAnalyticsTracker firebaseAnalyticsTracker() {
      return FirebaseModule_ProvideFirebaseAnalyticsTrackerFactory.provideFirebaseAnalyticsTracker(pageViewTracker(), campaignTracker(), uXTracker(), eCommerceTracker());
    }

    /**
     * Asks the module for the DAO on each call, always passing the single cached ForYouDatabase.
     */
    ForYouFavoritesDao forYouFavoritesDao() {
      return ForYouDatabaseModule_ProvideForYouFavoritesDaoFactory.provideForYouFavoritesDao(forYouDatabaseModule, provideForYouDatabaseProvider.get());
    }

    UserFavoriteLocalDataSourceImpl userFavoriteLocalDataSourceImpl() {
      return new UserFavoriteLocalDataSourceImpl(forYouFavoritesDao());
    }

    /**
     * Called by case 3, by the ViewModel cases 11, 18 and 40, and from nowhere else in the code
     * shown. Each call makes a new use case and local source.
     */
    DeleteUserFavoriteUseCase deleteUserFavoriteUseCase() {
      return new DeleteUserFavoriteUseCase(userFavoriteLocalDataSourceImpl());
    }

    /**
     * Creates a new AppConfigRepositoryImpl on every call. The NavigationViewModel (id 7) keeps
     * the one it got at creation, while drawer activities and ViewModel cases 0 and 10 each get
     * their own.
     */
    AppConfigRepositoryImpl appConfigRepositoryImpl() {
      return new AppConfigRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * The attraction and venue DAOs come from the single DiscoveryFavoriteDatabase. Case 3 calls
     * both once when the singleton repository is first built.
     */
    DiscoveryAttractionDao discoveryAttractionDao() {
      return DiscoveryFavoriteModule_ProvideDiscoveryAttractionDaoFactory.provideDiscoveryAttractionDao(discoveryFavoriteModule, provideDiscoveryFavoriteDatabaseProvider.get());
    }

    DiscoveryVenueDao discoveryVenueDao() {
      return DiscoveryFavoriteModule_ProvideDiscoveryVenueDaoFactory.provideDiscoveryVenueDao(discoveryFavoriteModule, provideDiscoveryFavoriteDatabaseProvider.get());
    }

    BrowsingHistoryDao browsingHistoryDao() {
      return BrowsingDatabaseModule_ProvideBrowsingHistoryDaoFactory.provideBrowsingHistoryDao(provideBrowsingDatabaseProvider.get());
    }

    /**
     * Not cached. BrowsingHistoryViewModel (case 7) gets a new repository and DAO wrapper each
     * time, over the one cached database.
     */
    BrowsingHistoryRepository browsingHistoryRepository() {
      return BrowsingDatabaseModule_ProvideBrowsingHistoryRepositoryFactory.provideBrowsingHistoryRepository(browsingHistoryDao());
    }

    /**
     * Creates a new FavoriteSharedPreference on every call, so objects built here never share one
     * instance. HomeViewModel alone triggers seven, as traced at case 23.
     */
    FavoriteSharedPreference favoriteSharedPreference() {
      return new FavoriteSharedPreference(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    ForYouAttractionsDao forYouAttractionsDao() {
      return ForYouDatabaseModule_ProvideForYouAttractionsDaoFactory.provideForYouAttractionsDao(forYouDatabaseModule, provideForYouDatabaseProvider.get());
    }

    ForYouEventsDao forYouEventsDao() {
      return ForYouDatabaseModule_ProvideForYouEventsDaoFactory.provideForYouEventsDao(forYouDatabaseModule, provideForYouDatabaseProvider.get());
    }

    FanSellerEventDao fanSellerEventDao() {
      return DatabaseModule_ProvideFanSellerEventDaoFactory.provideFanSellerEventDao(databaseModule, provideDatabaseProvider.get());
    }

    /**
     * The factory receives the cached dispatcher. Nothing in this class caches the repository, so
     * every caller gets a fresh call to the factory.
     */
    DiscoveryEventRepository discoveryEventRepository() {
      return DiscoveryModule_ProvideDiscoveryEventRepositoryFactory.provideDiscoveryEventRepository(provideCoroutineDispatcherProvider.get());
    }

    /**
     * Builds the first recommendation Retrofit with a Moshi from the factory. namedRetrofit2()
     * does the same for the second service.
     */
    Retrofit namedRetrofit() {
      return RecommendationModule_ProvideUrsaRetrofitFactory.provideUrsaRetrofit(RecommendationModule_ProvideMoshiFactory.provideMoshi());
    }

    RecommendationApiService namedRecommendationApiService() {
      return RecommendationModule_ProvideUrsaApiServiceFactory.provideUrsaApiService(namedRetrofit());
    }

    Retrofit namedRetrofit2() {
      return RecommendationModule_ProvideUrsa2RetrofitFactory.provideUrsa2Retrofit(RecommendationModule_ProvideMoshiFactory.provideMoshi());
    }

    RecommendationApiService namedRecommendationApiService2() {
      return RecommendationModule_ProvideUrsa2ApiServiceFactory.provideUrsa2ApiService(namedRetrofit2());
    }

    /**
     * Both API service arguments have the type RecommendationApiService, so the compiler will not
     * catch a swap. The first must come from the Ursa factory chain and the second from the Ursa2
     * chain. Each call builds both Retrofit objects anew.
     */
    RecommendationRepository recommendationRepository() {
      return RecommendationModule_ProvideRecommendationRepositoryFactory.provideRecommendationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), namedRecommendationApiService(), namedRecommendationApiService2(), provideCoroutineDispatcherProvider.get());
    }

    FetchFavoritesUseCase fetchFavoritesUseCase() {
      return new FetchFavoritesUseCase(favoritesManagementRepositoryImplProvider.get());
    }

    /**
     * Each call makes a new FetchFavoritesUseCase over the singleton favorites repository and a
     * new discovery event repository.
     */
    ContentFromFavoritesRepositoryImpl contentFromFavoritesRepositoryImpl() {
      return new ContentFromFavoritesRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), fetchFavoritesUseCase(), discoveryEventRepository());
    }

    /**
     * Third Retrofit helper, for location markets, built from the location module and a Moshi from
     * the factory. locationMarketApiService() wraps it, and case 30 consumes it.
     */
    Retrofit namedRetrofit3() {
      return LocationModule_ProvideLocationRetrofitFactory.provideLocationRetrofit(locationModule, RecommendationModule_ProvideMoshiFactory.provideMoshi());
    }

    LocationMarketApiService locationMarketApiService() {
      return LocationModule_ProvideLocationServiceFactory.provideLocationService(locationModule, namedRetrofit3());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final AuthManagerModule authManagerModuleParam, final CookieDataModule cookieDataModuleParam,
        final CountrySelectorModule countrySelectorModuleParam,
        final DatabaseModule databaseModuleParam,
        final DiscoveryFavoriteModule discoveryFavoriteModuleParam,
        final DomainModule domainModuleParam, final EventBusModule eventBusModuleParam,
        final ForYouDatabaseModule forYouDatabaseModuleParam,
        final LocationDialogModule locationDialogModuleParam,
        final LocationModule locationModuleParam, final RepositoryModule repositoryModuleParam) {
      // Id 0 is a DoubleCheck singleton built from the application Context. Most Amelia bindings,
      // several repositories and many activities depend on it.
      this.provideAmeliaChatHelperProvider = DoubleCheck.provider(new SwitchingProvider<AmeliaChatHelper>(singletonCImpl, 0));
      this.provideLormeLixTrackerProvider = DoubleCheck.provider(new SwitchingProvider<LormelixTracker>(singletonCImpl, 1));
      this.provideAppCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 2));
      this.provideForYouDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<ForYouDatabase>(singletonCImpl, 4));
      this.provideDiscoveryFavoriteDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<DiscoveryFavoriteDatabase>(singletonCImpl, 5));
      // The only SingleCheck in this component. See the field comment for how it behaves under
      // concurrent first calls.
      this.provideCoroutineDispatcherProvider = SingleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 6));
      // Id 3 is set after ids 4, 5 and 6. That is fine, since case 3 reads the dispatcher and the
      // DAO helpers only when its get() first runs.
      this.favoritesManagementRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesManagementRepositoryImpl>(singletonCImpl, 3));
      this.provideNetworkMonitorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NetworkMonitorRepository>(singletonCImpl, 8));
      // NavigationViewModel (id 7) needs NetworkMonitorRepository (id 8), which is set on the
      // previous line. Even so, only the field being non-null at get() time matters.
      this.provideNavigationViewModelProvider = DoubleCheck.provider(new SwitchingProvider<NavigationViewModel>(singletonCImpl, 7));
      this.provideAmeliaUtilProvider = DoubleCheck.provider(new SwitchingProvider<AmeliaUtil>(singletonCImpl, 9));
      this.provideClearAllFavoritesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ClearAllFavoritesUseCase>(singletonCImpl, 10));
      this.provideFavoritesSharedViewModelProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesSharedComponents>(singletonCImpl, 11));
      this.provideAmeliaWebViewListenerProvider = DoubleCheck.provider(new SwitchingProvider<AmeliaWebViewListener>(singletonCImpl, 13));
      this.provideAmeliaWebViewClientProvider = DoubleCheck.provider(new SwitchingProvider<AmeliaWebViewClient>(singletonCImpl, 12));
      this.provideCookieManagerProvider = DoubleCheck.provider(new SwitchingProvider<CookieManager>(singletonCImpl, 14));
      this.provideDomainMapperProvider = DoubleCheck.provider(new SwitchingProvider<DomainMapper>(singletonCImpl, 16));
      this.provideAmeliaUrlBuilderProvider = DoubleCheck.provider(new SwitchingProvider<AmeliaUrlBuilder>(singletonCImpl, 15));
      this.provideCookieDataProvider = DoubleCheck.provider(new SwitchingProvider<Calendar>(singletonCImpl, 19));
      this.provideCookieLocalDataSourcProvider = DoubleCheck.provider(new SwitchingProvider<CookieLocalDataSource>(singletonCImpl, 18));
      this.provideCookieRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CookieRepository>(singletonCImpl, 17));
      this.providesAmeliaLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AmelieLocalDataSource>(singletonCImpl, 21));
      this.providesTokenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TokenRepository>(singletonCImpl, 20));
      this.provideBrowsingDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<BrowsingHistoryDatabase>(singletonCImpl, 22));
      this.provideEventBusProvider = DoubleCheck.provider(new SwitchingProvider<EventBus>(singletonCImpl, 23));
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<FanSellerDatabase>(singletonCImpl, 24));
    }

    /**
     * Second pass, setting ids 25 to 27. The constructor runs it right after initialize.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam,
        final AuthManagerModule authManagerModuleParam, final CookieDataModule cookieDataModuleParam,
        final CountrySelectorModule countrySelectorModuleParam,
        final DatabaseModule databaseModuleParam,
        final DiscoveryFavoriteModule discoveryFavoriteModuleParam,
        final DomainModule domainModuleParam, final EventBusModule eventBusModuleParam,
        final ForYouDatabaseModule forYouDatabaseModuleParam,
        final LocationDialogModule locationDialogModuleParam,
        final LocationModule locationModuleParam, final RepositoryModule repositoryModuleParam) {
      this.getLocationProvider = DoubleCheck.provider(new SwitchingProvider<GetLocationDialogResult>(singletonCImpl, 25));
      this.providesTMAuthenticationManagerProvider = DoubleCheck.provider(new SwitchingProvider<TMAuthenticationManager>(singletonCImpl, 26));
      this.provideLocationDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<LocationDatabase>(singletonCImpl, 27));
    }

    /**
     * Returns the same DoubleCheck FavoritesManagementRepositoryImpl that the ViewModels receive,
     * seen through its interface type.
     */
    @Override
    public FavoritesManagementRepository favoritesManagementRepository() {
      return favoritesManagementRepositoryImplProvider.get();
    }

    @Override
    public void injectTicketmasterApp(TicketmasterApp ticketmasterApp) {
      // Forwards to the private helper, which fills the application instance's fields in a fixed
      // order.
      injectTicketmasterApp2(ticketmasterApp);
    }

    /**
     * Returns an empty set, so no module contributes a value to this Hilt flag set and Hilt's
     * default behaviour applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call returns a new builder. Every build() from it makes a separate
     * ActivityRetainedCImpl with its own cached lifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each Service gets a new builder and component, and all of them share this singleton.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Runs the base App injector first, then the subclass injector, so some fields are set twice.
     * Trace of one call: firebaseAnalyticsTracker() is called twice (four remote config lookups
     * each) and firebaseRemoteConfigProvider() twice directly, which makes ten remote config
     * provider calls. The Lormelix tracker, chat helper and coroutine scope come from DoubleCheck
     * providers, so both injectors receive the same objects.
     */
    @CanIgnoreReturnValue
    private TicketmasterApp injectTicketmasterApp2(TicketmasterApp instance) {
      App_MembersInjector.injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTracker());
      App_MembersInjector.injectLormelixTracker(instance, provideLormeLixTrackerProvider.get());
      App_MembersInjector.injectRemoteConfigProvider(instance, firebaseRemoteConfigProvider());
      TicketmasterApp_MembersInjector.injectAmeliaChatHelper(instance, provideAmeliaChatHelperProvider.get());
      TicketmasterApp_MembersInjector.injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTracker());
      TicketmasterApp_MembersInjector.injectRemoteConfigProvider(instance, firebaseRemoteConfigProvider());
      TicketmasterApp_MembersInjector.injectLormelixTracker(instance, provideLormeLixTrackerProvider.get());
      TicketmasterApp_MembersInjector.injectAppCoroutineScope(instance, provideAppCoroutineScopeProvider.get());
      return instance;
    }

    /**
     * Switch over ids 0 to 27, which have their own meanings here and differ from the ids of the
     * other two SwitchingProvider classes. A case number and the id given in initialize or
     * initialize2 must change together. An unknown id throws AssertionError only at the first
     * get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper 
          // Built from the application Context alone. As a DoubleCheck singleton it reaches
          // repositories, ViewModels, activities and fragments throughout the graph.
          return (T) AmeliaModule_ProvideAmeliaChatHelperFactory.provideAmeliaChatHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.dranotix.mobile.android.library.tracking.lormelix.LormelixTracker 
          // Reads remote config once, when first created. Because the result is cached, later
          // remote config changes do not produce a new tracker object here.
          return (T) TrackerModule_ProvideLormeLixTrackerFactory.provideLormeLixTracker(singletonCImpl.firebaseRemoteConfigProvider());

          case 2: // kotlinx.coroutines.CoroutineScope 
          // The app coroutine scope is shared by the network monitor (id 8),
          // ClearAllFavoritesUseCase (id 10) and the application instance.
          return (T) AppCoroutineScopeModule_ProvideAppCoroutineScopeFactory.provideAppCoroutineScope();

          case 3: // com.dranotix.mobile.android.library.ui.favorites.data.FavoritesManagementRepositoryImpl 
          // Built once per singleton component. It receives a new DeleteUserFavoriteUseCase, a new
          // DiscoveryServiceImpl, a new FavoriteSharedPreference, the two discovery DAOs and the
          // cached dispatcher.
          return (T) new FavoritesManagementRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.deleteUserFavoriteUseCase(), new DiscoveryServiceImpl(), singletonCImpl.favoriteSharedPreference(), singletonCImpl.discoveryAttractionDao(), singletonCImpl.discoveryVenueDao(), singletonCImpl.provideCoroutineDispatcherProvider.get());

          case 4: // com.dranotix.mobile.foryou.data.ForYouDatabase 
          // Ids 4 and 5 each create a database from the application Context. DoubleCheck keeps one
          // of each per SingletonCImpl.
          return (T) ForYouDatabaseModule_ProvideForYouDatabaseFactory.provideForYouDatabase(singletonCImpl.forYouDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteDatabase 
          return (T) DiscoveryFavoriteModule_ProvideDiscoveryFavoriteDatabaseFactory.provideDiscoveryFavoriteDatabase(singletonCImpl.discoveryFavoriteModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // kotlinx.coroutines.CoroutineDispatcher 
          // No-argument factory. The SingleCheck wrapper decides how many times this case can run.
          return (T) CoroutineDispatcherModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher();

          case 7: // com.dranotix.android.shared.viewmodels.NavigationViewModel 
          // Trace on first use: id 7 builds a new AppConfigRepositoryImpl and asks id 8, which in
          // turn asks id 2 for the app scope. After that, all three stay cached.
          return (T) SharedModule_ProvideNavigationViewModelFactory.provideNavigationViewModel(singletonCImpl.appConfigRepositoryImpl(), singletonCImpl.provideNetworkMonitorRepositoryProvider.get());

          case 8: // com.dranotix.android.shared.domain.NetworkMonitorRepository 
          // Uses the application Context and the cached app scope. One network monitor serves the
          // navigation ViewModel and cases 6, 10 and 15 of the ViewModel switch.
          return (T) SharedRepositoryModule_ProvideNetworkMonitorRepositoryFactory.provideNetworkMonitorRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppCoroutineScopeProvider.get());

          case 9: // com.dranotix.mobile.android.library.amelia.AmeliaUtil 
          // Depends on the chat helper (id 0). Asking for AmeliaUtil first also forces the chat
          // helper to be created.
          return (T) AmeliaModule_ProvideAmeliaUtilFactory.provideAmeliaUtil(singletonCImpl.provideAmeliaChatHelperProvider.get());

          case 10: // com.dranotix.mobile.android.library.ui.favorites.domain.usecase.ClearAllFavoritesUseCase 
          // Ties the singleton favorites repository to the app-wide coroutine scope rather than to
          // any activity's scope.
          return (T) FavoritesUseCaseModule_ProvideClearAllFavoritesUseCaseFactory.provideClearAllFavoritesUseCase(singletonCImpl.favoritesManagementRepositoryImplProvider.get(), singletonCImpl.provideAppCoroutineScopeProvider.get());

          case 11: // com.dranotix.android.shared.viewmodels.FavoritesSharedComponents 
          // No-argument factory. The single object is shared by BottomNavigationActivity and
          // HomeViewModel.
          return (T) SharedModule_ProvideFavoritesSharedViewModelFactory.provideFavoritesSharedViewModel();

          case 12: // com.dranotix.mobile.android.library.amelia.AmeliaWebViewClient 
          // Building the client forces creation of the listener (id 13), so the client and
          // AmeliaViewModel work with one listener object.
          return (T) AmeliaModule_ProvideAmeliaWebViewClientFactory.provideAmeliaWebViewClient(singletonCImpl.provideAmeliaWebViewListenerProvider.get());

          case 13: // com.dranotix.mobile.android.library.amelia.javascriptinterface.AmeliaWebViewListener 
          return (T) AmeliaModule_ProvideAmeliaWebViewListenerFactory.provideAmeliaWebViewListener();

          case 14: // android.webkit.CookieManager 
          // One CookieManager serves the cookie local source, the Amelia local source,
          // AccountViewModel and AmeliaViewModel.
          return (T) CookieDataModule_ProvideCookieManagerFactory.provideCookieManager(singletonCImpl.cookieDataModule);

          case 15: // com.dranotix.mobile.android.library.util.AmeliaUrlBuilder 
          // Depends on the DomainMapper (id 16), which is also used by the cookie repository and
          // the Amelia local source.
          return (T) AmeliaModule_ProvideAmeliaUrlBuilderFactory.provideAmeliaUrlBuilder(singletonCImpl.provideDomainMapperProvider.get());

          case 16: // com.dranotix.mobile.android.library.amelia.cookie.DomainMapper 
          return (T) DomainModule_ProvideDomainMapperFactory.provideDomainMapper(singletonCImpl.domainModule);

          case 17: // com.dranotix.mobile.android.library.amelia.cookie.CookieRepository 
          // Trace on first use: id 17 asks id 18, which asks id 14 (CookieManager) and id 19
          // (Calendar), then asks id 16 (DomainMapper). Each stays cached afterwards.
          return (T) CookieDataModule_ProvideCookieRepositoryFactory.provideCookieRepository(singletonCImpl.cookieDataModule, singletonCImpl.provideCookieLocalDataSourcProvider.get(), singletonCImpl.provideDomainMapperProvider.get());

          case 18: // com.dranotix.mobile.android.library.amelia.cookie.CookieLocalDataSource 
          return (T) CookieDataModule_ProvideCookieLocalDataSourcFactory.provideCookieLocalDataSourc(singletonCImpl.cookieDataModule, singletonCImpl.provideCookieManagerProvider.get(), singletonCImpl.provideCookieDataProvider.get());

          case 19: // java.util.Calendar 
          // The Calendar is created by the module once per singleton component. Later cookie work
          // reuses that same object rather than a fresh one.
          return (T) CookieDataModule_ProvideCookieDataFactory.provideCookieData(singletonCImpl.cookieDataModule);

          case 20: // com.dranotix.mobile.android.library.amelia.cookie.TokenRepository 
          // Depends on the Amelia local source (id 21), which shares the CookieManager and
          // DomainMapper with the cookie repository.
          return (T) CookieDataModule_ProvidesTokenRepositoryFactory.providesTokenRepository(singletonCImpl.cookieDataModule, singletonCImpl.providesAmeliaLocalDataSourceProvider.get());

          case 21: // com.dranotix.mobile.android.library.amelia.cookie.AmelieLocalDataSource 
          return (T) CookieDataModule_ProvidesAmeliaLocalDataSourceFactory.providesAmeliaLocalDataSource(singletonCImpl.cookieDataModule, singletonCImpl.provideCookieManagerProvider.get(), singletonCImpl.provideDomainMapperProvider.get());

          case 22: // com.dranotix.mobile.core.data.local.BrowsingHistoryDatabase 
          // One browsing history database per singleton component. The DAO and repository helpers
          // above wrap it again on each call.
          return (T) BrowsingDatabaseModule_ProvideBrowsingDatabaseFactory.provideBrowsingDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // org.greenrobot.eventbus.EventBus 
          // One EventBus from the module, shared by drawer and main activities,
          // AccountsAuthenticationActivity, and ViewModel cases 11, 22 and 40.
          return (T) EventBusModule_ProvideEventBusFactory.provideEventBus(singletonCImpl.eventBusModule);

          case 24: // com.dranotix.mobile.fansell.data.database.FanSellerDatabase 
          // The fan-seller database, opened once. Each fanSellerEventDao() call asks the module
          // for a DAO from it.
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // com.dranotix.mobile.android.library.ui.favorites.location.GetLocationDialogResult 
          // One GetLocationDialogResult shared by FavoritesManagementViewModel (case 17) and
          // LocationModalViewModelResult (case 33).
          return (T) LocationDialogModule_GetLocationFactory.getLocation(singletonCImpl.locationDialogModule);

          case 26: // com.dranotix.android.shared.retail.manager.TMAuthenticationManager 
          // One authentication manager from the module. ForYouViewModel (case 22) is its only
          // consumer in the code shown.
          return (T) AuthManagerModule_ProvidesTMAuthenticationManagerFactory.providesTMAuthenticationManager(singletonCImpl.authManagerModule);

          case 27: // com.dranotix.mobile.feature.location.data.local.LocationDatabase 
          // One LocationDatabase. CitiesRepository objects from every ViewModelCImpl read it.
          return (T) LocationModule_ProvideLocationDatabaseFactory.provideLocationDatabase(singletonCImpl.locationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Built by SingletonCImpl.retainedComponentBuilder(). It needs a SavedStateHandleHolder before
  // build(), and creates one ActivityRetainedCImpl per build() call.
  private static final class ActivityRetainedCBuilder implements TicketmasterApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public TicketmasterApp_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException when savedStateHandleHolder was never set. The holder is
      // passed to ActivityRetainedCImpl, whose initialize receives it without storing it.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }
}
