/*
 * Supplies TeaspaceService to Dagger: get() pulls Retrofit from the held provider and passes it to
 * ServiceModule.INSTANCE.provideTeaspaceService.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.TeaspaceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideTeaspaceServiceFactory implements Factory<TeaspaceService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideTeaspaceServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TeaspaceService get() {
    // Each call repeats the provider lookup and module call; nothing is cached.
    return provideTeaspaceService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideTeaspaceServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideTeaspaceServiceFactory(retrofitProvider);
  }

  public static TeaspaceService provideTeaspaceService(Retrofit retrofit) {
    // A null from the module method throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideTeaspaceService(retrofit));
  }
}
