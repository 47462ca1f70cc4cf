/*
 * Supplies a BannerService to Dagger. get() takes a Retrofit from its provider and builds the
 * service through ServiceModule.INSTANCE by way of the static provideBannerService.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.BannerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideBannerServiceFactory implements Factory<BannerService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideBannerServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BannerService get() {
    return provideBannerService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideBannerServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    // This is the only way to build the factory, since the constructor is private.
    return new ServiceModule_ProvideBannerServiceFactory(retrofitProvider);
  }

  public static BannerService provideBannerService(Retrofit retrofit) {
    // A null from the module is reported as a NullPointerException instead of being handed to
    // callers.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideBannerService(retrofit));
  }
}
