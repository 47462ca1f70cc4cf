/*
 * Builds CustomerServiceNetworkDataSourceImpl objects for Dagger's Factory interface from a
 * CustomerServiceService provider; get resolves that provider and hands the service to
 * newInstance, which runs the constructor.
 */
package com.telmedor.baozang.app.core.network.datasource.cs;

import com.telmedor.baozang.app.core.network.service.CustomerServiceService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CustomerServiceNetworkDataSourceImpl_Factory implements Factory<CustomerServiceNetworkDataSourceImpl> {
  /**
   * Only the provider is stored; the service itself is fetched anew on each get.
   */
  private final Provider<CustomerServiceService> customerServiceServiceProvider;

  private CustomerServiceNetworkDataSourceImpl_Factory(
      Provider<CustomerServiceService> customerServiceServiceProvider) {
    this.customerServiceServiceProvider = customerServiceServiceProvider;
  }

  @Override
  public CustomerServiceNetworkDataSourceImpl get() {
    // Each call yields a separate data source instance, even when the provider hands back the same
    // service.
    return newInstance(customerServiceServiceProvider.get());
  }

  public static CustomerServiceNetworkDataSourceImpl_Factory create(
      Provider<CustomerServiceService> customerServiceServiceProvider) {
    return new CustomerServiceNetworkDataSourceImpl_Factory(customerServiceServiceProvider);
  }

  /**
   * Static, so it needs no factory object and takes the service directly.
   */
  public static CustomerServiceNetworkDataSourceImpl newInstance(
      CustomerServiceService customerServiceService) {
    return new CustomerServiceNetworkDataSourceImpl(customerServiceService);
  }
}
