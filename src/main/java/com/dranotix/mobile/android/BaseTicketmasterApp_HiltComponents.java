/*
 * Declares the Dagger component tree that Hilt uses to inject the app, from one application-wide
 * root down to per-activity, per-fragment, per-view and per-ViewModel children. Each child is
 * attached by a small builder module installed in its parent. That module registers the child and
 * binds its own Builder to Hilt's generic builder interface, which Hilt's component managers reach
 * through entry-point interfaces the parent implements. A child sees every binding of its
 * ancestors but never the reverse, so the component a module is installed in decides both its
 * lifetime and who may depend on it.
 */
package com.dranotix.mobile.android;

import com.dranotix.android.shared.config.di.AppConfigRepositoryModule;
import com.dranotix.android.shared.eventbus.di.EventBusModule;
import com.dranotix.android.shared.login.activity.AccountsAuthenticationActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.activity.ArtistDetailNoDeeplinkActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.activity.DrawerActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.activity.VenueDetailNoDeeplinkActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.di.CoroutineDispatcherModule;
import com.dranotix.mobile.android.library.location.di.LocationDialogModule;
import com.dranotix.mobile.android.library.location.di.LocationViewModelModule;
import com.dranotix.mobile.android.library.location.modal.LocationDialogFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult_HiltModules;
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.retail.prepurchase.PrePurchaseFavoritesListener;
import com.dranotix.mobile.android.library.retail.purchase.PurchaseActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.MyAccountActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.debuginfo.DebugInfoActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.debuginfo.DebugInfoFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.deeplink.FanSellerDeeplinkActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteModule;
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesDetailActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesEntitiesWithEventsViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.favorites.management.repository.FavoritesManagementRepositoryModule;
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.favorites.search.repository.FavoritesSearchRepositoryModule;
import com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationViewModel_HiltModules;
import com.dranotix.mobile.fansell.di.DatabaseModule;
import com.dranotix.mobile.fansell.di.RepositoryModule;
import com.dranotix.mobile.fansell.ui.activity.ActiveListingActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.activity.FanSellerEmptyActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.activity.FanSellerLandingActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.activity.FanSellerLoadingActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.activity.SellYourTicketsActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.viewmodel.FanSellIntroViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.HowItWorksViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.ListingViewModel_HiltModules;
import com.dranotix.mobile.foryou.data.attraction.di.ForYouAttractionModule;
import com.dranotix.mobile.foryou.data.di.ForYouDatabaseModule;
import com.dranotix.mobile.foryou.data.discovery.di.DiscoveryModule;
import com.dranotix.mobile.foryou.data.event.di.ForYouEventModule;
import com.dranotix.mobile.foryou.data.favorites.di.FavoritesModule;
import com.dranotix.mobile.foryou.data.lastvisit.di.LastVisitModule;
import com.dranotix.mobile.foryou.data.location.di.LocationModule;
import com.dranotix.mobile.foryou.data.market.di.MarketModule;
import com.dranotix.mobile.foryou.data.userfavorite.di.ForYouFavoriteModule;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager_HiltModules;
import com.dranotix.mobile.foryou.ui.ForYouFragment_GeneratedInjector;
import com.dranotix.mobile.foryou.ui.ForYouViewModel_HiltModules;
import com.dranotix.mobile.foryou.ui.allevents.AllEventsFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a namespace for the nested components and modules; the private constructor keeps it from
 * being instantiated.
 */
public final class BaseTicketmasterApp_HiltComponents {
  private BaseTicketmasterApp_HiltComponents() {
  }

  /**
   * Child of SingletonC, attached through ServiceCBuilderModule; it installs no modules, so a
   * service injected here gets only application-wide bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Adds nothing to ServiceComponentBuilder, so its inputs are exactly those that interface
     * declares; ServiceComponentManager obtains it from SingletonC to build a component for a
     * service.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Each KeyModule here adds one class to the set of keys that tells HiltViewModelFactory which
   * ViewModels it may create. All sixteen classes listed also appear with a BindsModule in
   * ViewModelC, which supplies the matching provider, so adding a ViewModel means adding an entry
   * to both lists. Installing ActivityCBuilderModule and ViewModelCBuilderModule here makes
   * ActivityC and ViewModelC siblings under this component. The lifecycle module and entry point
   * let Hilt's retained-component manager reach this component's lifecycle object.
   */
  @Subcomponent(
      modules = {
          LocationModalViewModelResult_HiltModules.KeyModule.class,
          ForYouViewModel_HiltModules.KeyModule.class,
          FanSellerLandingViewModel_HiltModules.KeyModule.class,
          ListingViewModel_HiltModules.KeyModule.class,
          FanSellIntroViewModel_HiltModules.KeyModule.class,
          HowItWorksViewModel_HiltModules.KeyModule.class,
          FanSellerLoadingViewModel_HiltModules.KeyModule.class,
          FavoritesManagementNavViewModel_HiltModules.KeyModule.class,
          FavoritesEntitiesWithEventsViewModel_HiltModules.KeyModule.class,
          FavoritesPagerViewModel_HiltModules.KeyModule.class,
          FavoritesSignInViewModel_HiltModules.KeyModule.class,
          DiscoveryFavoriteDataManager_HiltModules.KeyModule.class,
          FavoritesSearchViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          OnboardingLocationViewModel_HiltModules.KeyModule.class,
          OnboardingNotificationViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Exposed from SingletonC as ActivityRetainedComponentBuilder through the retained-component
    // builder entry point the root implements, so the retained-component manager can create this
    // component without knowing the concrete type.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-activity component built from ActivityRetainedC through the
   * ActivityComponentBuilderEntryPoint that ActivityRetainedC implements. Each *_GeneratedInjector
   * interface adds the inject method for one activity class, so an activity that injects through
   * Hilt has to appear in this list. The two HiltWrapper modules supply the activity-level
   * bindings behind ActivityEntryPoint and the ViewModel creator entry point.
   * FragmentCBuilderModule and ViewCBuilderModule make FragmentC and ViewC children of this
   * component.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      AccountsAuthenticationActivity_GeneratedInjector,
      ArtistDetailNoDeeplinkActivity_GeneratedInjector,
      DrawerActivity_GeneratedInjector,
      VenueDetailNoDeeplinkActivity_GeneratedInjector,
      PrePurchaseActivity_GeneratedInjector,
      PurchaseActivity_GeneratedInjector,
      MyAccountActivity_GeneratedInjector,
      DebugInfoActivity_GeneratedInjector,
      FanSellerDeeplinkActivity_GeneratedInjector,
      FavoritesDetailActivity_GeneratedInjector,
      FavoritesManagementActivity_GeneratedInjector,
      OnboardingActivity_GeneratedInjector,
      ActiveListingActivity_GeneratedInjector,
      FanSellerEmptyActivity_GeneratedInjector,
      FanSellerLandingActivity_GeneratedInjector,
      FanSellerLoadingActivity_GeneratedInjector,
      SellYourTicketsActivity_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager requests this as the generic ActivityComponentBuilder bound in
    // ActivityCBuilderModule; it declares no extra setters.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component for a single ViewModel, a child of ActivityRetainedC. Its bindings can therefore use
   * retained-scope and application-wide bindings but nothing from ActivityC or below. Each
   * BindsModule puts one class's provider into the map HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint. The data modules listed here, such as FavoritesModule,
   * LocationModule, MarketModule and the fansell RepositoryModule, are installed in this component
   * only. Their bindings are visible to ViewModel construction but not to activities, fragments or
   * singletons.
   */
  @Subcomponent(
      modules = {
          DiscoveryFavoriteDataManager_HiltModules.BindsModule.class,
          FanSellIntroViewModel_HiltModules.BindsModule.class,
          FanSellerLandingViewModel_HiltModules.BindsModule.class,
          FanSellerLoadingViewModel_HiltModules.BindsModule.class,
          FavoritesEntitiesWithEventsViewModel_HiltModules.BindsModule.class,
          FavoritesManagementNavViewModel_HiltModules.BindsModule.class,
          FavoritesModule.class,
          FavoritesPagerViewModel_HiltModules.BindsModule.class,
          FavoritesSearchViewModel_HiltModules.BindsModule.class,
          FavoritesSignInViewModel_HiltModules.BindsModule.class,
          ForYouAttractionModule.class,
          ForYouEventModule.class,
          ForYouViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HowItWorksViewModel_HiltModules.BindsModule.class,
          LastVisitModule.class,
          ListingViewModel_HiltModules.BindsModule.class,
          LocationModalViewModelResult_HiltModules.BindsModule.class,
          LocationModule.class,
          LocationViewModelModule.class,
          MarketModule.class,
          OnboardingLocationViewModel_HiltModules.BindsModule.class,
          OnboardingNotificationViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          RepositoryModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory reaches this through the generic ViewModelComponentBuilder bound in
    // ViewModelCBuilderModule, building a fresh component for each ViewModel it creates.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-fragment component under ActivityC. As in ActivityC, each *_GeneratedInjector adds the
   * inject method for one fragment class, so a fragment that injects through Hilt must be listed
   * here. Its only module makes ViewWithFragmentC its child, and FragmentEntryPoint gives
   * fragments the default ViewModel factory wiring.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      LocationDialogFragment_GeneratedInjector,
      DebugInfoFragment_GeneratedInjector,
      FavoritesManagementFragment_GeneratedInjector,
      FavoritesPagerFragment_GeneratedInjector,
      FavoritesSearchFragment_GeneratedInjector,
      FavoritesSignInFragment_GeneratedInjector,
      OnboardingLocationFragment_GeneratedInjector,
      OnboardingNotificationFragment_GeneratedInjector,
      ForYouFragment_GeneratedInjector,
      AllEventsFragment_GeneratedInjector,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Requested by FragmentComponentManager through the FragmentComponentBuilderEntryPoint that
     * ActivityC implements.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule, for views hosted by an activity. It installs no
   * modules and lists no injectors, so it exposes only inherited bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of FragmentC through ViewWithFragmentCBuilderModule, for views tied to a fragment.
   * Sitting under FragmentC rather than ActivityC, it inherits whatever FragmentC binds, but it
   * declares nothing of its own.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = BaseTicketmasterApp_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Installed in SingletonC, so ServiceComponentManager gets this builder through the
     * ServiceComponentBuilderEntryPoint on the root.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @dagger.Module(
      subcomponents = BaseTicketmasterApp_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Installed in SingletonC, backing the retained-component builder entry point the root
     * implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = BaseTicketmasterApp_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Installed in ActivityRetainedC, which is why ActivityC is a child of the retained component
     * rather than of the root.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(
      subcomponents = BaseTicketmasterApp_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Installed in ActivityC, so every fragment component inherits that activity's bindings.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = BaseTicketmasterApp_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Installed in FragmentC, the only place ViewWithFragmentC is attached.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = BaseTicketmasterApp_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Installed in ActivityC beside FragmentCBuilderModule, so activity-hosted views and fragments
     * are siblings.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(
      subcomponents = BaseTicketmasterApp_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Installed in ActivityRetainedC, so ViewModel components hang from the retained component and
     * cannot see per-activity bindings.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          AppConfigRepositoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          com.dranotix.mobile.android.library.di.RepositoryModule.class,
          CoroutineDispatcherModule.class,
          DiscoveryFavoriteModule.class,
          ForYouFavoriteModule.class,
          FavoritesManagementRepositoryModule.class,
          FavoritesSearchRepositoryModule.class,
          DatabaseModule.class,
          ForYouDatabaseModule.class,
          DiscoveryModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LocationDialogModule.class,
          EventBusModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BaseTicketmasterApp_GeneratedInjector,
      PrePurchaseFavoritesListener.PrePurchaseFavoritesListenerEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
