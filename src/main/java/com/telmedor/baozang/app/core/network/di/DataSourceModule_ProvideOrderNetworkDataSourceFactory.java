/*
 * Supplies an OrderNetworkDataSource to Dagger from an OrderService. Each time get() runs, it
 * resolves the service from the stored provider and passes it to DataSourceModule.INSTANCE through
 * the static provide method.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.order.OrderNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.OrderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideOrderNetworkDataSourceFactory implements Factory<OrderNetworkDataSource> {
  private final Provider<OrderService> orderServiceProvider;

  private DataSourceModule_ProvideOrderNetworkDataSourceFactory(
      Provider<OrderService> orderServiceProvider) {
    this.orderServiceProvider = orderServiceProvider;
  }

  @Override
  public OrderNetworkDataSource get() {
    // No caching happens here, so two calls make two module calls.
    return provideOrderNetworkDataSource(orderServiceProvider.get());
  }

  public static DataSourceModule_ProvideOrderNetworkDataSourceFactory create(
      Provider<OrderService> orderServiceProvider) {
    return new DataSourceModule_ProvideOrderNetworkDataSourceFactory(orderServiceProvider);
  }

  public static OrderNetworkDataSource provideOrderNetworkDataSource(OrderService orderService) {
    // checkNotNullFromProvides throws a NullPointerException instead of letting a null data source
    // reach the caller.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideOrderNetworkDataSource(orderService));
  }
}
