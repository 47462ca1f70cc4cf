/*
 * Supplies MiniProgramService to Dagger by passing the stored provider's Retrofit to
 * ServiceModule.INSTANCE.provideMiniProgramService; the private constructor routes construction
 * through create().
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.MiniProgramService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideMiniProgramServiceFactory implements Factory<MiniProgramService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideMiniProgramServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MiniProgramService get() {
    // Every get() repeats the provider lookup and module call, keeping no instance.
    return provideMiniProgramService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideMiniProgramServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideMiniProgramServiceFactory(retrofitProvider);
  }

  /**
   * Usable without a factory when a Retrofit is at hand; null from the module throws
   * NullPointerException.
   */
  public static MiniProgramService provideMiniProgramService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideMiniProgramService(retrofit));
  }
}
