/*
 * Supplies an AuthNetworkDataSource to Dagger by delegating to DataSourceModule's
 * provideAuthNetworkDataSource. get resolves the stored AuthService provider and passes the
 * service through the static method. That method forwards to DataSourceModule.INSTANCE and checks
 * that the returned value is non-null.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.auth.AuthNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideAuthNetworkDataSourceFactory implements Factory<AuthNetworkDataSource> {
  private final Provider<AuthService> authServiceProvider;

  private DataSourceModule_ProvideAuthNetworkDataSourceFactory(
      Provider<AuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public AuthNetworkDataSource get() {
    return provideAuthNetworkDataSource(authServiceProvider.get());
  }

  public static DataSourceModule_ProvideAuthNetworkDataSourceFactory create(
      Provider<AuthService> authServiceProvider) {
    // The constructor is private, so this is the only way to obtain the factory.
    return new DataSourceModule_ProvideAuthNetworkDataSourceFactory(authServiceProvider);
  }

  public static AuthNetworkDataSource provideAuthNetworkDataSource(AuthService authService) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideAuthNetworkDataSource(authService));
  }
}
