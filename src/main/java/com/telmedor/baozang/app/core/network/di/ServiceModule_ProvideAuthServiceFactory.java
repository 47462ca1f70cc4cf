/*
 * Dagger factory for AuthService. Each get() takes a Retrofit from the injected provider and
 * passes it to provideAuthService, which delegates to ServiceModule.INSTANCE. Instances come only
 * from create(), because the constructor is private.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.AuthService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Supplies AuthService from Retrofit.
 */
public final class ServiceModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    return provideAuthService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideAuthServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideAuthServiceFactory(retrofitProvider);
  }

  public static AuthService provideAuthService(Retrofit retrofit) {
    // checkNotNullFromProvides throws instead of letting a null from the module method reach an
    // injection site.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideAuthService(retrofit));
  }
}
