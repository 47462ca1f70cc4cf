/*
 * Supplies a CustomerServiceNetworkDataSource to Dagger by calling
 * provideCustomerServiceNetworkDataSource on DataSourceModule.INSTANCE. The factory stores a
 * CustomerServiceService provider passed to create. Each get call resolves that provider and
 * forwards the service to the static helper, which delegates to the module and throws a
 * NullPointerException if the module returns null.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.cs.CustomerServiceNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.CustomerServiceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideCustomerServiceNetworkDataSourceFactory implements Factory<CustomerServiceNetworkDataSource> {
  private final Provider<CustomerServiceService> customerServiceServiceProvider;

  private DataSourceModule_ProvideCustomerServiceNetworkDataSourceFactory(
      Provider<CustomerServiceService> customerServiceServiceProvider) {
    this.customerServiceServiceProvider = customerServiceServiceProvider;
  }

  @Override
  public CustomerServiceNetworkDataSource get() {
    // Resolving the provider inside get means the service is looked up lazily and again on every
    // call.
    return provideCustomerServiceNetworkDataSource(customerServiceServiceProvider.get());
  }

  public static DataSourceModule_ProvideCustomerServiceNetworkDataSourceFactory create(
      Provider<CustomerServiceService> customerServiceServiceProvider) {
    return new DataSourceModule_ProvideCustomerServiceNetworkDataSourceFactory(customerServiceServiceProvider);
  }

  public static CustomerServiceNetworkDataSource provideCustomerServiceNetworkDataSource(
      CustomerServiceService customerServiceService) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideCustomerServiceNetworkDataSource(customerServiceService));
  }
}
