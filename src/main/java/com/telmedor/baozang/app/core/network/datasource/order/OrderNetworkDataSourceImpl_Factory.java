/*
 * Produces OrderNetworkDataSourceImpl objects for Dagger from an OrderService provider held in a
 * final field. get resolves the service on each call and hands it to newInstance, which allocates
 * a new data source.
 */
package com.telmedor.baozang.app.core.network.datasource.order;

import com.telmedor.baozang.app.core.network.service.OrderService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderNetworkDataSourceImpl_Factory implements Factory<OrderNetworkDataSourceImpl> {
  private final Provider<OrderService> orderServiceProvider;

  private OrderNetworkDataSourceImpl_Factory(Provider<OrderService> orderServiceProvider) {
    this.orderServiceProvider = orderServiceProvider;
  }

  @Override
  public OrderNetworkDataSourceImpl get() {
    return newInstance(orderServiceProvider.get());
  }

  public static OrderNetworkDataSourceImpl_Factory create(
      Provider<OrderService> orderServiceProvider) {
    // Sole public route to a factory, since the constructor is private.
    return new OrderNetworkDataSourceImpl_Factory(orderServiceProvider);
  }

  public static OrderNetworkDataSourceImpl newInstance(OrderService orderService) {
    return new OrderNetworkDataSourceImpl(orderService);
  }
}
