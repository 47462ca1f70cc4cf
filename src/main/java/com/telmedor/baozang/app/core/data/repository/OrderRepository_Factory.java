/*
 * Supplies OrderRepository objects through Dagger's Factory interface. create wraps a Provider of
 * the order network data source, and get resolves it and hands the result to newInstance.
 */
package com.telmedor.baozang.app.core.data.repository;

import com.telmedor.baozang.app.core.network.datasource.order.OrderNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<OrderNetworkDataSource> orderNetworkDataSourceProvider;

  private OrderRepository_Factory(Provider<OrderNetworkDataSource> orderNetworkDataSourceProvider) {
    this.orderNetworkDataSourceProvider = orderNetworkDataSourceProvider;
  }

  @Override
  public OrderRepository get() {
    // Each call asks the Provider again and returns a new repository, because nothing is kept
    // between calls.
    return newInstance(orderNetworkDataSourceProvider.get());
  }

  public static OrderRepository_Factory create(
      Provider<OrderNetworkDataSource> orderNetworkDataSourceProvider) {
    return new OrderRepository_Factory(orderNetworkDataSourceProvider);
  }

  public static OrderRepository newInstance(OrderNetworkDataSource orderNetworkDataSource) {
    return new OrderRepository(orderNetworkDataSource);
  }
}
