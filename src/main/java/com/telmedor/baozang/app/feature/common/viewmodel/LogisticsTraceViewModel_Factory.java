/*
 * Builds LogisticsTraceViewModel objects. The factory keeps providers for the navigator, the app
 * state, a SavedStateHandle and the common repository. Each get() reads all four and forwards them
 * by position to newInstance, which calls the constructor. The graph calls create once to wrap the
 * providers. The SavedStateHandle is the androidx per-view-model key-value store, so each view
 * model built here can read arguments and saved state that belong to its own screen.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogisticsTraceViewModel_Factory implements Factory<LogisticsTraceViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private LogisticsTraceViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public LogisticsTraceViewModel get() {
    // The SavedStateHandle comes third here and in newInstance. Swapping it with the repository
    // would not type-check, but reordering same-typed parameters in the constructor would silently
    // misroute values.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), commonRepositoryProvider.get());
  }

  public static LogisticsTraceViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new LogisticsTraceViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, commonRepositoryProvider);
  }

  public static LogisticsTraceViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, CommonRepository commonRepository) {
    return new LogisticsTraceViewModel(navigator, appState, savedStateHandle, commonRepository);
  }
}
