/*
 * Supplies OrderService to Dagger: get() fetches Retrofit from the held provider and calls
 * ServiceModule.INSTANCE.provideOrderService with it.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.OrderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideOrderServiceFactory implements Factory<OrderService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideOrderServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderService get() {
    // No caching here; each call reaches the provider and module again.
    return provideOrderService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideOrderServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideOrderServiceFactory(retrofitProvider);
  }

  public static OrderService provideOrderService(Retrofit retrofit) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideOrderService(retrofit));
  }
}
