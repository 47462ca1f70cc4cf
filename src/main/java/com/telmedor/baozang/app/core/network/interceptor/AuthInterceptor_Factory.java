/*
 * Builds AuthInterceptor objects for Dagger: create wraps a provider of AuthStoreDataSource, and
 * each get call asks that provider for a data source and hands it to newInstance.
 */
package com.telmedor.baozang.app.core.network.interceptor;

import com.telmedor.baozang.app.core.datastore.datasource.auth.AuthStoreDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<AuthStoreDataSource> authStoreDataSourceProvider;

  private AuthInterceptor_Factory(Provider<AuthStoreDataSource> authStoreDataSourceProvider) {
    this.authStoreDataSourceProvider = authStoreDataSourceProvider;
  }

  @Override
  public AuthInterceptor get() {
    // The provider is queried on every call, not at construction, so each interceptor gets
    // whatever data source the provider returns at that moment.
    return newInstance(authStoreDataSourceProvider.get());
  }

  public static AuthInterceptor_Factory create(
      Provider<AuthStoreDataSource> authStoreDataSourceProvider) {
    return new AuthInterceptor_Factory(authStoreDataSourceProvider);
  }

  public static AuthInterceptor newInstance(AuthStoreDataSource authStoreDataSource) {
    return new AuthInterceptor(authStoreDataSource);
  }
}
