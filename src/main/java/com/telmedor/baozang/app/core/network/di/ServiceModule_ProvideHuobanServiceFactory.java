/*
 * Supplies HuobanInfoService to Dagger by passing the Retrofit from the stored provider to
 * ServiceModule.INSTANCE.provideHuobanService and null-checking the result.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.HuobanInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideHuobanServiceFactory implements Factory<HuobanInfoService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideHuobanServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HuobanInfoService get() {
    // Nothing is cached, so each call reaches the provider and the module again.
    return provideHuobanService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideHuobanServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideHuobanServiceFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold a Retrofit; a null result throws
   * NullPointerException.
   */
  public static HuobanInfoService provideHuobanService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideHuobanService(retrofit));
  }
}
