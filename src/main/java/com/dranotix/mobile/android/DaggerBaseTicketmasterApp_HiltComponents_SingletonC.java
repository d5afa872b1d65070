/*
 * Builds the app's dependency graph as nested Dagger components: Builder creates one
 * SingletonCImpl, which makes ActivityRetainedC and ServiceC builders. ActivityRetainedCImpl makes
 * ActivityC builders; ActivityCImpl makes FragmentC, ViewC and ViewModelC builders; FragmentCImpl
 * makes ViewWithFragmentC builders. Each child keeps references to its ancestors and reads their
 * providers directly, so the databases, EventBus and favorites-management repository cached in
 * SingletonCImpl are shared by everything built below it. Each level's SwitchingProvider picks a
 * binding by integer id. DoubleCheck or SingleCheck wrappers cache a result, and every other
 * binding, each ViewModel included, is built anew per request.
 */
package com.dranotix.mobile.android;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.dranotix.android.shared.config.AppConfigRepositoryImpl;
import com.dranotix.android.shared.eventbus.di.EventBusModule;
import com.dranotix.android.shared.eventbus.di.EventBusModule_ProvideEventBusFactory;
import com.dranotix.android.shared.login.activity.AccountsAuthenticationActivity;
import com.dranotix.android.shared.login.activity.AccountsAuthenticationActivity_MembersInjector;
import com.dranotix.mobile.android.library.activity.ArtistDetailNoDeeplinkActivity;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.activity.DrawerActivity_MembersInjector;
import com.dranotix.mobile.android.library.activity.VenueDetailNoDeeplinkActivity;
import com.dranotix.mobile.android.library.di.CoroutineDispatcherModule;
import com.dranotix.mobile.android.library.di.CoroutineDispatcherModule_ProvideCoroutineDispatcherFactory;
import com.dranotix.mobile.android.library.di.RepositoryModule;
import com.dranotix.mobile.android.library.di.RepositoryModule_ProvideAnalyticRepositoryFactory;
import com.dranotix.mobile.android.library.di.RepositoryModule_ProvideLocationRepositoryFactory;
import com.dranotix.mobile.android.library.di.RepositoryModule_ProvideNotificationRepositoryFactory;
import com.dranotix.mobile.android.library.domain.AnalyticRepository;
import com.dranotix.mobile.android.library.domain.LocationRepository;
import com.dranotix.mobile.android.library.domain.NotificationRepository;
import com.dranotix.mobile.android.library.location.di.LocationDialogModule;
import com.dranotix.mobile.android.library.location.di.LocationDialogModule_GetLocationFactory;
import com.dranotix.mobile.android.library.location.di.LocationDialogModule_ProvideLocationDialogFactory;
import com.dranotix.mobile.android.library.location.modal.LocationDialogFragment;
import com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult;
import com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult_HiltModules_KeyModule_ProvideFactory;
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseActivity;
import com.dranotix.mobile.android.library.retail.purchase.PurchaseActivity;
import com.dranotix.mobile.android.library.ui.activity.MyAccountActivity;
import com.dranotix.mobile.android.library.ui.activity.debuginfo.DebugInfoActivity;
import com.dranotix.mobile.android.library.ui.activity.debuginfo.DebugInfoFragment;
import com.dranotix.mobile.android.library.ui.activity.deeplink.FanSellerDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionDao;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteDatabase;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteModule;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteModule_ProvideDiscoveryAttractionDaoFactory;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteModule_ProvideDiscoveryFavoriteDatabaseFactory;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteModule_ProvideDiscoveryVenueDaoFactory;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueDao;
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesDetailActivity;
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesEntitiesWithEventsViewModel;
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesEntitiesWithEventsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementActivity;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dranotix.mobile.android.library.ui.favorites.management.repository.FavoritesManagementRepository;
import com.dranotix.mobile.android.library.ui.favorites.management.repository.FavoritesManagementRepositoryImpl;
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerFragment;
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerViewModel;
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchFragment;
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchViewModel;
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dranotix.mobile.android.library.ui.favorites.search.repository.FavoritesSearchRepository;
import com.dranotix.mobile.android.library.ui.favorites.search.repository.FavoritesSearchRepositoryModule;
import com.dranotix.mobile.android.library.ui.favorites.search.repository.FavoritesSearchRepositoryModule_ProvideFavoritesRepositoryFactory;
import com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInFragment;
import com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInViewModel;
import com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingActivity;
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel;
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationFragment;
import com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationViewModel;
import com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationFragment;
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationViewModel;
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dranotix.mobile.fansell.data.database.FanSellerDatabase;
import com.dranotix.mobile.fansell.data.database.FanSellerEventDao;
import com.dranotix.mobile.fansell.data.repository.FanSellConfigRepositoryImpl;
import com.dranotix.mobile.fansell.data.repository.FanSellerRepositoryImpl;
import com.dranotix.mobile.fansell.di.DatabaseModule;
import com.dranotix.mobile.fansell.di.DatabaseModule_ProvideDatabaseFactory;
import com.dranotix.mobile.fansell.di.DatabaseModule_ProvideFanSellerEventDaoFactory;
import com.dranotix.mobile.fansell.ui.activity.ActiveListingActivity;
import com.dranotix.mobile.fansell.ui.activity.FanSellerEmptyActivity;
import com.dranotix.mobile.fansell.ui.activity.FanSellerLandingActivity;
import com.dranotix.mobile.fansell.ui.activity.FanSellerLoadingActivity;
import com.dranotix.mobile.fansell.ui.activity.SellYourTicketsActivity;
import com.dranotix.mobile.fansell.viewmodel.FanSellIntroViewModel;
import com.dranotix.mobile.fansell.viewmodel.FanSellIntroViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dranotix.mobile.fansell.viewmodel.HowItWorksViewModel;
import com.dranotix.mobile.fansell.viewmodel.HowItWorksViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dranotix.mobile.fansell.viewmodel.ListingViewModel;
import com.dranotix.mobile.fansell.viewmodel.ListingViewModel_HiltModules_KeyModule_ProvideFactory;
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
import com.dranotix.mobile.foryou.data.di.ForYouDatabaseModule_ProvidesSharedPreferenceFactory;
import com.dranotix.mobile.foryou.data.discovery.di.DiscoveryModule;
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSourceImpl;
import com.dranotix.mobile.foryou.data.event.local.ForYouEventsDao;
import com.dranotix.mobile.foryou.data.event.mapper.ForYouEventMapper;
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSourceImpl;
import com.dranotix.mobile.foryou.data.favorites.local.UserFavoritesLocalDataSourceImpl;
import com.dranotix.mobile.foryou.data.image.mapper.ForYouImageFilter;
import com.dranotix.mobile.foryou.data.lastvisit.local.UserLastVisitedLocalDataSourceImpl;
import com.dranotix.mobile.foryou.data.location.local.UserLocationLocalDataSourceImpl;
import com.dranotix.mobile.foryou.data.market.local.UserMarketLocalDataSourceImpl;
import com.dranotix.mobile.foryou.data.userfavorite.local.ForYouFavoritesDao;
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSourceImpl;
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper;
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSourceImpl;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager_HiltModules_KeyModule_ProvideFactory;
import com.dranotix.mobile.foryou.ui.ForYouFragment;
import com.dranotix.mobile.foryou.ui.ForYouViewModel;
import com.dranotix.mobile.foryou.ui.ForYouViewModel_HiltModules_KeyModule_ProvideFactory;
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
import com.dranotix.mobile.foryou.usecase.refresh.ShouldRefreshUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.GetUserFavoriteListUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.InsertUserFavoriteUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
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
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state and cannot be instantiated from outside; its one public entry point is builder(),
 * and all component logic lives in the nested classes below.
 */
public final class DaggerBaseTicketmasterApp_HiltComponents_SingletonC {
  private DaggerBaseTicketmasterApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call, so two builders each followed by build() yield two
   * independent graphs, each with its own databases, EventBus and cached repository.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before build(). Only the application-context module must be
   * supplied; any stored module field still null at build time is replaced by a default instance,
   * so callers only set modules they want to configure.
   */
  public static final class Builder {
    /**
     * Stays null unless databaseModule() is called, in which case build() fills it with new
     * DatabaseModule(); the other optional module fields below follow the same pattern.
     */
    private DatabaseModule databaseModule;

    private DiscoveryFavoriteModule discoveryFavoriteModule;

    /**
     * The one required module: it supplies the Context and Application from which the databases,
     * shared preferences, fan-sell repositories and several ViewModel dependencies are created.
     */
    private ApplicationContextModule applicationContextModule;

    private EventBusModule eventBusModule;

    private ForYouDatabaseModule forYouDatabaseModule;

    private LocationDialogModule locationDialogModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a null is
     * never stored and later mistaken for 'not set'. Returns this so setter calls can be chained
     * before build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public Builder coroutineDispatcherModule(CoroutineDispatcherModule coroutineDispatcherModule) {
      Preconditions.checkNotNull(coroutineDispatcherModule);
      return this;
    }

    /**
     * Lets a caller supply its own DatabaseModule instance; without this call build() creates a
     * default one, and whichever instance is stored is what creates the fan-seller database and
     * its DAO.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder discoveryFavoriteModule(DiscoveryFavoriteModule discoveryFavoriteModule) {
      this.discoveryFavoriteModule = Preconditions.checkNotNull(discoveryFavoriteModule);
      return this;
    }

    @Deprecated
    public Builder discoveryModule(DiscoveryModule discoveryModule) {
      Preconditions.checkNotNull(discoveryModule);
      return this;
    }

    public Builder eventBusModule(EventBusModule eventBusModule) {
      this.eventBusModule = Preconditions.checkNotNull(eventBusModule);
      return this;
    }

    @Deprecated
    public Builder favoritesSearchRepositoryModule(
        FavoritesSearchRepositoryModule favoritesSearchRepositoryModule) {
      Preconditions.checkNotNull(favoritesSearchRepositoryModule);
      return this;
    }

    public Builder forYouDatabaseModule(ForYouDatabaseModule forYouDatabaseModule) {
      this.forYouDatabaseModule = Preconditions.checkNotNull(forYouDatabaseModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    public Builder locationDialogModule(LocationDialogModule locationDialogModule) {
      this.locationDialogModule = Preconditions.checkNotNull(locationDialogModule);
      return this;
    }

    @Deprecated
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Validates the required module, defaults the optional ones, then constructs the root
     * component. Nothing heavy is created here: the databases and EventBus are only built on the
     * first get() of their providers.
     */
    public BaseTicketmasterApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule() was never called, because there
      // is no default from which a Context could be obtained.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Defaulting happens here rather than in field initializers so that a module passed to a
      // setter always wins over the default, whatever order the setters were called in.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (discoveryFavoriteModule == null) {
        this.discoveryFavoriteModule = new DiscoveryFavoriteModule();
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
      // Argument order must match the SingletonCImpl constructor: context, database,
      // discovery-favorite, event-bus, for-you, location-dialog. The six parameter types all
      // differ, so a swapped pair would not compile.
      return new SingletonCImpl(applicationContextModule, databaseModule, discoveryFavoriteModule, eventBusModule, forYouDatabaseModule, locationDialogModule);
    }
  }

  /**
   * Root component for the application's lifetime. It owns the modules and five DoubleCheck
   * providers; its private helpers build unscoped objects such as DAOs and data sources by calling
   * module factories against the cached databases, and child components call those helpers through
   * their singletonCImpl reference.
   */
  private static final class SingletonCImpl extends BaseTicketmasterApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final DatabaseModule databaseModule;

    private final EventBusModule eventBusModule;

    private final DiscoveryFavoriteModule discoveryFavoriteModule;

    private final ForYouDatabaseModule forYouDatabaseModule;

    private final LocationDialogModule locationDialogModule;

    /**
     * Alias of this, handed to nested SwitchingProviders and child builders so they can reach the
     * module fields, helpers and cached providers of this root.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Assigned in initialize() rather than at declaration, because each SwitchingProvider needs a
     * reference to this component; each of these fields holds a DoubleCheck wrapper, so its object
     * is created at most once per SingletonCImpl.
     */
    private Provider<DiscoveryFavoriteDatabase> provideDiscoveryFavoriteDatabaseProvider;

    private Provider<FavoritesManagementRepositoryImpl> favoritesManagementRepositoryImplProvider;

    private Provider<ForYouDatabase> provideForYouDatabaseProvider;

    private Provider<FanSellerDatabase> provideDatabaseProvider;

    private Provider<EventBus> provideEventBusProvider;

    /**
     * Stores every module before initialize() runs, since SwitchingProvider.get() reads these
     * module fields through singletonCImpl when a provider is first used.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        DatabaseModule databaseModuleParam, DiscoveryFavoriteModule discoveryFavoriteModuleParam,
        EventBusModule eventBusModuleParam, ForYouDatabaseModule forYouDatabaseModuleParam,
        LocationDialogModule locationDialogModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.databaseModule = databaseModuleParam;
      this.eventBusModule = eventBusModuleParam;
      this.discoveryFavoriteModule = discoveryFavoriteModuleParam;
      this.forYouDatabaseModule = forYouDatabaseModuleParam;
      this.locationDialogModule = locationDialogModuleParam;
      // Called last, after all six module fields are assigned. No get() runs inside initialize(),
      // so no database is opened and no EventBus created during construction.
      initialize(applicationContextModuleParam, databaseModuleParam, discoveryFavoriteModuleParam, eventBusModuleParam, forYouDatabaseModuleParam, locationDialogModuleParam);

    }

    /**
     * Not cached: each call asks the module for a DAO, but the database passed in comes from the
     * DoubleCheck provider, so every such DAO sits on the one DiscoveryFavoriteDatabase. The first
     * call anywhere opens that database; discoveryVenueDao() below follows the same path.
     */
    private DiscoveryAttractionDao discoveryAttractionDao() {
      return DiscoveryFavoriteModule_ProvideDiscoveryAttractionDaoFactory.provideDiscoveryAttractionDao(discoveryFavoriteModule, provideDiscoveryFavoriteDatabaseProvider.get());
    }

    private DiscoveryVenueDao discoveryVenueDao() {
      return DiscoveryFavoriteModule_ProvideDiscoveryVenueDaoFactory.provideDiscoveryVenueDao(discoveryFavoriteModule, provideDiscoveryFavoriteDatabaseProvider.get());
    }

    /**
     * Built with new on every call, so each DrawerActivity injection receives its own
     * AppConfigRepositoryImpl over the application Context; whatever state it holds is not shared
     * between activities.
     */
    private AppConfigRepositoryImpl appConfigRepositoryImpl() {
      return new AppConfigRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Each call passes the module the single cached ForYouDatabase; the attractions and events DAO
     * helpers below follow the same path, so all three DAO kinds sit on one database.
     */
    private ForYouFavoritesDao forYouFavoritesDao() {
      return ForYouDatabaseModule_ProvideForYouFavoritesDaoFactory.provideForYouFavoritesDao(forYouDatabaseModule, provideForYouDatabaseProvider.get());
    }

    /**
     * Lives on the root because ViewModel-level use cases need it, yet a new instance is built per
     * call; only the database under its DAO is shared between callers.
     */
    private UserFavoriteLocalDataSourceImpl userFavoriteLocalDataSourceImpl() {
      return new UserFavoriteLocalDataSourceImpl(forYouFavoritesDao());
    }

    private ForYouAttractionsDao forYouAttractionsDao() {
      return ForYouDatabaseModule_ProvideForYouAttractionsDaoFactory.provideForYouAttractionsDao(forYouDatabaseModule, provideForYouDatabaseProvider.get());
    }

    private ForYouEventsDao forYouEventsDao() {
      return ForYouDatabaseModule_ProvideForYouEventsDaoFactory.provideForYouEventsDao(forYouDatabaseModule, provideForYouDatabaseProvider.get());
    }

    /**
     * Reads FanSellerDatabase through provideDatabaseProvider, so the first fan-sell repository
     * built in any ViewModel component opens the database and later ones reuse it.
     */
    private FanSellerEventDao fanSellerEventDao() {
      return DatabaseModule_ProvideFanSellerEventDaoFactory.provideFanSellerEventDao(databaseModule, provideDatabaseProvider.get());
    }

    /**
     * Calls the for-you module's factory with the application Context on every request; the four
     * user-state data sources in ViewModelCImpl each trigger a separate call.
     */
    private SharedPreferences sharedPreferences() {
      return ForYouDatabaseModule_ProvidesSharedPreferenceFactory.providesSharedPreference(forYouDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Wraps each SwitchingProvider in DoubleCheck, which caches the first result behind a lock so
     * concurrent callers still see one instance. The id argument selects the switch case in
     * SwitchingProvider.get(), independent of field order: the repository field uses id 0 and the
     * discovery database id 1, so changing an id here silently changes what a field yields.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam, final DiscoveryFavoriteModule discoveryFavoriteModuleParam,
        final EventBusModule eventBusModuleParam, final ForYouDatabaseModule forYouDatabaseModuleParam,
        final LocationDialogModule locationDialogModuleParam) {
      // Case 0 reads this field through discoveryAttractionDao(), but only when get() is first
      // called, which cannot happen before the constructor returns; the real rule is that all five
      // fields are set before first use.
      this.provideDiscoveryFavoriteDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<DiscoveryFavoriteDatabase>(singletonCImpl, 1));
      this.favoritesManagementRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesManagementRepositoryImpl>(singletonCImpl, 0));
      this.provideEventBusProvider = DoubleCheck.provider(new SwitchingProvider<EventBus>(singletonCImpl, 2));
      this.provideForYouDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<ForYouDatabase>(singletonCImpl, 3));
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<FanSellerDatabase>(singletonCImpl, 4));
    }

    @Override
    public void injectBaseTicketmasterApp(BaseTicketmasterApp arg0) {
    }

    /**
     * Returns an empty immutable set, so no value is contributed through this binding.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call returns a new builder tied to this root, so every retained component built from it
     * reaches the same singleton providers.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Same pattern as retainedComponentBuilder(): a new builder per call, which must be given a
     * Service before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Exposes the cached FavoritesManagementRepositoryImpl under its interface type; the first
     * call also opens the discovery-favorite database, because building the repository asks for
     * both of its DAOs.
     */
    @Override
    public FavoritesManagementRepository favoritesManagementRepository() {
      return favoritesManagementRepositoryImplProvider.get();
    }

    /**
     * One class serves all five root bindings: it holds the root and an id instead of a separate
     * class per binding, and it is only reached through the DoubleCheck wrappers set up in
     * initialize().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Builds the object for id on demand. The unchecked cast holds only while each id is paired
       * with the matching type argument in initialize(); a mismatch still compiles and fails with
       * ClassCastException where the value is used.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.dranotix.mobile.android.library.ui.favorites.management.repository.FavoritesManagementRepositoryImpl 
          // Asking for both DAOs forces provider id 1 to create the DiscoveryFavoriteDatabase if
          // it does not exist yet; the repository then keeps the two DAOs it was given.
          return (T) new FavoritesManagementRepositoryImpl(singletonCImpl.discoveryAttractionDao(), singletonCImpl.discoveryVenueDao());

          case 1: // com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteDatabase 
          // Database creation needs the application Context from ApplicationContextModule; the
          // DoubleCheck wrapper guarantees this case runs at most once per root component.
          return (T) DiscoveryFavoriteModule_ProvideDiscoveryFavoriteDatabaseFactory.provideDiscoveryFavoriteDatabase(singletonCImpl.discoveryFavoriteModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // org.greenrobot.eventbus.EventBus 
          // The EventBus built here is the one instance handed to injected activities,
          // DiscoveryFavoriteDataManager and ForYouViewModel.
          return (T) EventBusModule_ProvideEventBusFactory.provideEventBus(singletonCImpl.eventBusModule);

          case 3: // com.dranotix.mobile.foryou.data.ForYouDatabase 
          return (T) ForYouDatabaseModule_ProvideForYouDatabaseFactory.provideForYouDatabase(singletonCImpl.forYouDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.dranotix.mobile.fansell.data.database.FanSellerDatabase 
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only if initialize() passes an id with no case; the AssertionError carries
          // that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs no input beyond the root, so build() has no requirement to check and cannot fail; each
   * build() returns a new retained component.
   */
  private static final class ActivityRetainedCBuilder implements BaseTicketmasterApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public BaseTicketmasterApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Middle layer between the root and per-activity components. Its only binding is
   * ActivityRetainedLifecycle, cached for the life of this object, and it passes itself to every
   * ActivityC and ViewModelC built beneath it.
   */
  private static final class ActivityRetainedCImpl extends BaseTicketmasterApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes getActivityRetainedLifecycle() return the same lifecycle on every call
      // for this component, while each other retained component gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Every ActivityC built from here shares this retained component, so all of them observe one
     * ActivityRetainedLifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch design as the root's SwitchingProvider, with a single case for the lifecycle.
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

  /**
   * Collects the Activity a component is built for; build() refuses to run until activity() has
   * been called.
   */
  private static final class ActivityCBuilder implements BaseTicketmasterApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Rejects null at once with NullPointerException, so the check in build() only catches the
     * case where this method was never called.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if no activity was set, then builds an ActivityCImpl over this
     * builder's root and retained component.
     */
    @Override
    public BaseTicketmasterApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Per-activity component. It injects members into the activity types that declare them and
   * creates ViewModel, fragment and view builders bound to its parent chain.
   */
  private static final class ActivityCImpl extends BaseTicketmasterApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Pairs the ViewModel key set with a new ViewModelCBuilder. Each call creates a fresh builder
     * and rebuilds the key set from the KeyModule factories; nothing is cached between calls.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public void injectActiveListingActivity(ActiveListingActivity arg0) {
    }

    /**
     * Delegates to the private helper below, which sets the EventBus member on the given activity.
     */
    @Override
    public void injectAccountsAuthenticationActivity(AccountsAuthenticationActivity arg0) {
      injectAccountsAuthenticationActivity2(arg0);
    }

    @Override
    public void injectArtistDetailNoDeeplinkActivity(ArtistDetailNoDeeplinkActivity arg0) {
    }

    @Override
    public void injectDebugInfoActivity(DebugInfoActivity arg0) {
    }

    /**
     * Delegates to injectDrawerActivity2, which fills in the EventBus and an app-config
     * repository.
     */
    @Override
    public void injectDrawerActivity(DrawerActivity arg0) {
      injectDrawerActivity2(arg0);
    }

    @Override
    public void injectFanSellerDeeplinkActivity(FanSellerDeeplinkActivity arg0) {
    }

    @Override
    public void injectFanSellerEmptyActivity(FanSellerEmptyActivity arg0) {
    }

    @Override
    public void injectFanSellerLandingActivity(FanSellerLandingActivity arg0) {
    }

    @Override
    public void injectFanSellerLoadingActivity(FanSellerLoadingActivity arg0) {
    }

    @Override
    public void injectFavoritesDetailActivity(FavoritesDetailActivity arg0) {
    }

    @Override
    public void injectFavoritesManagementActivity(FavoritesManagementActivity arg0) {
    }

    @Override
    public void injectMyAccountActivity(MyAccountActivity arg0) {
    }

    @Override
    public void injectOnboardingActivity(OnboardingActivity arg0) {
    }

    @Override
    public void injectPrePurchaseActivity(PrePurchaseActivity arg0) {
    }

    @Override
    public void injectPurchaseActivity(PurchaseActivity arg0) {
    }

    @Override
    public void injectSellYourTicketsActivity(SellYourTicketsActivity arg0) {
    }

    @Override
    public void injectVenueDetailNoDeeplinkActivity(VenueDetailNoDeeplinkActivity arg0) {
    }

    /**
     * Fragment components reach this activity component, so fragments resolve ViewModels through
     * the same key set as their host activity.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Gives views bound directly to the activity a ViewCImpl; ViewWithFragmentC builders come from
     * FragmentCImpl instead.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Lists the sixteen ViewModel keys this graph can supply; ImmutableSet collapses any
     * duplicates. The list must stay in step with the sixteen-entry map returned by
     * ViewModelCImpl.getHiltViewModelMap(), which holds one provider per ViewModel class.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(DiscoveryFavoriteDataManager_HiltModules_KeyModule_ProvideFactory.provide(), FanSellIntroViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FanSellerLandingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FanSellerLoadingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FavoritesEntitiesWithEventsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FavoritesManagementNavViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FavoritesPagerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FavoritesSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FavoritesSignInViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ForYouViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HowItWorksViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ListingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LocationModalViewModelResult_HiltModules_KeyModule_ProvideFactory.provide(), OnboardingLocationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnboardingNotificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnboardingViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * Also returns a new builder per call; a SavedStateHandle and a ViewModelLifecycle must be set
     * on it before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Takes the EventBus from the root's DoubleCheck provider, so every injected activity receives
     * the same EventBus instance. Returns the object it was given, after injection.
     */
    private AccountsAuthenticationActivity injectAccountsAuthenticationActivity2(
        AccountsAuthenticationActivity instance) {
      AccountsAuthenticationActivity_MembersInjector.injectEventBus(instance, singletonCImpl.provideEventBusProvider.get());
      return instance;
    }

    /**
     * Injects two members in order: the shared EventBus, then an app-config repository.
     */
    private DrawerActivity injectDrawerActivity2(DrawerActivity instance) {
      DrawerActivity_MembersInjector.injectEventBus(instance, singletonCImpl.provideEventBusProvider.get());
      // Built per injection through appConfigRepositoryImpl(), unlike the EventBus on the line
      // above, which is the cached root instance.
      DrawerActivity_MembersInjector.injectAppConfigRepository(instance, singletonCImpl.appConfigRepositoryImpl());
      return instance;
    }
  }

  /**
   * Needs a Fragment before build(); the resulting component keeps the full ancestor chain of
   * root, retained and activity components.
   */
  private static final class FragmentCBuilder implements BaseTicketmasterApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Throws IllegalStateException when fragment() was never called.
     */
    @Override
    public BaseTicketmasterApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Per-fragment component. It defines no fragment-level providers; it forwards ViewModel factory
   * requests to its activity component and creates view-with-fragment builders.
   */
  private static final class FragmentCImpl extends BaseTicketmasterApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragment) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Returns the activity's factory rather than building its own, so a fragment and its host
     * activity draw ViewModels from the same key set and builder logic.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * The builder is tied to this fragment, so views created from it reach the fragment, activity,
     * retained and root components.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectAllEventsFragment(AllEventsFragment arg0) {
    }

    @Override
    public void injectDebugInfoFragment(DebugInfoFragment arg0) {
    }

    @Override
    public void injectFavoritesManagementFragment(FavoritesManagementFragment arg0) {
    }

    @Override
    public void injectFavoritesPagerFragment(FavoritesPagerFragment arg0) {
    }

    @Override
    public void injectFavoritesSearchFragment(FavoritesSearchFragment arg0) {
    }

    @Override
    public void injectFavoritesSignInFragment(FavoritesSignInFragment arg0) {
    }

    @Override
    public void injectForYouFragment(ForYouFragment arg0) {
    }

    @Override
    public void injectLocationDialogFragment(LocationDialogFragment arg0) {
    }

    @Override
    public void injectOnboardingLocationFragment(OnboardingLocationFragment arg0) {
    }

    @Override
    public void injectOnboardingNotificationFragment(OnboardingNotificationFragment arg0) {
    }
  }

  /**
   * Requires a View before build(); as with the other builders, a null view throws
   * NullPointerException in the setter and a missing one IllegalStateException in build().
   */
  private static final class ViewWithFragmentCBuilder implements BaseTicketmasterApp_HiltComponents.ViewWithFragmentC.Builder {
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
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseTicketmasterApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Leaf component for views inside a fragment; it only holds references to its ancestors.
   */
  private static final class ViewWithFragmentCImpl extends BaseTicketmasterApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Same shape as ViewWithFragmentCBuilder but without a fragment, for views bound to an activity.
   */
  private static final class ViewCBuilder implements BaseTicketmasterApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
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
    public BaseTicketmasterApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Leaf component for activity-level views; like ViewWithFragmentCImpl it carries only ancestor
   * references.
   */
  private static final class ViewCImpl extends BaseTicketmasterApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Needs both a SavedStateHandle and a ViewModelLifecycle; build() checks them in that order and
   * throws IllegalStateException for the first one missing.
   */
  private static final class ViewModelCBuilder implements BaseTicketmasterApp_HiltComponents.ViewModelC.Builder {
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
    public BaseTicketmasterApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Holds one provider per ViewModel plus five SingleCheck-cached providers: four repositories and
   * a coroutine dispatcher. Its private helpers wire the for-you use cases; each helper call
   * builds a new object tree, so across helpers state is shared only through the root's cached
   * databases and EventBus.
   */
  private static final class ViewModelCImpl extends BaseTicketmasterApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Plain SwitchingProviders with no caching: each get() builds a new ViewModel together with
     * its whole unscoped dependency tree.
     */
    private Provider<DiscoveryFavoriteDataManager> discoveryFavoriteDataManagerProvider;

    private Provider<FanSellIntroViewModel> fanSellIntroViewModelProvider;

    private Provider<FanSellerLandingViewModel> fanSellerLandingViewModelProvider;

    private Provider<FanSellerLoadingViewModel> fanSellerLoadingViewModelProvider;

    private Provider<FavoritesEntitiesWithEventsViewModel> favoritesEntitiesWithEventsViewModelProvider;

    private Provider<FavoritesManagementNavViewModel> favoritesManagementNavViewModelProvider;

    /**
     * Cached by SingleCheck in initialize(), so every ViewModel built from this component shares
     * one AnalyticRepository; another ViewModelCImpl gets its own.
     */
    private Provider<AnalyticRepository> provideAnalyticRepositoryProvider;

    private Provider<FavoritesPagerViewModel> favoritesPagerViewModelProvider;

    private Provider<FavoritesSearchRepository> provideFavoritesRepositoryProvider;

    private Provider<FavoritesSearchViewModel> favoritesSearchViewModelProvider;

    private Provider<FavoritesSignInViewModel> favoritesSignInViewModelProvider;

    private Provider<ForYouViewModel> forYouViewModelProvider;

    private Provider<HowItWorksViewModel> howItWorksViewModelProvider;

    private Provider<ListingViewModel> listingViewModelProvider;

    private Provider<LocationModalViewModelResult> locationModalViewModelResultProvider;

    private Provider<LocationRepository> provideLocationRepositoryProvider;

    private Provider<CoroutineDispatcher> provideCoroutineDispatcherProvider;

    private Provider<OnboardingLocationViewModel> onboardingLocationViewModelProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    private Provider<OnboardingNotificationViewModel> onboardingNotificationViewModelProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    /**
     * Keeps the parent references, then initialize() creates every provider; no ViewModel is built
     * until a provider's get() is called.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * New data source over an attractions DAO from the shared ForYouDatabase;
     * favoriteAttractions(), similarAttractions() and two read use cases each call this and
     * receive separate instances.
     */
    private AttractionLocalDataSourceImpl attractionLocalDataSourceImpl() {
      return new AttractionLocalDataSourceImpl(singletonCImpl.forYouAttractionsDao());
    }

    /**
     * Each mapper receives its own new ForYouImageFilter; forYouEventMapper() below is built the
     * same way.
     */
    private ForYouAttractionMapper forYouAttractionMapper() {
      return new ForYouAttractionMapper(new ForYouImageFilter());
    }

    private ForYouEventMapper forYouEventMapper() {
      return new ForYouEventMapper(new ForYouImageFilter());
    }

    private EventLocalDataSourceImpl eventLocalDataSourceImpl() {
      return new EventLocalDataSourceImpl(singletonCImpl.forYouEventsDao());
    }

    private UserFavoriteRemoteDataSourceImpl userFavoriteRemoteDataSourceImpl() {
      return new UserFavoriteRemoteDataSourceImpl();
    }

    private ForYouFavoriteMapper forYouFavoriteMapper() {
      return new ForYouFavoriteMapper();
    }

    /**
     * Combines a remote source, a local source and a mapper. Every call builds all three anew, so
     * the several UserFavorites objects inside one ForYouViewModel are distinct instances over the
     * same favorites DAO database.
     */
    private UserFavorites userFavorites() {
      return new UserFavorites(userFavoriteRemoteDataSourceImpl(), singletonCImpl.userFavoriteLocalDataSourceImpl(), forYouFavoriteMapper());
    }

    /**
     * Constructor takes remote, local, mapper in that order, while SimilarAttractions below takes
     * local first; each helper follows its own constructor's parameter order.
     */
    private FavoriteAttractions favoriteAttractions() {
      return new FavoriteAttractions(new AttractionRemoteDataSourceImpl(), attractionLocalDataSourceImpl(), forYouAttractionMapper());
    }

    private SimilarAttractions similarAttractions() {
      return new SimilarAttractions(attractionLocalDataSourceImpl(), new AttractionRemoteDataSourceImpl(), forYouAttractionMapper());
    }

    /**
     * Local source comes first here, unlike the three event helpers that follow, which take the
     * remote source first.
     */
    private UpcomingEventsByPopularSubGenre upcomingEventsByPopularSubGenre() {
      return new UpcomingEventsByPopularSubGenre(eventLocalDataSourceImpl(), new EventRemoteDataSourceImpl(), forYouEventMapper());
    }

    private EventsFromFavoriteAndSimilarAttractions eventsFromFavoriteAndSimilarAttractions() {
      return new EventsFromFavoriteAndSimilarAttractions(new EventRemoteDataSourceImpl(), eventLocalDataSourceImpl(), forYouEventMapper());
    }

    private UserFavoriteEvents userFavoriteEvents() {
      return new UserFavoriteEvents(new EventRemoteDataSourceImpl(), eventLocalDataSourceImpl(), forYouEventMapper());
    }

    private EventUpcomingSales eventUpcomingSales() {
      return new EventUpcomingSales(new EventRemoteDataSourceImpl(), eventLocalDataSourceImpl(), forYouEventMapper());
    }

    /**
     * Builds seven collaborators, each a fresh instance: user favorites, favorite and similar
     * attractions, and four event sources. DiscoveryFavoriteDataManager and ForYouViewModel each
     * receive their own copy of this whole tree.
     */
    private DeleteForYouUseCase deleteForYouUseCase() {
      return new DeleteForYouUseCase(userFavorites(), favoriteAttractions(), similarAttractions(), upcomingEventsByPopularSubGenre(), eventsFromFavoriteAndSimilarAttractions(), userFavoriteEvents(), eventUpcomingSales());
    }

    /**
     * Stateless helpers built with no arguments; only downloadForYouUseCase() takes them.
     */
    private AttractionIdMapper attractionIdMapper() {
      return new AttractionIdMapper();
    }

    private EventIdMapper eventIdMapper() {
      return new EventIdMapper();
    }

    /**
     * Takes the same seven sources as deleteForYouUseCase() plus the two id mappers; none of these
     * objects is shared with the delete use case built for the same ViewModel.
     */
    private DownloadForYouUseCase downloadForYouUseCase() {
      return new DownloadForYouUseCase(userFavorites(), favoriteAttractions(), similarAttractions(), upcomingEventsByPopularSubGenre(), eventsFromFavoriteAndSimilarAttractions(), userFavoriteEvents(), eventUpcomingSales(), attractionIdMapper(), eventIdMapper());
    }

    /**
     * The read use cases from here down each wrap only a local data source; no remote source is
     * passed to them.
     */
    private GetUserFavoriteListUseCase getUserFavoriteListUseCase() {
      return new GetUserFavoriteListUseCase(singletonCImpl.userFavoriteLocalDataSourceImpl());
    }

    private GetFavoriteAttractionsUseCase getFavoriteAttractionsUseCase() {
      return new GetFavoriteAttractionsUseCase(attractionLocalDataSourceImpl());
    }

    private GetSimilarAttractionsUseCase getSimilarAttractionsUseCase() {
      return new GetSimilarAttractionsUseCase(attractionLocalDataSourceImpl());
    }

    private GetUserFavoriteEventsUseCase getUserFavoriteEventsUseCase() {
      return new GetUserFavoriteEventsUseCase(eventLocalDataSourceImpl());
    }

    private GetEventListWithSalesUseCase getEventListWithSalesUseCase() {
      return new GetEventListWithSalesUseCase(eventLocalDataSourceImpl());
    }

    private GetEventsFromFavoriteAndSimilarAttractionsUseCase getEventsFromFavoriteAndSimilarAttractionsUseCase(
        ) {
      return new GetEventsFromFavoriteAndSimilarAttractionsUseCase(eventLocalDataSourceImpl());
    }

    private GetUpcomingEventListByPopularSubGenreUseCase getUpcomingEventListByPopularSubGenreUseCase(
        ) {
      return new GetUpcomingEventListByPopularSubGenreUseCase(eventLocalDataSourceImpl());
    }

    /**
     * The four user-state sources each receive the result of a separate sharedPreferences() call;
     * together they feed shouldRefreshUseCase().
     */
    private UserLocationLocalDataSourceImpl userLocationLocalDataSourceImpl() {
      return new UserLocationLocalDataSourceImpl(singletonCImpl.sharedPreferences());
    }

    private UserLastVisitedLocalDataSourceImpl userLastVisitedLocalDataSourceImpl() {
      return new UserLastVisitedLocalDataSourceImpl(singletonCImpl.sharedPreferences());
    }

    private UserMarketLocalDataSourceImpl userMarketLocalDataSourceImpl() {
      return new UserMarketLocalDataSourceImpl(singletonCImpl.sharedPreferences());
    }

    private UserFavoritesLocalDataSourceImpl userFavoritesLocalDataSourceImpl() {
      return new UserFavoritesLocalDataSourceImpl(singletonCImpl.sharedPreferences());
    }

    /**
     * Combines location, last-visited, market and favorites sources, each newly built over shared
     * preferences from the application Context.
     */
    private ShouldRefreshUseCase shouldRefreshUseCase() {
      return new ShouldRefreshUseCase(userLocationLocalDataSourceImpl(), userLastVisitedLocalDataSourceImpl(), userMarketLocalDataSourceImpl(), userFavoritesLocalDataSourceImpl());
    }

    private InsertUserFavoriteUseCase insertUserFavoriteUseCase() {
      return new InsertUserFavoriteUseCase(singletonCImpl.userFavoriteLocalDataSourceImpl());
    }

    private DeleteUserFavoriteUseCase deleteUserFavoriteUseCase() {
      return new DeleteUserFavoriteUseCase(singletonCImpl.userFavoriteLocalDataSourceImpl());
    }

    /**
     * Depends on a new SimilarAttractions tree only, separate from the one inside the download and
     * delete use cases.
     */
    private UpdateAttractionForYouUseCase updateAttractionForYouUseCase() {
      return new UpdateAttractionForYouUseCase(similarAttractions());
    }

    /**
     * Depends on a new UserFavorites tree, separate from the one passed directly to
     * ForYouViewModel.
     */
    private FavoriteAttractionForYouUseCase favoriteAttractionForYouUseCase() {
      return new FavoriteAttractionForYouUseCase(userFavorites());
    }

    /**
     * New per call; the DAO comes from the cached FanSellerDatabase and the Context from the
     * application-context module. FanSellerLandingViewModel, FanSellerLoadingViewModel and
     * ListingViewModel each receive a separate repository object.
     */
    private FanSellerRepositoryImpl fanSellerRepositoryImpl() {
      return new FanSellerRepositoryImpl(singletonCImpl.fanSellerEventDao(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Needs only the application Context; built anew for each ListingViewModel.
     */
    private FanSellConfigRepositoryImpl fanSellConfigRepositoryImpl() {
      return new FanSellConfigRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Creates one SwitchingProvider per binding. ViewModel providers stay unwrapped; the five
     * dependency providers are wrapped in SingleCheck, which caches without locking and may run
     * the delegate more than once if two threads race. Ids follow the switch, not field order:
     * analytics is id 7 yet assigned before the pager provider with id 6.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandle,
        final ViewModelLifecycle viewModelLifecycle) {
      this.discoveryFavoriteDataManagerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.fanSellIntroViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.fanSellerLandingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.fanSellerLoadingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.favoritesEntitiesWithEventsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.favoritesManagementNavViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      // Cases 6, 10, 15, 19 and 20 read this field, but only at get() time, so the requirement is
      // that every field is set before first use, not a particular order.
      this.provideAnalyticRepositoryProvider = SingleCheck.provider(new SwitchingProvider<AnalyticRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7));
      this.favoritesPagerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.provideFavoritesRepositoryProvider = SingleCheck.provider(new SwitchingProvider<FavoritesSearchRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9));
      this.favoritesSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.favoritesSignInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.forYouViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.howItWorksViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.listingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.locationModalViewModelResultProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      // The dispatcher (id 17) is consumed by the location repository (id 16) in case 16, through
      // this cached provider.
      this.provideCoroutineDispatcherProvider = SingleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17));
      this.provideLocationRepositoryProvider = SingleCheck.provider(new SwitchingProvider<LocationRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16));
      this.provideNotificationRepositoryProvider = SingleCheck.provider(new SwitchingProvider<NotificationRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18));
      this.onboardingLocationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.onboardingNotificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
    }

    /**
     * Maps each ViewModel's fully qualified class name to its provider; the raw Provider casts let
     * the typed fields fit a Map of Provider<ViewModel>. Guava's builder throws
     * IllegalArgumentException on a duplicate key, and a class name misspelled here has no
     * provider, so each string must match the class's package and name exactly.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>builder().put("com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager", ((Provider) discoveryFavoriteDataManagerProvider)).put("com.dranotix.mobile.fansell.viewmodel.FanSellIntroViewModel", ((Provider) fanSellIntroViewModelProvider)).put("com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel", ((Provider) fanSellerLandingViewModelProvider)).put("com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel", ((Provider) fanSellerLoadingViewModelProvider)).put("com.dranotix.mobile.android.library.ui.favorites.details.FavoritesEntitiesWithEventsViewModel", ((Provider) favoritesEntitiesWithEventsViewModelProvider)).put("com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel", ((Provider) favoritesManagementNavViewModelProvider)).put("com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerViewModel", ((Provider) favoritesPagerViewModelProvider)).put("com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchViewModel", ((Provider) favoritesSearchViewModelProvider)).put("com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInViewModel", ((Provider) favoritesSignInViewModelProvider)).put("com.dranotix.mobile.foryou.ui.ForYouViewModel", ((Provider) forYouViewModelProvider)).put("com.dranotix.mobile.fansell.viewmodel.HowItWorksViewModel", ((Provider) howItWorksViewModelProvider)).put("com.dranotix.mobile.fansell.viewmodel.ListingViewModel", ((Provider) listingViewModelProvider)).put("com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult", ((Provider) locationModalViewModelResultProvider)).put("com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationViewModel", ((Provider) onboardingLocationViewModelProvider)).put("com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationViewModel", ((Provider) onboardingNotificationViewModelProvider)).put("com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel", ((Provider) onboardingViewModelProvider)).build();
    }

    /**
     * Covers all twenty-one ViewModel-component bindings, ids 0 to 20, reaching root helpers
     * through singletonCImpl and local helpers through viewModelCImpl.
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
       * Builds the binding for id. ViewModels and their use cases are new on every call; only
       * values read from SingleCheck or DoubleCheck providers come back as cached instances.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager 
          // Gets a fresh UserFavorites, attraction source and DeleteForYouUseCase, but the
          // EventBus is the root's single instance, shared with the injected activities and
          // ForYouViewModel.
          return (T) new DiscoveryFavoriteDataManager(viewModelCImpl.userFavorites(), viewModelCImpl.attractionLocalDataSourceImpl(), viewModelCImpl.forYouFavoriteMapper(), viewModelCImpl.insertUserFavoriteUseCase(), viewModelCImpl.deleteUserFavoriteUseCase(), viewModelCImpl.deleteForYouUseCase(), singletonCImpl.provideEventBusProvider.get());

          case 1: // com.dranotix.mobile.fansell.viewmodel.FanSellIntroViewModel 
          return (T) new FanSellIntroViewModel();

          case 2: // com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel 
          // Receives the Application itself, not just a Context, from the application-context
          // module, plus its own fan-seller repository.
          return (T) new FanSellerLandingViewModel(viewModelCImpl.fanSellerRepositoryImpl(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 3: // com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel 
          return (T) new FanSellerLoadingViewModel(viewModelCImpl.fanSellerRepositoryImpl());

          case 4: // com.dranotix.mobile.android.library.ui.favorites.details.FavoritesEntitiesWithEventsViewModel 
          // Shares the root's cached FavoritesManagementRepositoryImpl with
          // FavoritesPagerViewModel and the favoritesManagementRepository() accessor; the location
          // value is requested from the module on each creation.
          return (T) new FavoritesEntitiesWithEventsViewModel(singletonCImpl.favoritesManagementRepositoryImplProvider.get(), viewModelCImpl.deleteUserFavoriteUseCase(), LocationDialogModule_GetLocationFactory.getLocation(singletonCImpl.locationDialogModule));

          case 5: // com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel 
          return (T) new FavoritesManagementNavViewModel();

          case 6: // com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerViewModel 
          // Reads two cached providers, the root's favorites-management repository and this
          // component's analytics repository, plus a fresh UserFavorites and delete use case.
          return (T) new FavoritesPagerViewModel(viewModelCImpl.userFavorites(), viewModelCImpl.deleteUserFavoriteUseCase(), singletonCImpl.favoritesManagementRepositoryImplProvider.get(), viewModelCImpl.provideAnalyticRepositoryProvider.get());

          case 7: // com.dranotix.mobile.android.library.domain.AnalyticRepository 
          return (T) RepositoryModule_ProvideAnalyticRepositoryFactory.provideAnalyticRepository();

          case 8: // com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchViewModel 
          // The search repository comes from the SingleCheck provider with id 9, so search
          // ViewModels built from this component share it.
          return (T) new FavoritesSearchViewModel(viewModelCImpl.provideFavoritesRepositoryProvider.get());

          case 9: // com.dranotix.mobile.android.library.ui.favorites.search.repository.FavoritesSearchRepository 
          return (T) FavoritesSearchRepositoryModule_ProvideFavoritesRepositoryFactory.provideFavoritesRepository();

          case 10: // com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInViewModel 
          return (T) new FavoritesSignInViewModel(viewModelCImpl.provideAnalyticRepositoryProvider.get());

          case 11: // com.dranotix.mobile.foryou.ui.ForYouViewModel 
          // Fourteen arguments, all built anew except the EventBus. All fourteen parameter types
          // differ, so a reorder of the ForYouViewModel constructor must be mirrored here or the
          // call will not compile.
          return (T) new ForYouViewModel(viewModelCImpl.userFavorites(), viewModelCImpl.downloadForYouUseCase(), viewModelCImpl.getUserFavoriteListUseCase(), viewModelCImpl.getFavoriteAttractionsUseCase(), viewModelCImpl.getSimilarAttractionsUseCase(), viewModelCImpl.getUserFavoriteEventsUseCase(), viewModelCImpl.getEventListWithSalesUseCase(), viewModelCImpl.getEventsFromFavoriteAndSimilarAttractionsUseCase(), viewModelCImpl.getUpcomingEventListByPopularSubGenreUseCase(), viewModelCImpl.shouldRefreshUseCase(), viewModelCImpl.deleteForYouUseCase(), viewModelCImpl.updateAttractionForYouUseCase(), viewModelCImpl.favoriteAttractionForYouUseCase(), singletonCImpl.provideEventBusProvider.get());

          case 12: // com.dranotix.mobile.fansell.viewmodel.HowItWorksViewModel 
          return (T) new HowItWorksViewModel();

          case 13: // com.dranotix.mobile.fansell.viewmodel.ListingViewModel 
          // Gets its own fan-seller repository and config repository, both new, plus the
          // Application from the application-context module.
          return (T) new ListingViewModel(viewModelCImpl.fanSellerRepositoryImpl(), viewModelCImpl.fanSellConfigRepositoryImpl(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 14: // com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult 
          // Calls the location-dialog module factory on each creation; nothing in this component
          // caches its result.
          return (T) new LocationModalViewModelResult(LocationDialogModule_ProvideLocationDialogFactory.provideLocationDialog(singletonCImpl.locationDialogModule));

          case 15: // com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationViewModel 
          // Pulls three cached providers; the location repository in turn pulls the cached
          // dispatcher, so within one component ids 16 and 17 are each resolved once.
          return (T) new OnboardingLocationViewModel(viewModelCImpl.provideLocationRepositoryProvider.get(), viewModelCImpl.provideNotificationRepositoryProvider.get(), viewModelCImpl.provideAnalyticRepositoryProvider.get());

          case 16: // com.dranotix.mobile.android.library.domain.LocationRepository 
          // Built from the application Context and the coroutine dispatcher cached under id 17.
          return (T) RepositoryModule_ProvideLocationRepositoryFactory.provideLocationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.provideCoroutineDispatcherProvider.get());

          case 17: // kotlinx.coroutines.CoroutineDispatcher 
          return (T) CoroutineDispatcherModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher();

          case 18: // com.dranotix.mobile.android.library.domain.NotificationRepository 
          // Needs only the application Context; being cached, the same instance goes to both
          // onboarding ViewModels built from this component.
          return (T) RepositoryModule_ProvideNotificationRepositoryFactory.provideNotificationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationViewModel 
          return (T) new OnboardingNotificationViewModel(viewModelCImpl.provideNotificationRepositoryProvider.get(), viewModelCImpl.provideAnalyticRepositoryProvider.get());

          case 20: // com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel 
          return (T) new OnboardingViewModel(viewModelCImpl.provideAnalyticRepositoryProvider.get());

          // An id with no case raises AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires a Service before build(); the resulting ServiceCImpl links straight to the root, with
   * no retained or activity layer between them.
   */
  private static final class ServiceCBuilder implements BaseTicketmasterApp_HiltComponents.ServiceC.Builder {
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
    public BaseTicketmasterApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service component with no bindings of its own; it keeps only the root reference and an alias
   * of itself.
   */
  private static final class ServiceCImpl extends BaseTicketmasterApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }
}
