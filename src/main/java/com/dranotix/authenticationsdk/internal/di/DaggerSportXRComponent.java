/*
 * Wires the SportXR sign-in object graph from eight required settings and hands out the pieces
 * that log in, log out, refresh tokens and fetch user details. A root builder checks and collects
 * the settings and then creates the root component. The root either fills a
 * TMAuthentication.Builder directly or returns child builders for the login, logout, refresh and
 * details graphs, which read the root's fields. Providers here use new, or call a factory, on
 * every invocation and keep no cache, so each injection or interactor request gets a freshly built
 * chain of objects.
 */
package com.dranotix.authenticationsdk.internal.di;

import android.content.Context;

import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMAuthentication_Builder_MembersInjector;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authenticationFactory;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authenticationFactory;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authenticationFactory;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authenticationFactory;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRDetailsWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutInteractor;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefresh;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUserDetailsFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen_MembersInjector;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRViewModel;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;
import com.dranotix.authenticationsdk.internal.userDetails.di.LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authenticationFactory;
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authenticationFactory;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Holds only nested types; the private constructor blocks instances, so builder() is the only
 * entry point.
 */
public final class DaggerSportXRComponent {
  private DaggerSportXRComponent() {
  }

  /**
   * Each call returns an independent builder with every field unset; nothing is shared between two
   * builders.
   */
  public static SportXRComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the root settings. Each setter rejects null at once through checkNotNull, which
   * throws NullPointerException, and returns this for chaining. Calling a setter twice keeps the
   * last value.
   */
  private static final class Builder implements SportXRComponent.Builder {
    private String consumerKey;

    private String uniqueId;

    private TMXDeploymentEnvironment environment;

    private Context applicationContext;

    private TMAuthentication.ColorTheme colors;

    private String appName;

    private Retrofit retrofit;

    private String baseUrl;

    private Builder() {
    }

    @Override
    public Builder retrofit(Retrofit retrofit) {
      this.retrofit = Preconditions.checkNotNull(retrofit);
      return this;
    }

    @Override
    public Builder consumerKey(String consumerKey) {
      this.consumerKey = Preconditions.checkNotNull(consumerKey);
      return this;
    }

    @Override
    public Builder uniqueId(String uniqueId) {
      this.uniqueId = Preconditions.checkNotNull(uniqueId);
      return this;
    }

    @Override
    public Builder environment(TMXDeploymentEnvironment environment) {
      this.environment = Preconditions.checkNotNull(environment);
      return this;
    }

    @Override
    public Builder applicationContext(Context applicationContext) {
      this.applicationContext = Preconditions.checkNotNull(applicationContext);
      return this;
    }

    @Override
    public Builder colors(TMAuthentication.ColorTheme colors) {
      this.colors = Preconditions.checkNotNull(colors);
      return this;
    }

    @Override
    public Builder appName(String appName) {
      this.appName = Preconditions.checkNotNull(appName);
      return this;
    }

    @Override
    public Builder baseUrl(String baseUrl) {
      this.baseUrl = Preconditions.checkNotNull(baseUrl);
      return this;
    }

    @Override
    public SportXRComponent build() {
      Preconditions.checkBuilderRequirement(retrofit, Retrofit.class);
      Preconditions.checkBuilderRequirement(consumerKey, String.class);
      Preconditions.checkBuilderRequirement(uniqueId, String.class);
      Preconditions.checkBuilderRequirement(environment, TMXDeploymentEnvironment.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(colors, TMAuthentication.ColorTheme.class);
      Preconditions.checkBuilderRequirement(appName, String.class);
      Preconditions.checkBuilderRequirement(baseUrl, String.class);
      return new SportXRComponentImpl(retrofit, consumerKey, uniqueId, environment, applicationContext, colors, appName, baseUrl);
    }
  }

  /**
   * The root graph. It keeps the settings in final fields that the child components read directly,
   * for example sportXRComponentImpl.retrofit, rather than through getters.
   */
  private static final class SportXRComponentImpl implements SportXRComponent {
    private final String consumerKey;

    private final Context applicationContext;

    private final TMAuthentication.ColorTheme colors;

    private final Retrofit retrofit;

    private final String baseUrl;

    private final String uniqueId;

    private final String appName;

    /**
     * Self-reference passed to every child builder, so all children created from this root share
     * its settings.
     */
    private final SportXRComponentImpl sportXRComponentImpl = this;

    SportXRComponentImpl(Retrofit retrofitParam, String consumerKeyParam,
        String uniqueIdParam, TMXDeploymentEnvironment environmentParam,
        Context applicationContextParam, TMAuthentication.ColorTheme colorsParam, String appNameParam,
        String baseUrlParam) {


      this.applicationContext = applicationContextParam;
      this.consumerKey = consumerKeyParam;
      this.colors = colorsParam;
      this.retrofit = retrofitParam;
      this.baseUrl = baseUrlParam;
      this.uniqueId = uniqueIdParam;
      this.appName = appNameParam;
    }

    /**
     * Delegates to injectBuilder, which sets six members on the given builder instance.
     */
    @Override
    public void injectAuthenticationBuilder(TMAuthentication.Builder builder) {
      injectBuilder(builder);
    }

    @Override
    public TMAuthentication.ColorTheme getSdkColors() {
      return colors;
    }

    /**
     * Returns a new wrapper on every call. Each wrapper carries its own refresh child builder
     * bound to this root.
     */
    @Override
    public RefreshTokenWrapper getRefreshTokenWrapper() {
      return sportXRTokenRefreshWrapper();
    }

    /**
     * Builds a new repository on every call from the application context and two preference file
     * names taken from CommonModule factories. The deleter, the savers, the logout and refresh
     * repositories and the details fetcher each receive a separate instance built from the same
     * arguments.
     */
    AuthRepository.AuthRepositoryImpl authRepositoryImpl() {
      return new AuthRepository.AuthRepositoryImpl(applicationContext, CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authenticationFactory.bindsEncryptedCommonSharedPreferencesFileName$authentication(), CommonModule_Companion_BindsCommonSharedPreferencesFileName$authenticationFactory.bindsCommonSharedPreferencesFileName$authentication());
    }

    /**
     * Pairs a fresh auth repository with the consumer key, so deletion works against the data
     * stored under that key.
     */
    AuthDataDeleter authDataDeleter() {
      return new AuthDataDeleter(authRepositoryImpl(), consumerKey);
    }

    /**
     * The wrapper receives an unbuilt logout child builder, not a logout component. SportXR data
     * must still be set on that builder before it can build, or build throws.
     */
    SportXRLogoutWrapper sportXRLogoutWrapper() {
      return new SportXRLogoutWrapper(new SportXRLogoutComponentBuilder(sportXRComponentImpl), authDataDeleter());
    }

    /**
     * The details child builder needs no extra data, so it can be built as it stands.
     */
    SportXRDetailsWrapper sportXRDetailsWrapper() {
      return new SportXRDetailsWrapper(new SportXRDetailsComponentBuilder(sportXRComponentImpl));
    }

    /**
     * As with logout, the refresh child builder inside the wrapper still needs SportXR data before
     * it can build.
     */
    SportXRTokenRefreshWrapper sportXRTokenRefreshWrapper() {
      return new SportXRTokenRefreshWrapper(new SportXRRefreshComponentBuilder(sportXRComponentImpl));
    }

    /**
     * Builds the local user-details repository straight from the application context. The details
     * child component obtains its own repository through a factory instead.
     */
    UserDetailsLocalRepository.Impl impl() {
      return new UserDetailsLocalRepository.Impl(applicationContext);
    }

    LocalUserDetailsWrapperImpl localUserDetailsWrapperImpl() {
      return new LocalUserDetailsWrapperImpl(impl());
    }

    /**
     * Sets six members on the builder, each from a freshly built object. The order does not matter
     * because none of the providers depends on the others' results. The MFA verifier here is
     * always the NoImplementation variant.
     */
    private TMAuthentication.Builder injectBuilder(TMAuthentication.Builder instance) {
      TMAuthentication_Builder_MembersInjector.injectAuthRepository(instance, authRepositoryImpl());
      TMAuthentication_Builder_MembersInjector.injectLogoutWrapper(instance, sportXRLogoutWrapper());
      TMAuthentication_Builder_MembersInjector.injectUserDetailsWrapper(instance, sportXRDetailsWrapper());
      TMAuthentication_Builder_MembersInjector.injectRefreshTokenWrapper(instance, sportXRTokenRefreshWrapper());
      TMAuthentication_Builder_MembersInjector.injectMfaTokenVerifierWrapper(instance, new DeviceTokenVerifierWrapper.NoImplementation());
      TMAuthentication_Builder_MembersInjector.injectLocalUserDetailsWrapper(instance, localUserDetailsWrapperImpl());
      return instance;
    }

    /**
     * Each of these four methods returns a new child builder bound to this root. None of them
     * caches a builder or a built component.
     */
    @Override
    public SportXRLoginComponent.Builder loginComponentBuilder() {
      return new SportXRLoginComponentBuilder(sportXRComponentImpl);
    }

    @Override
    public SportXRLogoutComponent.Builder logoutComponentBuilder() {
      return new SportXRLogoutComponentBuilder(sportXRComponentImpl);
    }

    @Override
    public SportXRRefreshComponent.Builder refreshComponentBuilder() {
      return new SportXRRefreshComponentBuilder(sportXRComponentImpl);
    }

    @Override
    public SportXRDetailsComponent.Builder detailsComponentBuilder() {
      return new SportXRDetailsComponentBuilder(sportXRComponentImpl);
    }
  }

  /**
   * Login child builder. SportXR data is required: null is rejected when set, and leaving it unset
   * makes build throw IllegalStateException.
   */
  private static final class SportXRLoginComponentBuilder implements SportXRLoginComponent.Builder {
    private final SportXRComponentImpl sportXRComponentImpl;

    private SportXR data;

    private SportXRLoginComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
      this.sportXRComponentImpl = sportXRComponentImpl;
    }

    @Override
    public SportXRLoginComponentBuilder data(SportXR data) {
      this.data = Preconditions.checkNotNull(data);
      return this;
    }

    @Override
    public SportXRLoginComponent build() {
      Preconditions.checkBuilderRequirement(data, SportXR.class);
      return new SportXRLoginComponentImpl(sportXRComponentImpl, data);
    }
  }

  /**
   * Login graph. It combines the per-request SportXR data with the root's retrofit, baseUrl,
   * consumerKey and colors to fill a login screen.
   */
  private static final class SportXRLoginComponentImpl implements SportXRLoginComponent {
    private final SportXR data;

    private final SportXRComponentImpl sportXRComponentImpl;

    private final SportXRLoginComponentImpl sportXRLoginComponentImpl = this;

    SportXRLoginComponentImpl(SportXRComponentImpl sportXRComponentImpl, SportXR dataParam) {
      this.sportXRComponentImpl = sportXRComponentImpl;
      this.data = dataParam;


    }

    @Override
    public void injectSportXRScreen(SportXRLoginScreen sportXRScreen) {
      injectSportXRLoginScreen(sportXRScreen);
    }

    /**
     * Builds the login URL builder from the SportXR data and the root's base URL.
     */
    SportXRUrlBuilder sportXRUrlBuilder() {
      return new SportXRUrlBuilder(data, sportXRComponentImpl.baseUrl);
    }

    /**
     * The login service comes from a factory given the root's Retrofit instance and base URL. It
     * is called anew each time the repository is built.
     */
    SportXRLoginRepository.Service service() {
      return SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authenticationFactory.providesLoginService$authentication(sportXRComponentImpl.retrofit, sportXRComponentImpl.baseUrl);
    }

    /**
     * The login repository pairs that service with the same SportXR data that the URL builder
     * uses.
     */
    SportXRLoginRepository.Impl impl2() {
      return new SportXRLoginRepository.Impl(service(), data);
    }

    AuthDataSaver authDataSaver() {
      return new AuthDataSaver(sportXRComponentImpl.authRepositoryImpl(), sportXRComponentImpl.consumerKey);
    }

    /**
     * Token fetcher chain: the login repository obtains tokens and AuthDataSaver stores them
     * through a fresh auth repository under the consumer key.
     */
    SportXRTokenFetcher.Impl impl() {
      return new SportXRTokenFetcher.Impl(impl2(), authDataSaver());
    }

    /**
     * The view model factory bundles the URL builder and the token fetcher. Calling it builds both
     * chains again.
     */
    SportXRViewModel.Factory sportXRViewModelFactory() {
      return new SportXRViewModel.Factory(sportXRUrlBuilder(), impl());
    }

    /**
     * The custom tabs client is created from the root's color theme only.
     */
    ChromeCustomTabsClient chromeCustomTabsClient() {
      return SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authenticationFactory.providesChromeCustomTabsClient$authentication(sportXRComponentImpl.colors);
    }

    /**
     * Sets the view model factory and the custom tabs client on the screen. Every injection
     * rebuilds the whole login chain, so two screens never share a view model factory.
     */
    private SportXRLoginScreen injectSportXRLoginScreen(SportXRLoginScreen instance) {
      SportXRLoginScreen_MembersInjector.injectViewModelFactory(instance, sportXRViewModelFactory());
      SportXRLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, chromeCustomTabsClient());
      return instance;
    }
  }

  /**
   * Logout child builder, with the same null and required-data rules as the login builder.
   */
  private static final class SportXRLogoutComponentBuilder implements SportXRLogoutComponent.Builder {
    private final SportXRComponentImpl sportXRComponentImpl;

    private SportXR data;

    private SportXRLogoutComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
      this.sportXRComponentImpl = sportXRComponentImpl;
    }

    @Override
    public SportXRLogoutComponentBuilder data(SportXR data) {
      this.data = Preconditions.checkNotNull(data);
      return this;
    }

    @Override
    public SportXRLogoutComponent build() {
      Preconditions.checkBuilderRequirement(data, SportXR.class);
      return new SportXRLogoutComponentImpl(sportXRComponentImpl, data);
    }
  }

  /**
   * Logout graph. Its interactor chain is built from the root's retrofit, baseUrl, consumerKey and
   * auth repository.
   */
  private static final class SportXRLogoutComponentImpl implements SportXRLogoutComponent {
    private final SportXRComponentImpl sportXRComponentImpl;

    private final SportXRLogoutComponentImpl sportXRLogoutComponentImpl = this;

    SportXRLogoutComponentImpl(SportXRComponentImpl sportXRComponentImpl, SportXR data) {
      this.sportXRComponentImpl = sportXRComponentImpl;


    }

    /**
     * The logout service factory receives the root's Retrofit and base URL, just as the login and
     * refresh services do.
     */
    SportXRLogoutRepository.Service service() {
      return SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authenticationFactory.providesLogoutService$authentication(sportXRComponentImpl.retrofit, sportXRComponentImpl.baseUrl);
    }

    /**
     * The logout repository gets the service, a fresh auth repository and the consumer key, which
     * lets it reach the stored data for that key.
     */
    SportXRLogoutRepository.Impl impl2() {
      return new SportXRLogoutRepository.Impl(service(), sportXRComponentImpl.authRepositoryImpl(), sportXRComponentImpl.consumerKey);
    }

    SportXRLogoutInteractor.Impl impl() {
      return new SportXRLogoutInteractor.Impl(impl2());
    }

    /**
     * Each call returns a new interactor wrapping a newly built repository and service.
     */
    @Override
    public SportXRLogoutInteractor logoutInteractor() {
      return impl();
    }
  }

  /**
   * Refresh child builder. It follows the same rules: null data is refused, and data must be set
   * before build.
   */
  private static final class SportXRRefreshComponentBuilder implements SportXRRefreshComponent.Builder {
    private final SportXRComponentImpl sportXRComponentImpl;

    private SportXR data;

    private SportXRRefreshComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
      this.sportXRComponentImpl = sportXRComponentImpl;
    }

    @Override
    public SportXRRefreshComponentBuilder data(SportXR data) {
      this.data = Preconditions.checkNotNull(data);
      return this;
    }

    @Override
    public SportXRRefreshComponent build() {
      Preconditions.checkBuilderRequirement(data, SportXR.class);
      return new SportXRRefreshComponentImpl(sportXRComponentImpl, data);
    }
  }

  /**
   * Refresh graph. Its repository uses the SportXR data together with the root's service settings
   * and consumer key.
   */
  private static final class SportXRRefreshComponentImpl implements SportXRRefreshComponent {
    private final SportXR data;

    private final SportXRComponentImpl sportXRComponentImpl;

    private final SportXRRefreshComponentImpl sportXRRefreshComponentImpl = this;

    SportXRRefreshComponentImpl(SportXRComponentImpl sportXRComponentImpl, SportXR dataParam) {
      this.sportXRComponentImpl = sportXRComponentImpl;
      this.data = dataParam;


    }

    SportXRRefreshRepository.Service service() {
      return SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authenticationFactory.providesRefreshService$authentication(sportXRComponentImpl.retrofit, sportXRComponentImpl.baseUrl);
    }

    /**
     * The argument order differs from the logout repository: the service, the consumer key, the
     * auth repository, then the data.
     */
    SportXRRefreshRepository.Impl impl() {
      return new SportXRRefreshRepository.Impl(service(), sportXRComponentImpl.consumerKey, sportXRComponentImpl.authRepositoryImpl(), data);
    }

    /**
     * Built the same way as the login graph's saver, so refreshed tokens are stored under the same
     * consumer key.
     */
    AuthDataSaver authDataSaver() {
      return new AuthDataSaver(sportXRComponentImpl.authRepositoryImpl(), sportXRComponentImpl.consumerKey);
    }

    /**
     * Each call creates a new SportXRTokenRefresh with a fresh repository and saver. Two
     * consecutive calls share no objects.
     */
    @Override
    public SportXRTokenRefresh refreshInteractor() {
      return new SportXRTokenRefresh(impl(), authDataSaver());
    }
  }

  /**
   * Details child builder. It has no setters and no requirement checks, so build always succeeds
   * once the root exists.
   */
  private static final class SportXRDetailsComponentBuilder implements SportXRDetailsComponent.Builder {
    private final SportXRComponentImpl sportXRComponentImpl;

    private SportXRDetailsComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
      this.sportXRComponentImpl = sportXRComponentImpl;
    }

    @Override
    public SportXRDetailsComponent build() {
      return new SportXRDetailsComponentImpl(sportXRComponentImpl);
    }
  }

  /**
   * Details graph. It combines remote and local user-detail repositories with the root's
   * identifiers.
   */
  private static final class SportXRDetailsComponentImpl implements SportXRDetailsComponent {
    private final SportXRComponentImpl sportXRComponentImpl;

    private final SportXRDetailsComponentImpl sportXRDetailsComponentImpl = this;

    SportXRDetailsComponentImpl(SportXRComponentImpl sportXRComponentImpl) {
      this.sportXRComponentImpl = sportXRComponentImpl;


    }

    /**
     * Unlike the login, logout and refresh services, this service factory receives only the
     * Retrofit instance and no base URL.
     */
    UserDetailsRepository.Service service() {
      return UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authenticationFactory.providesUserDetailsRepository$authentication(sportXRComponentImpl.retrofit);
    }

    /**
     * Headers are built from uniqueId, consumerKey and appName. This is the only place in the
     * graph that reads uniqueId and appName.
     */
    HeadersBuilder headersBuilder() {
      return new HeadersBuilder(sportXRComponentImpl.uniqueId, sportXRComponentImpl.consumerKey, sportXRComponentImpl.appName);
    }

    /**
     * Obtains the local repository through a module factory given the application context. It does
     * not use the root's impl() method.
     */
    UserDetailsLocalRepository userDetailsLocalRepository() {
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authenticationFactory.providesUserDetailsLocalRepository$authentication(sportXRComponentImpl.applicationContext);
    }

    /**
     * The remote repository combines the service, the headers and the local repository.
     */
    UserDetailsRepository.UserDetailsRepoImpl userDetailsRepoImpl() {
      return new UserDetailsRepository.UserDetailsRepoImpl(service(), headersBuilder(), userDetailsLocalRepository());
    }

    /**
     * The fetcher pairs the user-details repository with a fresh auth repository and the consumer
     * key. detailsInteractor returns a new one on each call.
     */
    SportXRUserDetailsFetcher sportXRUserDetailsFetcher() {
      return new SportXRUserDetailsFetcher(userDetailsRepoImpl(), sportXRComponentImpl.authRepositoryImpl(), sportXRComponentImpl.consumerKey);
    }

    @Override
    public UserDetailsFetcher detailsInteractor() {
      return sportXRUserDetailsFetcher();
    }
  }
}
