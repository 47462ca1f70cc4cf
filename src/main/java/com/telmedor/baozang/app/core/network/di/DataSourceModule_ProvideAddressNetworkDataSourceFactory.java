/*
 * Hands Dagger an AddressNetworkDataSource by calling provideAddressNetworkDataSource on
 * DataSourceModule.INSTANCE. The factory stores an AddressService provider. get resolves it and
 * passes the service to the static provide method, which delegates to the module and rejects a
 * null result before returning.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.address.AddressNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.AddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideAddressNetworkDataSourceFactory implements Factory<AddressNetworkDataSource> {
  private final Provider<AddressService> addressServiceProvider;

  private DataSourceModule_ProvideAddressNetworkDataSourceFactory(
      Provider<AddressService> addressServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
  }

  @Override
  public AddressNetworkDataSource get() {
    return provideAddressNetworkDataSource(addressServiceProvider.get());
  }

  public static DataSourceModule_ProvideAddressNetworkDataSourceFactory create(
      Provider<AddressService> addressServiceProvider) {
    return new DataSourceModule_ProvideAddressNetworkDataSourceFactory(addressServiceProvider);
  }

  public static AddressNetworkDataSource provideAddressNetworkDataSource(
      AddressService addressService) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideAddressNetworkDataSource(addressService));
  }
}
