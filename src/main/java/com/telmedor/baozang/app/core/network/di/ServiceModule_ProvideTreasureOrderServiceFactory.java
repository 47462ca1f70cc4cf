/*
 * Supplies TreasureService to Dagger, though the class and method names say TreasureOrder, by
 * passing the stored provider's Retrofit to ServiceModule.INSTANCE.provideTreasureOrderService.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.TreasureService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideTreasureOrderServiceFactory implements Factory<TreasureService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideTreasureOrderServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TreasureService get() {
    // No instance is kept; every call re-reads the provider and reruns the module method.
    return provideTreasureOrderService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideTreasureOrderServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideTreasureOrderServiceFactory(retrofitProvider);
  }

  public static TreasureService provideTreasureOrderService(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideTreasureOrderService(retrofit));
  }
}
