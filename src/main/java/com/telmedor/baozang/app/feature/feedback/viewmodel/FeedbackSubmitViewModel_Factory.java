/*
 * Builds FeedbackSubmitViewModel instances for Dagger. The static create method stores six
 * providers: context, navigator, app state, common repository, feedback repository and file upload
 * repository. Each call to get reads every provider once and forwards the values to newInstance,
 * which calls the view model constructor. The factory caches nothing, so each get returns a new
 * view model. Whether repositories or state are shared between view models is decided by the
 * scoping of their own providers.
 */
package com.telmedor.baozang.app.feature.feedback.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.repository.FeedbackRepository;
import com.telmedor.baozang.app.core.data.repository.FileUploadRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedbackSubmitViewModel_Factory implements Factory<FeedbackSubmitViewModel> {
  /**
   * The context comes first here, while the other view model factories place it last. The field,
   * constructor and newInstance orders all follow this view model's constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<FileUploadRepository> fileUploadRepositoryProvider;

  private FeedbackSubmitViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.fileUploadRepositoryProvider = fileUploadRepositoryProvider;
  }

  @Override
  public FeedbackSubmitViewModel get() {
    // The providers are read in the order context, navigator, app state, common, feedback, then
    // file upload repository. This must match newInstance and the FeedbackSubmitViewModel
    // constructor exactly. If that constructor gains or reorders a parameter, this call, create
    // and newInstance all need updating.
    return newInstance(contextProvider.get(), navigatorProvider.get(), appStateProvider.get(), commonRepositoryProvider.get(), feedbackRepositoryProvider.get(), fileUploadRepositoryProvider.get());
  }

  public static FeedbackSubmitViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider) {
    return new FeedbackSubmitViewModel_Factory(contextProvider, navigatorProvider, appStateProvider, commonRepositoryProvider, feedbackRepositoryProvider, fileUploadRepositoryProvider);
  }

  /**
   * Builds the view model directly from already-resolved dependencies, with no providers involved.
   */
  public static FeedbackSubmitViewModel newInstance(Context context, AppNavigator navigator,
      AppState appState, CommonRepository commonRepository,
      FeedbackRepository feedbackRepository, FileUploadRepository fileUploadRepository) {
    return new FeedbackSubmitViewModel(context, navigator, appState, commonRepository, feedbackRepository, fileUploadRepository);
  }
}
