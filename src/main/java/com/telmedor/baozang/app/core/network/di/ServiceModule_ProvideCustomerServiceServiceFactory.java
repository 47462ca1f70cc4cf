/*
 * Provides CustomerServiceService for Dagger: get() obtains Retrofit from the stored provider and
 * builds the service through ServiceModule.INSTANCE.provideCustomerServiceService, then rejects a
 * null result.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.CustomerServiceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideCustomerServiceServiceFactory implements Factory<CustomerServiceService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideCustomerServiceServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerServiceService get() {
    // The provider is asked on each call, so this factory keeps no instance of its own.
    return provideCustomerServiceService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideCustomerServiceServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideCustomerServiceServiceFactory(retrofitProvider);
  }

  /**
   * Static so a caller holding a Retrofit can build the service without a factory instance; null
   * from the module throws NullPointerException.
   */
  public static CustomerServiceService provideCustomerServiceService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCustomerServiceService(retrofit));
  }
}
