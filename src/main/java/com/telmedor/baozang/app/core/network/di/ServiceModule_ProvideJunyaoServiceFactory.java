/*
 * Supplies JunyaoService to Dagger: get() takes Retrofit from the held provider and hands it to
 * ServiceModule.INSTANCE.provideJunyaoService.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.JunyaoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideJunyaoServiceFactory implements Factory<JunyaoService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideJunyaoServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JunyaoService get() {
    // The provider and module method run on every call; this class holds no service.
    return provideJunyaoService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideJunyaoServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideJunyaoServiceFactory(retrofitProvider);
  }

  public static JunyaoService provideJunyaoService(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null module result into NullPointerException.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideJunyaoService(retrofit));
  }
}
