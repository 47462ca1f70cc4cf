/*
 * Provides a CartNetworkDataSource to Dagger via DataSourceModule's provideCartNetworkDataSource.
 * The factory holds a CartService provider, resolved anew on each get call. It routes the service
 * through a static method that calls DataSourceModule.INSTANCE and null-checks what it returns.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.cart.CartNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.CartService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideCartNetworkDataSourceFactory implements Factory<CartNetworkDataSource> {
  private final Provider<CartService> cartServiceProvider;

  private DataSourceModule_ProvideCartNetworkDataSourceFactory(
      Provider<CartService> cartServiceProvider) {
    this.cartServiceProvider = cartServiceProvider;
  }

  @Override
  public CartNetworkDataSource get() {
    return provideCartNetworkDataSource(cartServiceProvider.get());
  }

  public static DataSourceModule_ProvideCartNetworkDataSourceFactory create(
      Provider<CartService> cartServiceProvider) {
    return new DataSourceModule_ProvideCartNetworkDataSourceFactory(cartServiceProvider);
  }

  public static CartNetworkDataSource provideCartNetworkDataSource(CartService cartService) {
    // Whether repeated calls return the same object depends on the module method, since this
    // factory caches nothing.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideCartNetworkDataSource(cartService));
  }
}
