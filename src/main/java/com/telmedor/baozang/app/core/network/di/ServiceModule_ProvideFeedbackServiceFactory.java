/*
 * Turns a Retrofit into a FeedbackService for Dagger by calling
 * ServiceModule.INSTANCE.provideFeedbackService with whatever the stored provider returns.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.FeedbackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideFeedbackServiceFactory implements Factory<FeedbackService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideFeedbackServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackService get() {
    // Each get() re-queries the provider and rebuilds through the module; this class stores no
    // result.
    return provideFeedbackService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideFeedbackServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideFeedbackServiceFactory(retrofitProvider);
  }

  public static FeedbackService provideFeedbackService(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideFeedbackService(retrofit));
  }
}
