/*
 * Supplies an AddressService to Dagger. get() resolves a Retrofit instance from the stored
 * provider and passes it to ServiceModule.INSTANCE.provideAddressService, whose result is
 * null-checked.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.AddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideAddressServiceFactory implements Factory<AddressService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideAddressServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddressService get() {
    // Each call asks the provider for Retrofit and the module for a service; this class caches
    // nothing.
    return provideAddressService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideAddressServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideAddressServiceFactory(retrofitProvider);
  }

  public static AddressService provideAddressService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideAddressService(retrofit));
  }
}
