/*
 * Supplies PointsService to Dagger by routing the stored provider's Retrofit through
 * ServiceModule.INSTANCE.providePointsService and rejecting null.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.PointsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidePointsServiceFactory implements Factory<PointsService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvidePointsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PointsService get() {
    // The provider is consulted on each call, so this factory stores no service.
    return providePointsService(retrofitProvider.get());
  }

  public static ServiceModule_ProvidePointsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidePointsServiceFactory(retrofitProvider);
  }

  /**
   * Static so a caller holding a Retrofit needs no factory; a null result throws
   * NullPointerException.
   */
  public static PointsService providePointsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.providePointsService(retrofit));
  }
}
