/*
 * Dagger factory that builds an AccountViewModel from nine dependencies. create stores one
 * provider per constructor argument. Each get() asks every provider for a value, in the
 * constructor's parameter order, and passes the values to newInstance, which calls the constructor
 * directly. Because providers are held rather than values, dependencies are resolved at each get()
 * and not when the factory is built, and nothing is cached between calls.
 */
package com.dranotix.mobile.android.library.myaccount;

import android.content.Context;
import android.webkit.CookieManager;

import com.dranotix.android.shared.config.AppConfigRepository;
import com.dranotix.android.shared.domain.AnalyticRepository;
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;
import com.dranotix.mobile.android.library.domain.NotificationRepository;
import com.dranotix.mobile.android.library.myaccount.usecase.NotificationPermissionUseCase;
import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository;
import com.dranotix.mobile.core.domain.respository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  // Provider fields follow the order of the AccountViewModel constructor parameters. Adding or
  // reordering a constructor argument needs a matching field, constructor parameter, create
  // parameter and argument in both get() and newInstance.
  private final Provider<Context> contextProvider;

  private final Provider<AmeliaChatHelper> ameliaChatHelperProvider;

  private final Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<NotificationPermissionUseCase> notificationPermissionUseCaseProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<AnalyticRepository> analyticRepositoryProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  // Private, so instances come only from create.
  private AccountViewModel_Factory(Provider<Context> contextProvider,
      Provider<AmeliaChatHelper> ameliaChatHelperProvider,
      Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<NotificationPermissionUseCase> notificationPermissionUseCaseProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider,
      Provider<CookieManager> cookieManagerProvider) {
    // These are plain assignments and no provider is queried here, so a binding that fails only
    // shows up later, at get().
    this.contextProvider = contextProvider;
    this.ameliaChatHelperProvider = ameliaChatHelperProvider;
    this.favoritesManagementRepositoryProvider = favoritesManagementRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.notificationPermissionUseCaseProvider = notificationPermissionUseCaseProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.analyticRepositoryProvider = analyticRepositoryProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public AccountViewModel get() {
    // Every call constructs a new AccountViewModel and calls each of the nine providers once, left
    // to right. If any provider throws, the exception propagates and no view model is built.
    return newInstance(contextProvider.get(), ameliaChatHelperProvider.get(), favoritesManagementRepositoryProvider.get(), locationRepositoryProvider.get(), notificationRepositoryProvider.get(), notificationPermissionUseCaseProvider.get(), appConfigRepositoryProvider.get(), analyticRepositoryProvider.get(), cookieManagerProvider.get());
  }

  // Static entry point used in place of the private constructor. It only stores the providers and
  // resolves none of them.
  public static AccountViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AmeliaChatHelper> ameliaChatHelperProvider,
      Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<NotificationPermissionUseCase> notificationPermissionUseCaseProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new AccountViewModel_Factory(contextProvider, ameliaChatHelperProvider, favoritesManagementRepositoryProvider, locationRepositoryProvider, notificationRepositoryProvider, notificationPermissionUseCaseProvider, appConfigRepositoryProvider, analyticRepositoryProvider, cookieManagerProvider);
  }

  // Lets callers that already hold concrete dependencies build the view model without providers.
  // get() routes through it, so construction lives in one place.
  public static AccountViewModel newInstance(Context context, AmeliaChatHelper ameliaChatHelper,
      FavoritesManagementRepository favoritesManagementRepository,
      LocationRepository locationRepository, NotificationRepository notificationRepository,
      NotificationPermissionUseCase notificationPermissionUseCase,
      AppConfigRepository appConfigRepository, AnalyticRepository analyticRepository,
      CookieManager cookieManager) {
    return new AccountViewModel(context, ameliaChatHelper, favoritesManagementRepository, locationRepository, notificationRepository, notificationPermissionUseCase, appConfigRepository, analyticRepository, cookieManager);
  }
}
