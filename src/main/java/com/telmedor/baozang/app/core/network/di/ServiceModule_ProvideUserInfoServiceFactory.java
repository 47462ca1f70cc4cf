/*
 * Supplies UserInfoService to Dagger by feeding the held provider's Retrofit into
 * ServiceModule.INSTANCE.provideUserInfoService; the private constructor leaves create() as the
 * way in.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.UserInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideUserInfoServiceFactory implements Factory<UserInfoService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideUserInfoServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserInfoService get() {
    // Provider and module run again on each call, so this class holds no service.
    return provideUserInfoService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideUserInfoServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideUserInfoServiceFactory(retrofitProvider);
  }

  public static UserInfoService provideUserInfoService(Retrofit retrofit) {
    // A null module result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideUserInfoService(retrofit));
  }
}
