/*
 * Supplies AuthNetworkDataSourceImpl to Dagger: get resolves an AuthService from the provider
 * captured by create and passes it to newInstance, which wraps it in a new data source.
 */
package com.telmedor.baozang.app.core.network.datasource.auth;

import com.telmedor.baozang.app.core.network.service.AuthService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthNetworkDataSourceImpl_Factory implements Factory<AuthNetworkDataSourceImpl> {
  /**
   * Kept as a provider so the service is resolved on each get call, not when the factory is built.
   */
  private final Provider<AuthService> authServiceProvider;

  private AuthNetworkDataSourceImpl_Factory(Provider<AuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public AuthNetworkDataSourceImpl get() {
    return newInstance(authServiceProvider.get());
  }

  public static AuthNetworkDataSourceImpl_Factory create(
      Provider<AuthService> authServiceProvider) {
    return new AuthNetworkDataSourceImpl_Factory(authServiceProvider);
  }

  public static AuthNetworkDataSourceImpl newInstance(AuthService authService) {
    return new AuthNetworkDataSourceImpl(authService);
  }
}
