/*
 * Hands CommunityService to Dagger: get() fetches a Retrofit from the stored provider and passes
 * it to ServiceModule.INSTANCE.provideCommunityService, whose result is null-checked.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.CommunityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideCommunityServiceFactory implements Factory<CommunityService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideCommunityServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommunityService get() {
    // Nothing is cached here; each call re-reads the provider and re-runs the module method.
    return provideCommunityService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideCommunityServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideCommunityServiceFactory(retrofitProvider);
  }

  public static CommunityService provideCommunityService(Retrofit retrofit) {
    // A null from the module method raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCommunityService(retrofit));
  }
}
