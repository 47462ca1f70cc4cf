/*
 * Supplies GiftOrderService to Dagger: get() takes Retrofit from the held provider and passes it
 * to ServiceModule.INSTANCE.provideGiftOrderService, whose result must be non-null.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.GiftOrderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideGiftOrderServiceFactory implements Factory<GiftOrderService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideGiftOrderServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GiftOrderService get() {
    // No instance is kept; repeated calls repeat the provider lookup and module call.
    return provideGiftOrderService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideGiftOrderServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideGiftOrderServiceFactory(retrofitProvider);
  }

  public static GiftOrderService provideGiftOrderService(Retrofit retrofit) {
    // Throws NullPointerException rather than return null from the module.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideGiftOrderService(retrofit));
  }
}
