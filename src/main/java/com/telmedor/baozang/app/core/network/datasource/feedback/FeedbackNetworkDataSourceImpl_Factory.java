/*
 * Supplies FeedbackNetworkDataSourceImpl objects for Dagger: create keeps a FeedbackService
 * provider, and each get resolves a service from it and builds a new data source via newInstance.
 */
package com.telmedor.baozang.app.core.network.datasource.feedback;

import com.telmedor.baozang.app.core.network.service.FeedbackService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedbackNetworkDataSourceImpl_Factory implements Factory<FeedbackNetworkDataSourceImpl> {
  private final Provider<FeedbackService> feedbackServiceProvider;

  /**
   * Private; callers go through create, which only stores the provider and calls nothing on it.
   */
  private FeedbackNetworkDataSourceImpl_Factory(
      Provider<FeedbackService> feedbackServiceProvider) {
    this.feedbackServiceProvider = feedbackServiceProvider;
  }

  @Override
  public FeedbackNetworkDataSourceImpl get() {
    // The provider is consulted here, so a provider that fails only fails when a data source is
    // requested.
    return newInstance(feedbackServiceProvider.get());
  }

  public static FeedbackNetworkDataSourceImpl_Factory create(
      Provider<FeedbackService> feedbackServiceProvider) {
    return new FeedbackNetworkDataSourceImpl_Factory(feedbackServiceProvider);
  }

  public static FeedbackNetworkDataSourceImpl newInstance(FeedbackService feedbackService) {
    return new FeedbackNetworkDataSourceImpl(feedbackService);
  }
}
