/*
 * Fills a DrawerActivity's injected fields from four providers. injectMembers takes one value from
 * each provider on every call and writes it into the activity. The navigation view model goes
 * through TMBaseActivity_MembersInjector's setter, because that field belongs to the base class.
 * The config repository, chat helper and event bus go through this class's static setters. The
 * constructor is private, so create is the way to build an injector, while the public static
 * setters let other injectors reuse the same writes.
 */
package com.dranotix.mobile.android.library.activity;

import com.dranotix.android.shared.TMBaseActivity_MembersInjector;
import com.dranotix.android.shared.config.AppConfigRepository;
import com.dranotix.android.shared.viewmodels.NavigationViewModel;
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets DrawerActivity's injected fields; the injectors of its subclasses call its static setters
 * after TMBaseActivity's.
 */
@SuppressWarnings("QualifierOrScopeAnnotation")
public final class DrawerActivity_MembersInjector implements MembersInjector<DrawerActivity> {
  private final Provider<NavigationViewModel> navigationViewModelProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<AmeliaChatHelper> ameliaChatHelperProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Only the providers are kept here; no value is fetched until injectMembers runs, and then each
   * provider is asked once per injected activity.
   */
  private DrawerActivity_MembersInjector(Provider<NavigationViewModel> navigationViewModelProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<AmeliaChatHelper> ameliaChatHelperProvider, Provider<EventBus> eventBusProvider) {
    this.navigationViewModelProvider = navigationViewModelProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.ameliaChatHelperProvider = ameliaChatHelperProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DrawerActivity> create(
      Provider<NavigationViewModel> navigationViewModelProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<AmeliaChatHelper> ameliaChatHelperProvider, Provider<EventBus> eventBusProvider) {
    return new DrawerActivity_MembersInjector(navigationViewModelProvider, appConfigRepositoryProvider, ameliaChatHelperProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DrawerActivity instance) {
    // The base-class field is written first, then DrawerActivity's own three fields in a fixed
    // order.
    TMBaseActivity_MembersInjector.injectNavigationViewModel(instance, navigationViewModelProvider.get());
    injectAppConfigRepository(instance, appConfigRepositoryProvider.get());
    injectAmeliaChatHelper(instance, ameliaChatHelperProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  @InjectedFieldSignature("com.dranotix.mobile.android.library.activity.DrawerActivity.appConfigRepository")
  public static void injectAppConfigRepository(DrawerActivity instance,
      AppConfigRepository appConfigRepository) {
    // A plain field write, so the target field must not be private, and whatever argument is
    // passed, null included, is stored as given.
    instance.appConfigRepository = appConfigRepository;
  }

  @InjectedFieldSignature("com.dranotix.mobile.android.library.activity.DrawerActivity.ameliaChatHelper")
  public static void injectAmeliaChatHelper(DrawerActivity instance,
      AmeliaChatHelper ameliaChatHelper) {
    instance.ameliaChatHelper = ameliaChatHelper;
  }

  @InjectedFieldSignature("com.dranotix.mobile.android.library.activity.DrawerActivity.eventBus")
  public static void injectEventBus(DrawerActivity instance, EventBus eventBus) {
    // The same instance that eventBusProvider returns is stored, so any sharing between activities
    // depends on how that provider is bound.
    instance.eventBus = eventBus;
  }
}
