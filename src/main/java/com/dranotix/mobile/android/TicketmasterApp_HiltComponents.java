/*
 * Declares the app's dependency-injection component tree with Dagger and Hilt's Android
 * components. SingletonC is the root, with ActivityRetainedC and ServiceC below it.
 * ActivityRetainedC is the parent of both ActivityC and ViewModelC, ActivityC is the parent of
 * FragmentC and ViewC, and FragmentC is the parent of ViewWithFragmentC. A parent reaches a child
 * only through a small module that registers the child and binds its Builder to Hilt's generic
 * builder type, plus an entry-point interface on the parent that returns that builder. Bindings
 * flow downward only, so a module installed on one branch is invisible to its siblings and its
 * ancestors.
 */
package com.dranotix.mobile.android;

import com.dranotix.android.shared.config.di.AppConfigRepositoryModule;
import com.dranotix.android.shared.di.AppCoroutineScopeModule;
import com.dranotix.android.shared.di.SharedRepositoryModule;
import com.dranotix.android.shared.eventbus.di.EventBusModule;
import com.dranotix.android.shared.login.activity.AccountsAuthenticationActivity_GeneratedInjector;
import com.dranotix.android.shared.retail.manager.di.AuthManagerModule;
import com.dranotix.android.shared.viewmodels.NavigationViewModel_HiltModules;
import com.dranotix.android.shared.viewmodels.di.SharedModule;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.activity.ArtistDetailNoDeeplinkActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.activity.DrawerActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.activity.MainActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.activity.RetailDeepLinkActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.activity.VenueDetailActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.affiliate.local.di.AffiliateDAOModule;
import com.dranotix.mobile.android.library.affiliate.local.di.AffiliateSharedPreferenceModule;
import com.dranotix.mobile.android.library.affiliate.network.di.AffiliateNetworkModule;
import com.dranotix.mobile.android.library.affiliate.repository.di.AffiliateRepoModule;
import com.dranotix.mobile.android.library.affiliate.viewmodel.AffiliateViewModel_HiltModules;
import com.dranotix.mobile.android.library.amelia.AmeliaActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.amelia.AmeliaFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.amelia.AmeliaViewModel_HiltModules;
import com.dranotix.mobile.android.library.amelia.di.AmeliaModule;
import com.dranotix.mobile.android.library.amelia.di.CookieDataModule;
import com.dranotix.mobile.android.library.amelia.di.DomainModule;
import com.dranotix.mobile.android.library.countryselector.di.CountrySelectorModule;
import com.dranotix.mobile.android.library.di.CoroutineDispatcherModule;
import com.dranotix.mobile.android.library.di.TrackerModule;
import com.dranotix.mobile.android.library.firebase.di.FirebaseModule;
import com.dranotix.mobile.android.library.inbox.InboxFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.livechat.TMFirebaseService_GeneratedInjector;
import com.dranotix.mobile.android.library.location.di.LocationDialogModule;
import com.dranotix.mobile.android.library.location.di.LocationViewModelModule;
import com.dranotix.mobile.android.library.location.modal.LocationDialogFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult_HiltModules;
import com.dranotix.mobile.android.library.myaccount.AccountFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.myaccount.AccountViewModel_HiltModules;
import com.dranotix.mobile.android.library.myaccount.lorrovia.LorroviaActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseFavoritesListener;
import com.dranotix.mobile.android.library.retail.purchase.PurchaseActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.retail.purchase.PurchaseViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.HelpActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.MyAccountActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.debuginfo.DebugInfoActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.debuginfo.DebugInfoFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.deeplink.DeeplinkViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.activity.deeplink.FanSellerDeeplinkActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.deeplink.FavoritesDeeplinkActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.deeplink.ForYouDeeplinkActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.deeplink.InboxDeeplinkActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.deeplink.MyAccountDeeplinkActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.deeplink.MyEventsDeeplinkActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomMainViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.bottomsheet.CountryPickerBottomSheetDialog_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.bottomsheet.CountryPickerBottomSheetViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.bottomsheet.EventCountryPickerBottomSheetDialog_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.bottomsheet.EventCountryPickerBottomSheetViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.cwylo.CWYLOViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesManagementViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.favorites.di.DiscoveryFavoriteModule;
import com.dranotix.mobile.android.library.ui.favorites.di.FavoritesRepositoryModule;
import com.dranotix.mobile.android.library.ui.favorites.di.FavoritesUseCaseModule;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.favorites.search.repository.FavoritesSearchRepositoryModule;
import com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.fragment.help.HelpOrderSelectionFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.myevents.MyEventsFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.onboarding.country.OnboardingCountryFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.onboarding.country.OnboardingCountryViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.retail.prepurchase.PrePurchaseFragment_GeneratedInjector;
import com.dranotix.mobile.core.data.di.BrowsingDatabaseModule;
import com.dranotix.mobile.core.data.di.DiscoveryModule;
import com.dranotix.mobile.core.data.di.RecommendationModule;
import com.dranotix.mobile.core.ui.BrowsingHistoryViewModel_HiltModules;
import com.dranotix.mobile.fansell.di.DatabaseModule;
import com.dranotix.mobile.fansell.di.RepositoryModule;
import com.dranotix.mobile.fansell.ui.activity.ActiveListingActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.activity.FanSellerEmptyActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.activity.FanSellerLandingActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.activity.FanSellerLoadingActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.activity.HowItWorksActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.activity.SellYourTicketsActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.fragment.FanSellerLandingFragment_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.fragment.FanSellerLoadingFragment_GeneratedInjector;
import com.dranotix.mobile.fansell.viewmodel.FanSellIntroViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.HowItWorksViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.ListingViewModel_HiltModules;
import com.dranotix.mobile.feature.home.ui.HomeFragment_GeneratedInjector;
import com.dranotix.mobile.feature.home.ui.HomeViewModel_HiltModules;
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationChangeViewModel_HiltModules;
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel_HiltModules;
import com.dranotix.mobile.foryou.data.attraction.di.ForYouAttractionModule;
import com.dranotix.mobile.foryou.data.di.ForYouDatabaseModule;
import com.dranotix.mobile.foryou.data.event.di.ForYouEventModule;
import com.dranotix.mobile.foryou.data.favorites.di.FavoritesModule;
import com.dranotix.mobile.foryou.data.lastvisit.di.LastVisitModule;
import com.dranotix.mobile.foryou.data.location.di.LocationModule;
import com.dranotix.mobile.foryou.data.market.di.MarketModule;
import com.dranotix.mobile.foryou.data.userfavorite.di.ForYouFavoriteModule;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager_HiltModules;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteViewModel_HiltModules;
import com.dranotix.mobile.foryou.ui.ForYouFragment_GeneratedInjector;
import com.dranotix.mobile.foryou.ui.ForYouViewModel_HiltModules;
import com.dranotix.mobile.foryou.ui.allevents.AllEventsFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a container for the nested components and builder modules and holds no fields or
 * methods of its own, so any change here means editing one of the nested types.
 */
public final class TicketmasterApp_HiltComponents {
  /**
   * Private and empty so the holder can never be instantiated; all use goes through the static
   * nested types.
   */
  private TicketmasterApp_HiltComponents() {
  }

  /**
   * Lowest level of the fragment branch, a child of FragmentC registered through
   * ViewWithFragmentCBuilderModule. It installs no modules and implements no injector interfaces,
   * so it only passes on what FragmentC and its ancestors bind. A view class would need its
   * injector interface listed here before it could be injected with fragment-level objects.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * The builder that ViewWithFragmentCBuilderModule binds to ViewWithFragmentComponentBuilder;
     * extending Hilt's interface supplies the setter for the seed View and the build method, so
     * nothing is declared here.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }


  /**
   * Child of ActivityC, built once per fragment. Each injector interface implemented below adds
   * one inject method, which makes this component the injector for that fragment or dialog class,
   * and a fragment missing from the list cannot be injected. Its only module registers
   * ViewWithFragmentC, whose builder views inflated under a fragment obtain through the
   * ViewWithFragmentComponentBuilderEntryPoint. DefaultViewModelFactories.FragmentEntryPoint lets
   * fragments get a ViewModel factory backed by the Hilt ViewModel map.
   */
  @Subcomponent(
      modules =  {
      TicketmasterApp_HiltComponents.ViewWithFragmentCBuilderModule.class
  }
  )
  public abstract static class FragmentC implements AmeliaFragment_GeneratedInjector, InboxFragment_GeneratedInjector, LocationDialogFragment_GeneratedInjector, AccountFragment_GeneratedInjector, DebugInfoFragment_GeneratedInjector, CountryPickerBottomSheetDialog_GeneratedInjector, EventCountryPickerBottomSheetDialog_GeneratedInjector, FavoritesManagementFragment_GeneratedInjector, FavoritesPagerFragment_GeneratedInjector, FavoritesSearchFragment_GeneratedInjector, FavoritesSignInFragment_GeneratedInjector, HelpOrderSelectionFragment_GeneratedInjector, MyEventsFragment_GeneratedInjector, OnboardingCountryFragment_GeneratedInjector, OnboardingLocationFragment_GeneratedInjector, OnboardingNotificationFragment_GeneratedInjector, PrePurchaseFragment_GeneratedInjector, FanSellerLandingFragment_GeneratedInjector, FanSellerLoadingFragment_GeneratedInjector, HomeFragment_GeneratedInjector, ForYouFragment_GeneratedInjector, AllEventsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Bound to FragmentComponentBuilder by FragmentCBuilderModule inside ActivityC. The fragment
    // component manager asks ActivityC's FragmentComponentBuilderEntryPoint for this builder,
    // passes in the fragment and builds one FragmentC for it, so the owning ActivityC must already
    // exist.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }


  /**
   * Child of ActivityC for views attached directly to an activity rather than to a fragment. Like
   * ViewWithFragmentC it has no modules and no injector interfaces, so it only forwards
   * activity-level and higher bindings and never sees anything bound in FragmentC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule; ActivityC hands it out through
     * ViewComponentBuilderEntryPoint, and the caller sets the view before calling build.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }


  /**
   * Child of ActivityRetainedC, built once per Hilt ViewModel, and a sibling of ActivityC rather
   * than its parent or child. The non-ViewModel modules here are visible only while ViewModels are
   * being built. These include AffiliateDAOModule, MarketModule, LastVisitModule and the imported
   * RepositoryModule and LocationModule. An activity, fragment or SingletonC binding that asks for
   * one of their types fails at compile time. To share such a type more widely, its module would
   * have to move up to SingletonC.
   */
  @Subcomponent(
      modules =  {
      AccountViewModel_HiltModules.BindsModule.class,
      AffiliateDAOModule.class,
      AffiliateNetworkModule.class,
      AffiliateRepoModule.class,
      AffiliateSharedPreferenceModule.class,
      AffiliateViewModel_HiltModules.BindsModule.class,
      AmeliaViewModel_HiltModules.BindsModule.class,
      BottomMainViewModel_HiltModules.BindsModule.class,
      BrowsingHistoryViewModel_HiltModules.BindsModule.class,
      CWYLOViewModel_HiltModules.BindsModule.class,
      CountryPickerBottomSheetViewModel_HiltModules.BindsModule.class,
      DeeplinkViewModel_HiltModules.BindsModule.class,
      DiscoveryFavoriteDataManager_HiltModules.BindsModule.class,
      DiscoveryFavoriteViewModel_HiltModules.BindsModule.class,
      EventCountryPickerBottomSheetViewModel_HiltModules.BindsModule.class,
      FanSellIntroViewModel_HiltModules.BindsModule.class,
      FanSellerLandingViewModel_HiltModules.BindsModule.class,
      FanSellerLoadingViewModel_HiltModules.BindsModule.class,
      FavoritesManagementNavViewModel_HiltModules.BindsModule.class,
      FavoritesManagementViewModel_HiltModules.BindsModule.class,
      FavoritesModule.class,
      FavoritesPagerViewModel_HiltModules.BindsModule.class,
      FavoritesSearchViewModel_HiltModules.BindsModule.class,
      FavoritesSignInViewModel_HiltModules.BindsModule.class,
      ForYouAttractionModule.class,
      ForYouEventModule.class,
      ForYouViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HomeViewModel_HiltModules.BindsModule.class,
      HowItWorksViewModel_HiltModules.BindsModule.class,
      LastVisitModule.class,
      ListingViewModel_HiltModules.BindsModule.class,
      LocationChangeViewModel_HiltModules.BindsModule.class,
      LocationModalViewModelResult_HiltModules.BindsModule.class,
      LocationModule.class,
      LocationPermissionViewModel_HiltModules.BindsModule.class,
      LocationViewModelModule.class,
      MarketModule.class,
      NavigationViewModel_HiltModules.BindsModule.class,
      OnboardingCountryViewModel_HiltModules.BindsModule.class,
      OnboardingLocationViewModel_HiltModules.BindsModule.class,
      OnboardingNotificationViewModel_HiltModules.BindsModule.class,
      OnboardingViewModel_HiltModules.BindsModule.class,
      PurchaseViewModel_HiltModules.BindsModule.class,
      RepositoryModule.class
  }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule, which sits in
    // ActivityRetainedC. The ViewModel factory sets a SavedStateHandle and a ViewModel lifecycle
    // on this builder before build. It then uses ViewModelFactoriesEntryPoint on the new component
    // to fetch the provider map and create the requested ViewModel by its key.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }


  /**
   * Child of ActivityRetainedC, built for each activity instance. Each activity injector interface
   * makes this component the injector for that activity, and an activity missing from the list
   * cannot receive fields from here. It registers FragmentC and ViewC as children and exposes
   * their builders through the two builder entry points. ActivityEntryPoint and
   * ActivityCreatorEntryPoint let the ViewModel factory reach the key set and the ViewModelC
   * builder bound one level up in ActivityRetainedC.
   */
  @Subcomponent(
      modules =  {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      TicketmasterApp_HiltComponents.FragmentCBuilderModule.class,
      TicketmasterApp_HiltComponents.ViewCBuilderModule.class
  }
  )
  public abstract static class ActivityC implements AccountsAuthenticationActivity_GeneratedInjector, ArtistDetailActivity_GeneratedInjector, ArtistDetailNoDeeplinkActivity_GeneratedInjector, DrawerActivity_GeneratedInjector, MainActivity_GeneratedInjector, RetailDeepLinkActivity_GeneratedInjector, VenueDetailActivity_GeneratedInjector, AmeliaActivity_GeneratedInjector, LorroviaActivity_GeneratedInjector, PrePurchaseActivity_GeneratedInjector, PurchaseActivity_GeneratedInjector, EventDetailsPageRoutingActivity_GeneratedInjector, HelpActivity_GeneratedInjector, MyAccountActivity_GeneratedInjector, DebugInfoActivity_GeneratedInjector, FanSellerDeeplinkActivity_GeneratedInjector, FavoritesDeeplinkActivity_GeneratedInjector, ForYouDeeplinkActivity_GeneratedInjector, InboxDeeplinkActivity_GeneratedInjector, MyAccountDeeplinkActivity_GeneratedInjector, MyEventsDeeplinkActivity_GeneratedInjector, BottomNavigationActivity_GeneratedInjector, FavoritesManagementActivity_GeneratedInjector, OnboardingActivity_GeneratedInjector, ActiveListingActivity_GeneratedInjector, FanSellerEmptyActivity_GeneratedInjector, FanSellerLandingActivity_GeneratedInjector, FanSellerLoadingActivity_GeneratedInjector, HowItWorksActivity_GeneratedInjector, SellYourTicketsActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule. The activity component manager
    // gets it from ActivityRetainedC's ActivityComponentBuilderEntryPoint, sets the activity and
    // builds, so an ActivityRetainedC must exist before any ActivityC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }


  /**
   * Each ViewModel listed here as a KeyModule must also appear as a BindsModule in ViewModelC, and
   * the two lists hold the same 32 ViewModels. The key set lives at this level, and the map of
   * ViewModel instances is bound in the child ViewModelC. Adding a Hilt ViewModel to only one of
   * the two lists leaves it without a key or without a binding, so keep them in step.
   */
  @Subcomponent(
      modules =  {
      AccountViewModel_HiltModules.KeyModule.class,
      AffiliateViewModel_HiltModules.KeyModule.class,
      AmeliaViewModel_HiltModules.KeyModule.class,
      BottomMainViewModel_HiltModules.KeyModule.class,
      BrowsingHistoryViewModel_HiltModules.KeyModule.class,
      CWYLOViewModel_HiltModules.KeyModule.class,
      CountryPickerBottomSheetViewModel_HiltModules.KeyModule.class,
      DeeplinkViewModel_HiltModules.KeyModule.class,
      DiscoveryFavoriteDataManager_HiltModules.KeyModule.class,
      DiscoveryFavoriteViewModel_HiltModules.KeyModule.class,
      EventCountryPickerBottomSheetViewModel_HiltModules.KeyModule.class,
      FanSellIntroViewModel_HiltModules.KeyModule.class,
      FanSellerLandingViewModel_HiltModules.KeyModule.class,
      FanSellerLoadingViewModel_HiltModules.KeyModule.class,
      FavoritesManagementNavViewModel_HiltModules.KeyModule.class,
      FavoritesManagementViewModel_HiltModules.KeyModule.class,
      FavoritesPagerViewModel_HiltModules.KeyModule.class,
      FavoritesSearchViewModel_HiltModules.KeyModule.class,
      FavoritesSignInViewModel_HiltModules.KeyModule.class,
      ForYouViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class,
      HomeViewModel_HiltModules.KeyModule.class,
      HowItWorksViewModel_HiltModules.KeyModule.class,
      ListingViewModel_HiltModules.KeyModule.class,
      LocationChangeViewModel_HiltModules.KeyModule.class,
      LocationModalViewModelResult_HiltModules.KeyModule.class,
      LocationPermissionViewModel_HiltModules.KeyModule.class,
      NavigationViewModel_HiltModules.KeyModule.class,
      OnboardingCountryViewModel_HiltModules.KeyModule.class,
      OnboardingLocationViewModel_HiltModules.KeyModule.class,
      OnboardingNotificationViewModel_HiltModules.KeyModule.class,
      OnboardingViewModel_HiltModules.KeyModule.class,
      PurchaseViewModel_HiltModules.KeyModule.class,
      TicketmasterApp_HiltComponents.ActivityCBuilderModule.class,
      TicketmasterApp_HiltComponents.ViewModelCBuilderModule.class
  }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Bound by ActivityRetainedCBuilderModule in SingletonC. This component outlives a single
    // activity instance, so objects scoped here survive a configuration change. That is why the
    // ViewModel keys, SavedStateHandle support and the ViewModelC builder live here rather than in
    // ActivityC. The retained-lifecycle entry point exposes the lifecycle that the LifecycleModule
    // binds.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }


  /**
   * Child of SingletonC for services. It installs no modules, so TMFirebaseService, the only
   * service injector implemented, can receive only singleton-level bindings plus what
   * ServiceComponent itself supplies.
   */
  @Subcomponent
  public abstract static class ServiceC implements TMFirebaseService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule; SingletonC hands it out through
     * ServiceComponentBuilderEntryPoint, and the caller sets the service before build.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }


  @Component(
      modules =  {
      AmeliaModule.class,
      AppConfigRepositoryModule.class,
      AppCoroutineScopeModule.class,
      ApplicationContextModule.class,
      AuthManagerModule.class,
      BrowsingDatabaseModule.class,
      CookieDataModule.class,
      CoroutineDispatcherModule.class,
      CountrySelectorModule.class,
      DatabaseModule.class,
      DiscoveryFavoriteModule.class,
      DiscoveryModule.class,
      com.dranotix.mobile.foryou.data.discovery.di.DiscoveryModule.class,
      DomainModule.class,
      EventBusModule.class,
      FavoritesRepositoryModule.class,
      FavoritesSearchRepositoryModule.class,
      FavoritesUseCaseModule.class,
      FirebaseModule.class,
      ForYouDatabaseModule.class,
      ForYouFavoriteModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      LocationDialogModule.class,
      com.dranotix.mobile.feature.location.data.di.LocationModule.class,
      RecommendationModule.class,
      com.dranotix.mobile.android.library.di.RepositoryModule.class,
      com.dranotix.mobile.core.data.di.RepositoryModule.class,
      SharedModule.class,
      SharedRepositoryModule.class,
      TicketmasterApp_HiltComponents.ActivityRetainedCBuilderModule.class,
      TicketmasterApp_HiltComponents.ServiceCBuilderModule.class,
      TrackerModule.class
  }
  )
  @Singleton
  public abstract static class SingletonC implements TicketmasterApp_GeneratedInjector, PrePurchaseFavoritesListener.PrePurchaseFavoritesListenerEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }


  /**
   * Registers ViewWithFragmentC as a subcomponent of whichever component installs this module;
   * FragmentC does, and that installation is what makes FragmentC its parent.
   */
  @Module(
      subcomponents =  ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases the concrete Builder to Hilt's generic ViewWithFragmentComponentBuilder, so a
     * request for the generic type through FragmentC's entry point yields this builder; Dagger
     * implements the method, and nothing calls it directly.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }


  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component and gives
   * every fragment access to activity-level bindings.
   */
  @Module(
      subcomponents =  FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentBuilderEntryPoint, typed to the generic FragmentComponentBuilder,
     * return FragmentC.Builder without the fragment component manager knowing the concrete type.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }


  /**
   * Installed in ActivityC alongside FragmentCBuilderModule, so ViewC and FragmentC are siblings
   * that both see activity-level bindings but not each other's.
   */
  @Module(
      subcomponents =  ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Alias for ViewComponentBuilder, the type that ActivityC's ViewComponentBuilderEntryPoint
     * returns.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }


  /**
   * Installed in ActivityRetainedC, not ActivityC, so ViewModels are built from the retained
   * component and never see activity-level or fragment-level bindings.
   */
  @Module(
      subcomponents =  ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * The ViewModel factory knows only ViewModelComponentBuilder. Without this alias, the keys
     * bound in ActivityRetainedC would have no builder to create the ViewModels they name.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }


  /**
   * Installed in ActivityRetainedC, so an activity recreated after a configuration change gets a
   * fresh ActivityC under the same ActivityRetainedC.
   */
  @Module(
      subcomponents =  ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Alias returned by ActivityRetainedC's ActivityComponentBuilderEntryPoint, which is typed to
     * the generic ActivityComponentBuilder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }


  /**
   * Installed in SingletonC; this is the link from the application root down to the retained
   * component and to every activity, fragment, view and ViewModel component beneath it.
   */
  @Module(
      subcomponents =  ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Alias returned by SingletonC's ActivityRetainedComponentBuilderEntryPoint, which is typed to
     * the generic ActivityRetainedComponentBuilder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }


  /**
   * Installed in SingletonC beside ActivityRetainedCBuilderModule, so services sit on their own
   * branch and share no bindings with the activity-level components.
   */
  @Module(
      subcomponents =  ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Alias returned by ServiceComponentBuilderEntryPoint on SingletonC. There is one such alias
     * for each of the seven subcomponents. A new subcomponent needs a builder module like this
     * one, installed on its parent, plus a builder entry point on that parent.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
