/*
 * Builds FeedbackListViewModel instances for Dagger. The static create method stores five
 * providers: navigator, app state, feedback repository, common repository and context. Each call
 * to get reads every provider once and passes the values to newInstance, which calls the view
 * model constructor. The factory keeps no instance, so repeated get calls return distinct view
 * models. Sharing of the underlying repositories and state depends only on how their providers are
 * scoped.
 */
package com.telmedor.baozang.app.feature.feedback.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.repository.FeedbackRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedbackListViewModel_Factory implements Factory<FeedbackListViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<Context> contextProvider;

  private FeedbackListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackListViewModel get() {
    // The argument order is navigator, app state, feedback repository, common repository, then
    // context. This must match newInstance and the FeedbackListViewModel constructor. Both
    // repository parameters are distinct types, so a mismatch would fail to compile rather than
    // swap them silently.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), feedbackRepositoryProvider.get(), commonRepositoryProvider.get(), contextProvider.get());
  }

  public static FeedbackListViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    return new FeedbackListViewModel_Factory(navigatorProvider, appStateProvider, feedbackRepositoryProvider, commonRepositoryProvider, contextProvider);
  }

  public static FeedbackListViewModel newInstance(AppNavigator navigator, AppState appState,
      FeedbackRepository feedbackRepository, CommonRepository commonRepository, Context context) {
    // Lets callers holding the five dependencies construct the view model without providers.
    return new FeedbackListViewModel(navigator, appState, feedbackRepository, commonRepository, context);
  }
}
