/*
 * Supplies GoodsService to Dagger by feeding the Retrofit from the stored provider into
 * ServiceModule.INSTANCE.provideGoodsService; create() is the only entry because the constructor
 * is private.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.GoodsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideGoodsServiceFactory implements Factory<GoodsService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideGoodsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoodsService get() {
    // Runs the provider and module method anew on each call.
    return provideGoodsService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideGoodsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideGoodsServiceFactory(retrofitProvider);
  }

  public static GoodsService provideGoodsService(Retrofit retrofit) {
    // A null from the module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideGoodsService(retrofit));
  }
}
