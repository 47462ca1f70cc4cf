/*
 * Creates UserAgreementViewModel instances for Dagger from three providers: AppNavigator, AppState
 * and CommonRepository. create() keeps the providers in final fields. Each get() fetches one value
 * from each provider and hands them to newInstance(), which calls the constructor directly. The
 * providers' scoping decides whether instances share a repository or state.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserAgreementViewModel_Factory implements Factory<UserAgreementViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  /**
   * This provider is the one dependency here beyond the navigator and app state that the other
   * factories in this package take.
   */
  private final Provider<CommonRepository> commonRepositoryProvider;

  private UserAgreementViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CommonRepository> commonRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public UserAgreementViewModel get() {
    // Arguments are pulled in constructor order: navigator, then app state, then repository. A
    // failure in any provider stops creation before the constructor runs.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), commonRepositoryProvider.get());
  }

  public static UserAgreementViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CommonRepository> commonRepositoryProvider) {
    return new UserAgreementViewModel_Factory(navigatorProvider, appStateProvider, commonRepositoryProvider);
  }

  /**
   * Usable without providers, for example to build the ViewModel directly with hand-made
   * dependencies.
   */
  public static UserAgreementViewModel newInstance(AppNavigator navigator, AppState appState,
      CommonRepository commonRepository) {
    return new UserAgreementViewModel(navigator, appState, commonRepository);
  }
}
