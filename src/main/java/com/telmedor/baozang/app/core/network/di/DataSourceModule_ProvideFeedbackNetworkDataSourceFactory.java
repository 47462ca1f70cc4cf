/*
 * Hands Dagger a FeedbackNetworkDataSource built by DataSourceModule's
 * provideFeedbackNetworkDataSource. create wraps a FeedbackService provider in a new factory. get
 * resolves it and passes the service to the static helper, which calls DataSourceModule.INSTANCE
 * and verifies the result is non-null.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.feedback.FeedbackNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.FeedbackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideFeedbackNetworkDataSourceFactory implements Factory<FeedbackNetworkDataSource> {
  private final Provider<FeedbackService> feedbackServiceProvider;

  private DataSourceModule_ProvideFeedbackNetworkDataSourceFactory(
      Provider<FeedbackService> feedbackServiceProvider) {
    this.feedbackServiceProvider = feedbackServiceProvider;
  }

  @Override
  public FeedbackNetworkDataSource get() {
    return provideFeedbackNetworkDataSource(feedbackServiceProvider.get());
  }

  public static DataSourceModule_ProvideFeedbackNetworkDataSourceFactory create(
      Provider<FeedbackService> feedbackServiceProvider) {
    return new DataSourceModule_ProvideFeedbackNetworkDataSourceFactory(feedbackServiceProvider);
  }

  public static FeedbackNetworkDataSource provideFeedbackNetworkDataSource(
      FeedbackService feedbackService) {
    // A null return from the module fails here with a NullPointerException, so no null data source
    // is injected.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideFeedbackNetworkDataSource(feedbackService));
  }
}
