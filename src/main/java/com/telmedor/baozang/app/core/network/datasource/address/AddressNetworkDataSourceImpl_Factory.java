/*
 * Supplies AddressNetworkDataSourceImpl to Dagger around an AddressService provider. create stores
 * the provider; get fetches a service from it at call time and passes it to newInstance, so each
 * call yields a new data source.
 */
package com.telmedor.baozang.app.core.network.datasource.address;

import com.telmedor.baozang.app.core.network.service.AddressService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddressNetworkDataSourceImpl_Factory implements Factory<AddressNetworkDataSourceImpl> {
  private final Provider<AddressService> addressServiceProvider;

  private AddressNetworkDataSourceImpl_Factory(Provider<AddressService> addressServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
  }

  @Override
  public AddressNetworkDataSourceImpl get() {
    return newInstance(addressServiceProvider.get());
  }

  public static AddressNetworkDataSourceImpl_Factory create(
      Provider<AddressService> addressServiceProvider) {
    return new AddressNetworkDataSourceImpl_Factory(addressServiceProvider);
  }

  /**
   * Direct constructor path for callers already holding an AddressService, skipping the provider.
   */
  public static AddressNetworkDataSourceImpl newInstance(AddressService addressService) {
    return new AddressNetworkDataSourceImpl(addressService);
  }
}
