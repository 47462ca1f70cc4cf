/*
 * Builds PrivacyPolicyViewModel objects for the dependency graph. The factory keeps providers for
 * the navigator, the app state and the common repository. Each get() reads all three and passes
 * them by position to newInstance, which calls the constructor. The graph calls create once to
 * wrap the providers. newInstance also lets callers build the view model directly from
 * dependencies they already hold.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrivacyPolicyViewModel_Factory implements Factory<PrivacyPolicyViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private PrivacyPolicyViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CommonRepository> commonRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public PrivacyPolicyViewModel get() {
    // No instance is cached, so each get() returns a new view model built from whatever the
    // providers supply at that moment.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), commonRepositoryProvider.get());
  }

  public static PrivacyPolicyViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CommonRepository> commonRepositoryProvider) {
    return new PrivacyPolicyViewModel_Factory(navigatorProvider, appStateProvider, commonRepositoryProvider);
  }

  public static PrivacyPolicyViewModel newInstance(AppNavigator navigator, AppState appState,
      CommonRepository commonRepository) {
    return new PrivacyPolicyViewModel(navigator, appState, commonRepository);
  }
}
