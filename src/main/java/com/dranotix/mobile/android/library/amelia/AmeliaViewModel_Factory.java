/*
 * Builds AmeliaViewModel for Dagger from nine providers covering URL building, the web view
 * listener, Firebase token retrieval, saving and loading cookies, the platform CookieManager,
 * AmeliaUtil, the chat helper and analytics. The constructor is private, so create is the only way
 * in; it stores the providers. get resolves all nine on every call and forwards them to
 * newInstance, which calls the AmeliaViewModel constructor.
 */
package com.dranotix.mobile.android.library.amelia;

import android.webkit.CookieManager;

import com.dranotix.android.shared.domain.AnalyticRepository;
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;
import com.dranotix.mobile.android.library.amelia.cookie.GetAmeliaCookieUseCase;
import com.dranotix.mobile.android.library.amelia.cookie.SaveAmeliaCookieUseCase;
import com.dranotix.mobile.android.library.amelia.javascriptinterface.AmeliaWebViewListener;
import com.dranotix.mobile.android.library.util.AmeliaUrlBuilder;
import com.dranotix.mobile.android.library.util.FirebaseTokenRetriever;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("nullness:initialization.fields.uninitialized")
public final class AmeliaViewModel_Factory implements Factory<AmeliaViewModel> {
  private final Provider<AmeliaUrlBuilder> ameliaUrlBuilderProvider;

  private final Provider<AmeliaWebViewListener> ameliaWebViewListenerProvider;

  private final Provider<FirebaseTokenRetriever> firebaseTokenRetrieverProvider;

  private final Provider<SaveAmeliaCookieUseCase> saveAmeliaCookieUseCaseProvider;

  private final Provider<GetAmeliaCookieUseCase> getAmeliaCookieUseCaseProvider;

  /**
   * The platform CookieManager also arrives through a provider, so this factory never looks it up
   * itself and the dependency graph decides which instance the view model gets.
   */
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<AmeliaUtil> ameliaUtilProvider;

  private final Provider<AmeliaChatHelper> ameliaChatHelperProvider;

  private final Provider<AnalyticRepository> analyticRepositoryProvider;

  /**
   * Each field keeps the provider passed in the same position, so this parameter order must match
   * the order in create.
   */
  private AmeliaViewModel_Factory(Provider<AmeliaUrlBuilder> ameliaUrlBuilderProvider,
      Provider<AmeliaWebViewListener> ameliaWebViewListenerProvider,
      Provider<FirebaseTokenRetriever> firebaseTokenRetrieverProvider,
      Provider<SaveAmeliaCookieUseCase> saveAmeliaCookieUseCaseProvider,
      Provider<GetAmeliaCookieUseCase> getAmeliaCookieUseCaseProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<AmeliaUtil> ameliaUtilProvider,
      Provider<AmeliaChatHelper> ameliaChatHelperProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    this.ameliaUrlBuilderProvider = ameliaUrlBuilderProvider;
    this.ameliaWebViewListenerProvider = ameliaWebViewListenerProvider;
    this.firebaseTokenRetrieverProvider = firebaseTokenRetrieverProvider;
    this.saveAmeliaCookieUseCaseProvider = saveAmeliaCookieUseCaseProvider;
    this.getAmeliaCookieUseCaseProvider = getAmeliaCookieUseCaseProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.ameliaUtilProvider = ameliaUtilProvider;
    this.ameliaChatHelperProvider = ameliaChatHelperProvider;
    this.analyticRepositoryProvider = analyticRepositoryProvider;
  }

  @Override
  public AmeliaViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in field order, from the
    // URL builder first to analytics last. Every call builds a new view model, and an exception
    // from any provider ends the call before the constructor runs.
    return newInstance(ameliaUrlBuilderProvider.get(), ameliaWebViewListenerProvider.get(), firebaseTokenRetrieverProvider.get(), saveAmeliaCookieUseCaseProvider.get(), getAmeliaCookieUseCaseProvider.get(), cookieManagerProvider.get(), ameliaUtilProvider.get(), ameliaChatHelperProvider.get(), analyticRepositoryProvider.get());
  }

  /**
   * Passes the providers through unchanged and in the same order; none of them is resolved until
   * get is called.
   */
  public static AmeliaViewModel_Factory create(
      Provider<AmeliaUrlBuilder> ameliaUrlBuilderProvider,
      Provider<AmeliaWebViewListener> ameliaWebViewListenerProvider,
      Provider<FirebaseTokenRetriever> firebaseTokenRetrieverProvider,
      Provider<SaveAmeliaCookieUseCase> saveAmeliaCookieUseCaseProvider,
      Provider<GetAmeliaCookieUseCase> getAmeliaCookieUseCaseProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<AmeliaUtil> ameliaUtilProvider,
      Provider<AmeliaChatHelper> ameliaChatHelperProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    return new AmeliaViewModel_Factory(ameliaUrlBuilderProvider, ameliaWebViewListenerProvider, firebaseTokenRetrieverProvider, saveAmeliaCookieUseCaseProvider, getAmeliaCookieUseCaseProvider, cookieManagerProvider, ameliaUtilProvider, ameliaChatHelperProvider, analyticRepositoryProvider);
  }

  /**
   * Static, so code that already has its dependencies can build the view model without providers.
   * Every parameter has a distinct type, so swapping two arguments fails to compile instead of
   * silently passing the wrong dependency.
   */
  public static AmeliaViewModel newInstance(AmeliaUrlBuilder ameliaUrlBuilder,
      AmeliaWebViewListener ameliaWebViewListener,
      FirebaseTokenRetriever firebaseTokenRetriever,
      SaveAmeliaCookieUseCase saveAmeliaCookieUseCase,
      GetAmeliaCookieUseCase getAmeliaCookieUseCase, CookieManager cookieManager,
      AmeliaUtil ameliaUtil, AmeliaChatHelper ameliaChatHelper,
      AnalyticRepository analyticRepository) {
    return new AmeliaViewModel(ameliaUrlBuilder, ameliaWebViewListener, firebaseTokenRetriever, saveAmeliaCookieUseCase, getAmeliaCookieUseCase, cookieManager, ameliaUtil, ameliaChatHelper, analyticRepository);
  }
}
