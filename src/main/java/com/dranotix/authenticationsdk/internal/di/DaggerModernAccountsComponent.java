/*
 * Assembles the authentication SDK's dependency graph from seven values given once to a builder:
 * Retrofit, consumer key, unique id, application context, deployment environment, color theme and
 * app name. The root component hands out builders for five child components (login, user details,
 * logout, token refresh and MFA). The login and logout children each hand out three variant
 * builders (Archtics, host and MFX), and those variants also require a ModernAccountsData.
 * Children keep a reference to the root, and variants also keep one to their parent, and they read
 * its final fields directly; the only other state held anywhere is the ModernAccountsData given to
 * a variant or to the refresh component. No factory method caches its result, so each request
 * constructs new repositories, header builders and interactors. The order of calls is fixed: build
 * the root, ask it for a child builder, supply any required data, then build before injecting or
 * reading.
 */
package com.dranotix.authenticationsdk.internal.di;

import android.content.Context;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMAuthentication_Builder_MembersInjector;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesServiceFactory;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenVerifier;
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler;
import com.dranotix.authenticationsdk.internal.mfa.presentation.CookieResolver;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity_MembersInjector;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAViewModel;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsAuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authenticationFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authenticationFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authenticationFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authenticationFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsDetailsWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsLogoutWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsMFATokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefresh;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlQueryBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen_MembersInjector;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginViewModel;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;
import com.dranotix.authenticationsdk.internal.userDetails.di.LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authenticationFactory;
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authenticationFactory;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcherImpl;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * The private constructor blocks instantiation, so the graph can only be reached through the
 * static builder() method.
 */
public final class DaggerModernAccountsComponent {
  private DaggerModernAccountsComponent() {
  }

  /**
   * Each call returns a new, empty Builder, and nothing carries over from earlier builders, so all
   * seven values must be set again.
   */
  public static ModernAccountsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the seven root inputs. Each setter rejects null at once through checkNotNull and
   * returns this for chaining. Calling the same setter twice keeps only the later value.
   */
  private static final class Builder implements ModernAccountsComponent.Builder {
    /**
     * Every field stays null until its setter runs, and build() relies on that null to detect an
     * input that was never supplied.
     */
    private Retrofit retrofit;

    private String consumerKey;

    private String uniqueId;

    private Context applicationContext;

    private TMXDeploymentEnvironment environment;

    private TMAuthentication.ColorTheme colors;

    private String appName;

    /**
     * This Retrofit instance is the one passed to every service() factory in the graph, so all
     * login, logout, refresh, user details and MFA network services come from it.
     */
    @Override
    public Builder retrofit(Retrofit retrofit) {
      this.retrofit = Preconditions.checkNotNull(retrofit);
      return this;
    }

    /**
     * The consumer key reaches HeadersBuilder, AuthDataSaver, AuthDataDeleter, the logout
     * interactors, the user details fetcher, the token refresh, and the MFA cookie, token and
     * token saver classes.
     */
    @Override
    public Builder consumerKey(String consumerKey) {
      this.consumerKey = Preconditions.checkNotNull(consumerKey);
      return this;
    }

    /**
     * The unique id is the first argument of both HeadersBuilder and UrlQueryBuilder, and it is
     * also passed to CookieResolver and MFAVerificationRepository.Impl.
     */
    @Override
    public Builder uniqueId(String uniqueId) {
      this.uniqueId = Preconditions.checkNotNull(uniqueId);
      return this;
    }

    /**
     * The context is stored as given. It is later used to create ModernAccountsAuthRepository and
     * both forms of the local user details repository.
     */
    @Override
    public Builder applicationContext(Context applicationContext) {
      this.applicationContext = Preconditions.checkNotNull(applicationContext);
      return this;
    }

    /**
     * Among the factories here, only UrlQueryBuilder reads the environment, so it shapes the URL
     * builders injected into login screens.
     */
    @Override
    public Builder environment(TMXDeploymentEnvironment environment) {
      this.environment = Preconditions.checkNotNull(environment);
      return this;
    }

    /**
     * The theme is returned unchanged by getSdkColors() and also drives the Chrome Custom Tabs
     * client given to every login variant.
     */
    @Override
    public Builder colors(TMAuthentication.ColorTheme colors) {
      this.colors = Preconditions.checkNotNull(colors);
      return this;
    }

    /**
     * The app name becomes the third argument of every HeadersBuilder this graph creates.
     */
    @Override
    public Builder appName(String appName) {
      this.appName = Preconditions.checkNotNull(appName);
      return this;
    }

    /**
     * Checks the seven inputs in a fixed order and throws on the first one still null. For
     * example, a builder missing both consumerKey and appName reports consumerKey. When all seven
     * are present it creates a root component. The builder keeps its values, so a second build()
     * produces another, independent root with the same inputs.
     */
    @Override
    public ModernAccountsComponent build() {
      Preconditions.checkBuilderRequirement(retrofit, Retrofit.class);
      Preconditions.checkBuilderRequirement(consumerKey, String.class);
      Preconditions.checkBuilderRequirement(uniqueId, String.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(environment, TMXDeploymentEnvironment.class);
      Preconditions.checkBuilderRequirement(colors, TMAuthentication.ColorTheme.class);
      Preconditions.checkBuilderRequirement(appName, String.class);
      return new ModernAccountsComponentImpl(retrofit, consumerKey, uniqueId, applicationContext, environment, colors, appName);
    }
  }

  /**
   * Root of the graph. It holds the seven inputs as final fields that nested components read
   * directly, and it builds each dependency afresh whenever one is requested.
   */
  private static final class ModernAccountsComponentImpl implements ModernAccountsComponent {
    /**
     * This self reference is handed to every child builder so that children can call back into the
     * root's factory methods and read its fields.
     */
    private final ModernAccountsComponentImpl modernAccountsComponentImpl = this;

    private final Retrofit retrofit;

    private final String consumerKey;

    private final String uniqueId;

    private final Context applicationContext;

    private final TMXDeploymentEnvironment environment;

    private final TMAuthentication.ColorTheme colors;

    private final String appName;

    /**
     * The arguments were already checked for null in Builder.build(), so the constructor only
     * assigns them.
     */
    ModernAccountsComponentImpl(Retrofit retrofitParam, String consumerKeyParam,
        String uniqueIdParam, Context applicationContextParam,
        TMXDeploymentEnvironment environmentParam, TMAuthentication.ColorTheme colorsParam,
        String appNameParam) {
      this.applicationContext = applicationContextParam;
      this.consumerKey = consumerKeyParam;
      this.colors = colorsParam;
      this.retrofit = retrofitParam;
      this.uniqueId = uniqueIdParam;
      this.appName = appNameParam;
      this.environment = environmentParam;
    }

    /**
     * Returns a new login builder each time. That builder takes no input; the ModernAccountsData
     * for a variant is supplied later, to the Archtics, host or MFX builder obtained from the
     * built login component.
     */
    @Override
    public ModernAccountsLoginComponent.Builder modernAccountsLoginComponent() {
      return new ModernAccountsLoginComponentBuilder(modernAccountsComponentImpl);
    }

    /**
     * The user details builder needs no extra input and can be built straight away.
     */
    @Override
    public ModernAccountsDetailsComponent.Builder modernAccountsUserDetailsComponent() {
      return new ModernAccountsDetailsComponentBuilder(modernAccountsComponentImpl);
    }

    /**
     * As with login, the logout builder takes no data itself; the data goes to whichever logout
     * variant builder is requested from the built component.
     */
    @Override
    public ModernAccountsLogoutComponent.Builder modernAccountsLogoutComponent() {
      return new ModernAccountsLogoutComponentBuilder(modernAccountsComponentImpl);
    }

    /**
     * Unlike the other children, this builder refuses to build until ModernAccountsData has been
     * supplied through data(...).
     */
    @Override
    public ModernAccountsTokenRefreshComponent.Builder modernAccountsRefreshTokenComponent() {
      return new ModernAccountsTokenRefreshComponentBuilder(modernAccountsComponentImpl);
    }

    /**
     * The MFA builder takes no extra input; the component it builds reads everything it needs from
     * the root.
     */
    @Override
    public MFAComponent.Builder modernAccountsMFAComponent() {
      return new MFAComponentBuilder(modernAccountsComponentImpl);
    }

    /**
     * Fills the members of the public TMAuthentication.Builder; injectBuilder lists what each
     * member receives.
     */
    @Override
    public void injectAuthenticationBuilder(TMAuthentication.Builder builder) {
      injectBuilder(builder);
    }

    /**
     * Creates a new auth repository from the application context and the two file names returned
     * by the bindsOldMASharedPreferencesFileName and bindsMASharedPreferencesFileName providers.
     * Many factories call this method, so a single operation can hold several repository objects.
     * For example, one token refresh creates two: one passed directly and one inside
     * AuthDataSaver.
     */
    ModernAccountsAuthRepository modernAccountsAuthRepository() {
      return new ModernAccountsAuthRepository(applicationContext, ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authenticationFactory.bindsOldMASharedPreferencesFileName$authentication(), ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authenticationFactory.bindsMASharedPreferencesFileName$authentication());
    }

    /**
     * Returns exactly the theme object that was given to the builder.
     */
    @Override
    public TMAuthentication.ColorTheme getSdkColors() {
      return colors;
    }

    /**
     * Pairs a new auth repository with the consumer key. In this graph it is used only by the
     * logout wrapper.
     */
    AuthDataDeleter authDataDeleter() {
      return new AuthDataDeleter(modernAccountsAuthRepository(), consumerKey);
    }

    /**
     * The wrapper receives an unbuilt logout builder plus a deleter, which leaves it to the
     * wrapper when, and how often, a logout component is built.
     */
    ModernAccountsLogoutWrapper modernAccountsLogoutWrapper() {
      return new ModernAccountsLogoutWrapper(new ModernAccountsLogoutComponentBuilder(modernAccountsComponentImpl), authDataDeleter());
    }

    /**
     * Like the logout wrapper, this wrapper receives a builder rather than a built component.
     */
    ModernAccountsDetailsWrapper modernAccountsDetailsWrapper() {
      return new ModernAccountsDetailsWrapper(new ModernAccountsDetailsComponentBuilder(modernAccountsComponentImpl));
    }

    /**
     * The refresh builder inside the wrapper still lacks ModernAccountsData, so any build() made
     * through it fails unless data(...) was called first.
     */
    ModernAccountsTokenRefreshWrapper modernAccountsTokenRefreshWrapper() {
      return new ModernAccountsTokenRefreshWrapper(new ModernAccountsTokenRefreshComponentBuilder(modernAccountsComponentImpl));
    }

    /**
     * The MFA builder is handed over unbuilt, so an MFA component exists only once the wrapper
     * builds one.
     */
    ModernAccountsMFATokenVerifierWrapper modernAccountsMFATokenVerifierWrapper() {
      return new ModernAccountsMFATokenVerifierWrapper(new MFAComponentBuilder(modernAccountsComponentImpl));
    }

    /**
     * Creates the local user details repository directly from the context. The details and MFA
     * components instead obtain theirs from the LocalUserDetailsModule provider, which also takes
     * only the application context.
     */
    UserDetailsLocalRepository.Impl impl() {
      return new UserDetailsLocalRepository.Impl(applicationContext);
    }

    /**
     * The local details wrapper is backed by a fresh repository from impl() each time.
     */
    LocalUserDetailsWrapperImpl localUserDetailsWrapperImpl() {
      return new LocalUserDetailsWrapperImpl(impl());
    }

    /**
     * Returns a new wrapper, with a new refresh builder inside it, on every call. Callers that
     * want one shared wrapper must keep the first result.
     */
    @Override
    public RefreshTokenWrapper getRefreshTokenWrapper() {
      return modernAccountsTokenRefreshWrapper();
    }

    /**
     * Sets six members on the builder, in a fixed order, each with a newly built object. Tracing
     * the auth repository: one goes to injectAuthRepository, and a second is created inside
     * authDataDeleter for the logout wrapper. The builder therefore refers to two distinct
     * ModernAccountsAuthRepository objects built from the same context and file names.
     */
    private TMAuthentication.Builder injectBuilder(TMAuthentication.Builder instance) {
      TMAuthentication_Builder_MembersInjector.injectAuthRepository(instance, modernAccountsAuthRepository());
      TMAuthentication_Builder_MembersInjector.injectLogoutWrapper(instance, modernAccountsLogoutWrapper());
      TMAuthentication_Builder_MembersInjector.injectUserDetailsWrapper(instance, modernAccountsDetailsWrapper());
      TMAuthentication_Builder_MembersInjector.injectRefreshTokenWrapper(instance, modernAccountsTokenRefreshWrapper());
      TMAuthentication_Builder_MembersInjector.injectMfaTokenVerifierWrapper(instance, modernAccountsMFATokenVerifierWrapper());
      TMAuthentication_Builder_MembersInjector.injectLocalUserDetailsWrapper(instance, localUserDetailsWrapperImpl());
      return instance;
    }
  }

  /**
   * Holds only the root reference. Each build() yields a separate login component with no state of
   * its own beyond that reference.
   */
  private static final class ModernAccountsLoginComponentBuilder implements ModernAccountsLoginComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsLoginComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsLoginComponent build() {
      return new ModernAccountsLoginComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Provides the login pieces shared by its three variants, namely the login repository and the
   * custom tabs client. Its self field is passed to the variant builders so that they can call
   * these factories.
   */
  private static final class ModernAccountsLoginComponentImpl implements ModernAccountsLoginComponent {
    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    ModernAccountsLoginComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    /**
     * Each variant builder receives both the root, for configuration, and this login component,
     * for the repository and the tabs client.
     */
    @Override
    public ModernAccountsLoginComponent.ModernAccountsArchticsComponent.Builder archticsSubcomponent() {
      return new ModernAccountsArchticsComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    @Override
    public ModernAccountsLoginComponent.ModernAccountsHostComponent.Builder hostSubcomponent() {
      // The host variant builder shares the same two parents; only the interactor and URL builder
      // it produces differ.
      return new ModernAccountsHostComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    @Override
    public ModernAccountsLoginComponent.ModernAccountsMFXComponent.Builder mfxSubcomponent() {
      // The MFX variant builder also receives both parents and, like the others, needs
      // ModernAccountsData before it builds.
      return new ModernAccountsMFXComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    /**
     * Combines a Retrofit-backed service with headers built from the unique id, consumer key and
     * app name. Each call creates a new repository, service and header builder.
     */
    ModernAccountsLoginRepository.LoginRepository loginRepository() {
      return new ModernAccountsLoginRepository.LoginRepository(service(), headersBuilder());
    }

    /**
     * The service comes from the module provider, called with the root's Retrofit on every
     * request.
     */
    ModernAccountsLoginRepository.Service service() {
      return ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authenticationFactory.providesLoginRepository$authentication(modernAccountsComponentImpl.retrofit);
    }

    /**
     * The argument order is unique id, consumer key, app name, the same order used by every
     * HeadersBuilder in this graph.
     */
    HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * The custom tabs client is styled from the root color theme, and each login screen injection
     * gets its own client.
     */
    ChromeCustomTabsClient chromeCustomTabsClient() {
      return ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authenticationFactory.providesChromeCustomTabsClient$authentication(modernAccountsComponentImpl.colors);
    }
  }

  /**
   * The ModernAccountsData field starts null. A null argument to modernAccountsData(...) throws
   * immediately, and build() throws if the setter was never called.
   */
  private static final class ModernAccountsArchticsComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsArchticsComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private ModernAccountsData modernAccountsData;

    private ModernAccountsArchticsComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsArchticsComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      this.modernAccountsData = Preconditions.checkNotNull(modernAccountsData);
      return this;
    }

    @Override
    public ModernAccountsLoginComponent.ModernAccountsArchticsComponent build() {
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsArchticsComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * Archtics login variant. It injects a login screen with the Archtics interactor and the
   * Archtics URL builder, together with the data this component was built with.
   */
  private static final class ModernAccountsArchticsComponentImpl implements ModernAccountsLoginComponent.ModernAccountsArchticsComponent {
    private final ModernAccountsArchticsComponentImpl modernAccountsArchticsComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private final ModernAccountsData modernAccountsData;

    ModernAccountsArchticsComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsData) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsData;
    }

    /**
     * The login screen calls this to receive its dependencies; the fields it gets are set in
     * injectModernAccountsLoginScreen.
     */
    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen screen) {
      injectModernAccountsLoginScreen(screen);
    }

    /**
     * The interactor combines three things: the parent's login repository, this variant's
     * ModernAccountsData, and a saver that writes through a new auth repository under the consumer
     * key.
     */
    LoginInteractor.ArchitcsLoginInteractor architcsLoginInteractor() {
      return new LoginInteractor.ArchitcsLoginInteractor(modernAccountsLoginComponentImpl.loginRepository(), modernAccountsData, authDataSaver());
    }

    /**
     * Each call builds a new saver and, inside it, a new auth repository.
     */
    AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    /**
     * Wraps a query builder that carries the unique id and environment.
     */
    UrlBuilder.ArchticsModernAccountsUrlBuilder archticsModernAccountsUrlBuilder() {
      return new UrlBuilder.ArchticsModernAccountsUrlBuilder(urlQueryBuilder());
    }

    /**
     * The query builder takes the unique id and the environment, in that order.
     */
    UrlQueryBuilder urlQueryBuilder() {
      return new UrlQueryBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.environment);
    }

    /**
     * Sets five members: a new view model factory, the interactor, the same ModernAccountsData
     * this component holds, the URL builder and the tabs client. Across the login variants only
     * the interactor and URL builder change, and the MFX variant uses the same
     * HostModernAccountsUrlBuilder type as the host variant.
     */
    private ModernAccountsLoginScreen injectModernAccountsLoginScreen(
        ModernAccountsLoginScreen instance) {
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, architcsLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, archticsModernAccountsUrlBuilder());
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, modernAccountsLoginComponentImpl.chromeCustomTabsClient());
      return instance;
    }
  }

  /**
   * Same contract as the Archtics builder: a null ModernAccountsData is rejected when it is set,
   * and build() throws if it was never set.
   */
  private static final class ModernAccountsHostComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsHostComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private ModernAccountsData modernAccountsData;

    private ModernAccountsHostComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsHostComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      this.modernAccountsData = Preconditions.checkNotNull(modernAccountsData);
      return this;
    }

    @Override
    public ModernAccountsLoginComponent.ModernAccountsHostComponent build() {
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsHostComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * Host login variant. It is wired like the Archtics variant but with HostLoginInteractor and
   * HostModernAccountsUrlBuilder.
   */
  private static final class ModernAccountsHostComponentImpl implements ModernAccountsLoginComponent.ModernAccountsHostComponent {
    private final ModernAccountsHostComponentImpl modernAccountsHostComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private final ModernAccountsData modernAccountsData;

    ModernAccountsHostComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsData) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsData;
    }

    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen screen) {
      injectModernAccountsLoginScreen(screen);
    }

    /**
     * Takes the same three inputs as the Archtics interactor, in the same order: the login
     * repository, the data and a new saver.
     */
    LoginInteractor.HostLoginInteractor hostLoginInteractor() {
      return new LoginInteractor.HostLoginInteractor(modernAccountsLoginComponentImpl.loginRepository(), modernAccountsData, authDataSaver());
    }

    /**
     * A new saver with its own auth repository is created on each call.
     */
    AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    /**
     * The host URL builder wraps a new query builder made from the unique id and environment.
     */
    UrlBuilder.HostModernAccountsUrlBuilder hostModernAccountsUrlBuilder() {
      return new UrlBuilder.HostModernAccountsUrlBuilder(urlQueryBuilder());
    }

    UrlQueryBuilder urlQueryBuilder() {
      return new UrlQueryBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.environment);
    }

    /**
     * The injection order and members match the other login variants; only the interactor and URL
     * builder factories called here differ.
     */
    private ModernAccountsLoginScreen injectModernAccountsLoginScreen(
        ModernAccountsLoginScreen instance) {
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, hostLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, hostModernAccountsUrlBuilder());
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, modernAccountsLoginComponentImpl.chromeCustomTabsClient());
      return instance;
    }
  }

  /**
   * A null ModernAccountsData is rejected on set, and build() fails until the data has been
   * supplied.
   */
  private static final class ModernAccountsMFXComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsMFXComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private ModernAccountsData modernAccountsData;

    private ModernAccountsMFXComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsMFXComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      this.modernAccountsData = Preconditions.checkNotNull(modernAccountsData);
      return this;
    }

    @Override
    public ModernAccountsLoginComponent.ModernAccountsMFXComponent build() {
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsMFXComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * MFX login variant. Apart from MFXLoginInteractor, it wires the screen exactly as the host
   * variant does, including HostModernAccountsUrlBuilder.
   */
  private static final class ModernAccountsMFXComponentImpl implements ModernAccountsLoginComponent.ModernAccountsMFXComponent {
    private final ModernAccountsMFXComponentImpl modernAccountsMFXComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private final ModernAccountsData modernAccountsData;

    ModernAccountsMFXComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsData) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsData;
    }

    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen screen) {
      injectModernAccountsLoginScreen(screen);
    }

    /**
     * Takes the parent's login repository, this variant's data and a new saver, following the same
     * pattern as the other login interactors.
     */
    LoginInteractor.MFXLoginInteractor mFXLoginInteractor() {
      return new LoginInteractor.MFXLoginInteractor(modernAccountsLoginComponentImpl.loginRepository(), modernAccountsData, authDataSaver());
    }

    AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    /**
     * This factory builds the same URL builder type as the host variant's, from a fresh query
     * builder.
     */
    UrlBuilder.HostModernAccountsUrlBuilder hostModernAccountsUrlBuilder() {
      return new UrlBuilder.HostModernAccountsUrlBuilder(urlQueryBuilder());
    }

    UrlQueryBuilder urlQueryBuilder() {
      return new UrlQueryBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.environment);
    }

    private ModernAccountsLoginScreen injectModernAccountsLoginScreen(
        ModernAccountsLoginScreen instance) {
      // The view model factory is created new for each injected screen, so screens never share
      // one.
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, mFXLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, hostModernAccountsUrlBuilder());
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, modernAccountsLoginComponentImpl.chromeCustomTabsClient());
      return instance;
    }
  }

  /**
   * Carries only the root reference; the logout data is supplied later to the chosen variant
   * builder.
   */
  private static final class ModernAccountsLogoutComponentBuilder implements ModernAccountsLogoutComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsLogoutComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsLogoutComponent build() {
      return new ModernAccountsLogoutComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Holds the logout pieces shared by its three variants: a Retrofit-backed logout repository with
   * standard headers.
   */
  private static final class ModernAccountsLogoutComponentImpl implements ModernAccountsLogoutComponent {
    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    ModernAccountsLogoutComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsLogoutComponent.ArchticsSubcomponent.Builder archticsSubcomponentLogout() {
      // The Archtics logout builder receives this component so that its interactor can reuse
      // modernAccountsLogoutRepositoryImpl().
      return new ArchticsSubcomponentBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    @Override
    public ModernAccountsLogoutComponent.HostSubcomponentLogout.Builder hostSubcomponentLogout() {
      // The host logout builder gets the same two parents as the other logout variant builders.
      return new HostSubcomponentLogoutBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    @Override
    public ModernAccountsLogoutComponent.MfxSubcomponentLogout.Builder mfxSubcomponentLogout() {
      // The MFX logout builder gets the same two parents; it also needs ModernAccountsData before
      // it builds.
      return new MfxSubcomponentLogoutBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    /**
     * Each call creates a new repository that pairs the logout service with a fresh
     * HeadersBuilder.
     */
    ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl modernAccountsLogoutRepositoryImpl() {
      return new ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl(service(), headersBuilder());
    }

    /**
     * The logout service comes from its module provider, using the root's Retrofit.
     */
    ModernAccountsLogoutRepository.Service service() {
      return ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authenticationFactory.providesLogoutRepository$authentication(modernAccountsComponentImpl.retrofit);
    }

    HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }
  }

  /**
   * data(...) must be given a non-null ModernAccountsData before build(), otherwise build()
   * throws.
   */
  private static final class ArchticsSubcomponentBuilder implements ModernAccountsLogoutComponent.ArchticsSubcomponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private ModernAccountsData data;

    private ArchticsSubcomponentBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public ArchticsSubcomponentBuilder data(ModernAccountsData data) {
      this.data = Preconditions.checkNotNull(data);
      return this;
    }

    @Override
    public ModernAccountsLogoutComponent.ArchticsSubcomponent build() {
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new ArchticsSubcomponentImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * Archtics logout variant, exposed only through logoutInteractor().
   */
  private static final class ArchticsSubcomponentImpl implements ModernAccountsLogoutComponent.ArchticsSubcomponent {
    private final ArchticsSubcomponentImpl archticsSubcomponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private final ModernAccountsData data;

    ArchticsSubcomponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl,
        ModernAccountsData data) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = data;
    }

    /**
     * Combines the parent's logout repository, this data, a new auth repository and the consumer
     * key. Each call creates new instances of all the built pieces, so repeated calls return
     * distinct interactors.
     */
    LogoutInteractor.LogoutInteractorArchtics logoutInteractorArchtics() {
      return new LogoutInteractor.LogoutInteractorArchtics(modernAccountsLogoutComponentImpl.modernAccountsLogoutRepositoryImpl(), data, modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    @Override
    public LogoutInteractor logoutInteractor() {
      return logoutInteractorArchtics();
    }
  }

  /**
   * Same contract as the other logout variant builders: data is required and must not be null.
   */
  private static final class HostSubcomponentLogoutBuilder implements ModernAccountsLogoutComponent.HostSubcomponentLogout.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private ModernAccountsData data;

    private HostSubcomponentLogoutBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public HostSubcomponentLogoutBuilder data(ModernAccountsData data) {
      this.data = Preconditions.checkNotNull(data);
      return this;
    }

    @Override
    public ModernAccountsLogoutComponent.HostSubcomponentLogout build() {
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new HostSubcomponentLogoutImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * Host logout variant; it differs from the Archtics one only in the interactor class it creates.
   */
  private static final class HostSubcomponentLogoutImpl implements ModernAccountsLogoutComponent.HostSubcomponentLogout {
    private final HostSubcomponentLogoutImpl hostSubcomponentLogoutImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private final ModernAccountsData data;

    HostSubcomponentLogoutImpl(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl,
        ModernAccountsData data) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = data;
    }

    /**
     * Takes the same four arguments, in the same order, as the Archtics logout interactor.
     */
    LogoutInteractor.LogoutInteractorHost logoutInteractorHost() {
      return new LogoutInteractor.LogoutInteractorHost(modernAccountsLogoutComponentImpl.modernAccountsLogoutRepositoryImpl(), data, modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    @Override
    public LogoutInteractor logoutInteractor() {
      return logoutInteractorHost();
    }
  }

  /**
   * Requires ModernAccountsData through data(...) before build() will succeed.
   */
  private static final class MfxSubcomponentLogoutBuilder implements ModernAccountsLogoutComponent.MfxSubcomponentLogout.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private ModernAccountsData data;

    private MfxSubcomponentLogoutBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public MfxSubcomponentLogoutBuilder data(ModernAccountsData data) {
      this.data = Preconditions.checkNotNull(data);
      return this;
    }

    @Override
    public ModernAccountsLogoutComponent.MfxSubcomponentLogout build() {
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new MfxSubcomponentLogoutImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * MFX logout variant, built from the same sources as the other two logout variants.
   */
  private static final class MfxSubcomponentLogoutImpl implements ModernAccountsLogoutComponent.MfxSubcomponentLogout {
    private final MfxSubcomponentLogoutImpl mfxSubcomponentLogoutImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private final ModernAccountsData data;

    MfxSubcomponentLogoutImpl(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl,
        ModernAccountsData data) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = data;
    }

    /**
     * Each call builds a new MFX interactor with its own repository and auth repository.
     */
    LogoutInteractor.LogoutInteractorMfx logoutInteractorMfx() {
      return new LogoutInteractor.LogoutInteractorMfx(modernAccountsLogoutComponentImpl.modernAccountsLogoutRepositoryImpl(), data, modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    @Override
    public LogoutInteractor logoutInteractor() {
      return logoutInteractorMfx();
    }
  }

  /**
   * Needs no input besides the root, so build() never fails for a missing value.
   */
  private static final class ModernAccountsDetailsComponentBuilder implements ModernAccountsDetailsComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsDetailsComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsDetailsComponent build() {
      return new ModernAccountsDetailsComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Builds the user details fetcher by layering a remote service, headers and a local store into
   * one repository, then adding an auth repository and the consumer key.
   */
  private static final class ModernAccountsDetailsComponentImpl implements ModernAccountsDetailsComponent {
    private final ModernAccountsDetailsComponentImpl modernAccountsDetailsComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    ModernAccountsDetailsComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public UserDetailsFetcher userDetailsFetcher() {
      return userDetailsFetcherImpl();
    }

    /**
     * Each call creates a new repository chain and a new auth repository.
     */
    UserDetailsFetcherImpl userDetailsFetcherImpl() {
      return new UserDetailsFetcherImpl(userDetailsRepoImpl(), modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    /**
     * The argument order is remote service, headers, then local store.
     */
    UserDetailsRepository.UserDetailsRepoImpl userDetailsRepoImpl() {
      return new UserDetailsRepository.UserDetailsRepoImpl(service(), headersBuilder(), userDetailsLocalRepository());
    }

    /**
     * The user details service comes from its module provider, using the root's Retrofit.
     */
    UserDetailsRepository.Service service() {
      return UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authenticationFactory.providesUserDetailsRepository$authentication(modernAccountsComponentImpl.retrofit);
    }

    HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * The local store comes from the LocalUserDetailsModule provider rather than the root's
     * impl(), and is built from the same application context.
     */
    UserDetailsLocalRepository userDetailsLocalRepository() {
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authenticationFactory.providesUserDetailsLocalRepository$authentication(modernAccountsComponentImpl.applicationContext);
    }
  }

  /**
   * The data field starts null; build() throws unless data(...) stored a non-null value first.
   */
  private static final class ModernAccountsTokenRefreshComponentBuilder implements ModernAccountsTokenRefreshComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsData data;

    private ModernAccountsTokenRefreshComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsTokenRefreshComponentBuilder data(ModernAccountsData data) {
      this.data = Preconditions.checkNotNull(data);
      return this;
    }

    @Override
    public ModernAccountsTokenRefreshComponent build() {
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new ModernAccountsTokenRefreshComponentImpl(modernAccountsComponentImpl, data);
    }
  }

  /**
   * Token refresh component; it holds the supplied ModernAccountsData for the refresh it builds.
   */
  private static final class ModernAccountsTokenRefreshComponentImpl implements ModernAccountsTokenRefreshComponent {
    private final ModernAccountsTokenRefreshComponentImpl modernAccountsTokenRefreshComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsData data;

    ModernAccountsTokenRefreshComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl, ModernAccountsData data) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.data = data;
    }

    @Override
    public ModernAccountsTokenRefresh tokenRefresh() {
      // Builds the refresh from an auth repository, the refresh repository, a saver, the consumer
      // key and the stored data. Each call creates two auth repositories, one passed directly and
      // one inside authDataSaver().
      return new ModernAccountsTokenRefresh(modernAccountsComponentImpl.modernAccountsAuthRepository(), impl(), authDataSaver(), modernAccountsComponentImpl.consumerKey, data);
    }

    AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    /**
     * The refresh repository pairs the refresh service with a fresh HeadersBuilder.
     */
    ModernAccountsTokenRefreshRepository.Impl impl() {
      return new ModernAccountsTokenRefreshRepository.Impl(service(), headersBuilder());
    }

    ModernAccountsTokenRefreshRepository.Service service() {
      // The refresh service comes from the TokenRefreshModule provider, using the root's Retrofit.
      return ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authenticationFactory.providesRefreshRepository$authentication(modernAccountsComponentImpl.retrofit);
    }

    HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }
  }

  /**
   * Needs no input besides the root reference.
   */
  private static final class MFAComponentBuilder implements MFAComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private MFAComponentBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public MFAComponent build() {
      return new MFAComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Provides the MFA activity's view model factory and a separate token verifier; both reach the
   * network through services built from the root's Retrofit.
   */
  private static final class MFAComponentImpl implements MFAComponent {
    private final MFAComponentImpl mFAComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    MFAComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    /**
     * Delegates to injectMFAActivityMembers, which sets the activity's single injected member.
     */
    @Override
    public void injectMFAActivity(MFAActivity mfaActivity) {
      injectMFAActivityMembers(mfaActivity);
    }

    /**
     * The cookie resolver takes the consumer key then the unique id (the reverse of
     * HeadersBuilder's order), plus a new auth repository and the cookie manager from the MFA
     * module provider.
     */
    CookieResolver cookieResolver() {
      return new CookieResolver(modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.modernAccountsAuthRepository(), MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory.providesCookieManager());
    }

    /**
     * The token fetcher is backed by a new MFATokenRepository.Impl on each call.
     */
    MFATokenFetcher mFATokenFetcher() {
      return new MFATokenFetcher(impl());
    }

    MFATokenRepository.Impl impl() {
      // Argument order: token service, auth repository, headers, consumer key, then the local user
      // details store.
      return new MFATokenRepository.Impl(service(), modernAccountsComponentImpl.modernAccountsAuthRepository(), headersBuilder(), modernAccountsComponentImpl.consumerKey, userDetailsLocalRepository());
    }

    /**
     * This token service and mfaVerifierService() come from different provider methods but from
     * the same Retrofit.
     */
    MFATokenRepository.Service service() {
      return MFAComponent_MFAModule_Companion_ProvidesServiceFactory.providesService(modernAccountsComponentImpl.retrofit);
    }

    HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * Uses the same LocalUserDetailsModule provider as the details component, with the root's
     * application context.
     */
    UserDetailsLocalRepository userDetailsLocalRepository() {
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authenticationFactory.providesUserDetailsLocalRepository$authentication(modernAccountsComponentImpl.applicationContext);
    }

    /**
     * Each call creates two auth repositories: one for the verifier itself and one inside the
     * verification repository.
     */
    @Override
    public MFATokenVerifier mfaTokenVerifier() {
      return new MFATokenVerifier(mfaVerificationRepositoryImpl(), modernAccountsComponentImpl.modernAccountsAuthRepository());
    }

    MFAVerificationRepository.Impl mfaVerificationRepositoryImpl() {
      // Argument order: auth repository, verifier service, headers, local user details store, then
      // the unique id.
      return new MFAVerificationRepository.Impl(modernAccountsComponentImpl.modernAccountsAuthRepository(), mfaVerifierService(), headersBuilder(), userDetailsLocalRepository(), modernAccountsComponentImpl.uniqueId);
    }

    MFAViewModel.Factory mFAViewModelFactory() {
      // Builds a new factory from a cookie resolver, a token fetcher, a device verification
      // interactor and a new WebViewClientErrorHandler. Tracing the auth repository, building it
      // creates three: one in the cookie resolver, one in the token repository and one in the
      // token saver.
      return new MFAViewModel.Factory(cookieResolver(), mFATokenFetcher(), deviceVerificationInteractor(), new WebViewClientErrorHandler());
    }

    MFATokenSaverRepository.Impl mfaTokenSaverRepositoryImpl() {
      // The token saver pairs a new auth repository with the consumer key.
      return new MFATokenSaverRepository.Impl(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    MFAVerificationRepository.Service mfaVerifierService() {
      // The verifier service is obtained from its own provider method, separately from service(),
      // using the root's Retrofit.
      return MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory.providesMFAVerifierService(modernAccountsComponentImpl.retrofit);
    }

    DeviceVerificationInteractor deviceVerificationInteractor() {
      // The device verification interactor is backed by a new token saver repository.
      return new DeviceVerificationInteractor(mfaTokenSaverRepositoryImpl());
    }

    /**
     * Only the view model factory is set on the activity; the MFA collaborators reach it solely
     * through that factory.
     */
    private MFAActivity injectMFAActivityMembers(MFAActivity instance) {
      MFAActivity_MembersInjector.injectViewModelFactory(instance, mFAViewModelFactory());
      return instance;
    }
  }
}
