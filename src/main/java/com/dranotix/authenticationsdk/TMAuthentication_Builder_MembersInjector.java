/*
 * Sets six dependencies on a TMAuthentication.Builder by assigning its fields directly. A caller
 * gets an injector from create, passing one Provider per dependency. injectMembers then calls get
 * on each provider in a fixed order: repository, logout, user details, refresh token, device token
 * verifier, local user details. Each value goes to a static inject method that writes the matching
 * Builder field. The static methods can also be called on their own to set one field without any
 * providers.
 */
package com.dranotix.authenticationsdk;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds providers rather than values, so each injectMembers call asks every provider again and may
 * hand different Builders different objects.
 */
public final class TMAuthentication_Builder_MembersInjector implements MembersInjector<TMAuthentication.Builder> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LogoutWrapper> logoutWrapperProvider;

  private final Provider<UserDetailsWrapper> userDetailsWrapperProvider;

  private final Provider<RefreshTokenWrapper> refreshTokenWrapperProvider;

  private final Provider<DeviceTokenVerifierWrapper> mfaTokenVerifierWrapperProvider;

  private final Provider<LocalUserDetailsWrapper> localUserDetailsWrapperProvider;

  /**
   * Private, so instances come only from create; the providers are stored as given, with no null
   * checks.
   */
  private TMAuthentication_Builder_MembersInjector(Provider<AuthRepository> authRepositoryProvider, Provider<LogoutWrapper> logoutWrapperProvider, Provider<UserDetailsWrapper> userDetailsWrapperProvider, Provider<RefreshTokenWrapper> refreshTokenWrapperProvider, Provider<DeviceTokenVerifierWrapper> mfaTokenVerifierWrapperProvider, Provider<LocalUserDetailsWrapper> localUserDetailsWrapperProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.logoutWrapperProvider = logoutWrapperProvider;
    this.userDetailsWrapperProvider = userDetailsWrapperProvider;
    this.refreshTokenWrapperProvider = refreshTokenWrapperProvider;
    this.mfaTokenVerifierWrapperProvider = mfaTokenVerifierWrapperProvider;
    this.localUserDetailsWrapperProvider = localUserDetailsWrapperProvider;
  }

  @Override
  public void injectMembers(TMAuthentication.Builder instance) {
    // Each provider's get runs just before its own assignment. If one throws, the fields set
    // before it keep their new values and the later fields stay untouched.
    injectAuthRepository(instance, this.authRepositoryProvider.get());
    injectLogoutWrapper(instance, this.logoutWrapperProvider.get());
    injectUserDetailsWrapper(instance, this.userDetailsWrapperProvider.get());
    injectRefreshTokenWrapper(instance, this.refreshTokenWrapperProvider.get());
    // The field named mfaTokenVerifierWrapper receives the value from the
    // DeviceTokenVerifierWrapper provider.
    injectMfaTokenVerifierWrapper(instance, this.mfaTokenVerifierWrapperProvider.get());
    injectLocalUserDetailsWrapper(instance, this.localUserDetailsWrapperProvider.get());
  }

  public static MembersInjector<TMAuthentication.Builder> create(Provider<AuthRepository> authRepositoryProvider, Provider<LogoutWrapper> logoutWrapperProvider, Provider<UserDetailsWrapper> userDetailsWrapperProvider, Provider<RefreshTokenWrapper> refreshTokenWrapperProvider, Provider<DeviceTokenVerifierWrapper> mfaTokenVerifierWrapperProvider, Provider<LocalUserDetailsWrapper> localUserDetailsWrapperProvider) {
    return new TMAuthentication_Builder_MembersInjector(authRepositoryProvider, logoutWrapperProvider, userDetailsWrapperProvider, refreshTokenWrapperProvider, mfaTokenVerifierWrapperProvider, localUserDetailsWrapperProvider);
  }

  /**
   * A plain assignment that replaces any value already in the field and stores null if null is
   * passed. The same holds for the five inject methods below.
   */
  public static void injectAuthRepository(TMAuthentication.Builder instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectLogoutWrapper(TMAuthentication.Builder instance, LogoutWrapper logoutWrapper) {
    instance.logoutWrapper = logoutWrapper;
  }

  public static void injectUserDetailsWrapper(TMAuthentication.Builder instance, UserDetailsWrapper userDetailsWrapper) {
    instance.userDetailsWrapper = userDetailsWrapper;
  }

  public static void injectRefreshTokenWrapper(TMAuthentication.Builder instance, RefreshTokenWrapper refreshTokenWrapper) {
    instance.refreshTokenWrapper = refreshTokenWrapper;
  }

  public static void injectMfaTokenVerifierWrapper(TMAuthentication.Builder instance, DeviceTokenVerifierWrapper mfaTokenVerifierWrapper) {
    instance.mfaTokenVerifierWrapper = mfaTokenVerifierWrapper;
  }

  public static void injectLocalUserDetailsWrapper(TMAuthentication.Builder instance, LocalUserDetailsWrapper localUserDetailsWrapper) {
    instance.localUserDetailsWrapper = localUserDetailsWrapper;
  }
}
