/*
 * Supplies a CartService to Dagger. get() resolves Retrofit from the stored provider and builds
 * the service through ServiceModule.INSTANCE.provideCartService.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.CartService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideCartServiceFactory implements Factory<CartService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideCartServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CartService get() {
    return provideCartService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideCartServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideCartServiceFactory(retrofitProvider);
  }

  /**
   * Static, so a caller that already holds a Retrofit can build the service directly; the null
   * check still applies.
   */
  public static CartService provideCartService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCartService(retrofit));
  }
}
