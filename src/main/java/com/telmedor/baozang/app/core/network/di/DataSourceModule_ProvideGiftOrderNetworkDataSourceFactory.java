/*
 * Supplies a GiftNetworkDataSource to Dagger. get() resolves a GiftOrderService from its stored
 * provider and passes it through the static provide method to DataSourceModule.INSTANCE. The
 * static method can also be called directly with a service already in hand, which skips the
 * provider.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.gift.GiftNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.GiftOrderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideGiftOrderNetworkDataSourceFactory implements Factory<GiftNetworkDataSource> {
  private final Provider<GiftOrderService> orderServiceProvider;

  private DataSourceModule_ProvideGiftOrderNetworkDataSourceFactory(
      Provider<GiftOrderService> orderServiceProvider) {
    this.orderServiceProvider = orderServiceProvider;
  }

  @Override
  public GiftNetworkDataSource get() {
    return provideGiftOrderNetworkDataSource(orderServiceProvider.get());
  }

  public static DataSourceModule_ProvideGiftOrderNetworkDataSourceFactory create(
      Provider<GiftOrderService> orderServiceProvider) {
    return new DataSourceModule_ProvideGiftOrderNetworkDataSourceFactory(orderServiceProvider);
  }

  public static GiftNetworkDataSource provideGiftOrderNetworkDataSource(
      GiftOrderService orderService) {
    // A null from the module is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideGiftOrderNetworkDataSource(orderService));
  }
}
