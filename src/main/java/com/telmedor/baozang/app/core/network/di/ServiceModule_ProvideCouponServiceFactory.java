/*
 * Supplies CouponService to Dagger by taking a Retrofit from the held provider and passing it to
 * ServiceModule.INSTANCE.provideCouponService; the private constructor leaves create() as the only
 * way to build one.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.CouponService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideCouponServiceFactory implements Factory<CouponService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideCouponServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CouponService get() {
    // Every call fetches Retrofit afresh and reruns the module method, with no caching here.
    return provideCouponService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideCouponServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideCouponServiceFactory(retrofitProvider);
  }

  public static CouponService provideCouponService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCouponService(retrofit));
  }
}
