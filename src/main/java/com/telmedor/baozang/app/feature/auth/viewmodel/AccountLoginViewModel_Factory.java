/*
 * Creates AccountLoginViewModel instances for Dagger from three providers stored by create(). Each
 * get() fetches a navigator, an AppState and an AuthRepository, in that order, then passes them to
 * newInstance, which calls the constructor.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel;

import com.telmedor.baozang.app.core.data.repository.AuthRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountLoginViewModel_Factory implements Factory<AccountLoginViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * The constructor is private, so create() is the only way to obtain this factory. The providers
   * are stored as given, with no null check.
   */
  private AccountLoginViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<AuthRepository> authRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AccountLoginViewModel get() {
    // The argument order must match newInstance and the view model constructor. Every call builds
    // a new view model.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), authRepositoryProvider.get());
  }

  public static AccountLoginViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<AuthRepository> authRepositoryProvider) {
    return new AccountLoginViewModel_Factory(navigatorProvider, appStateProvider, authRepositoryProvider);
  }

  /**
   * Static, so callers that already hold the three dependencies can build the view model without
   * going through any provider.
   */
  public static AccountLoginViewModel newInstance(AppNavigator navigator, AppState appState,
      AuthRepository authRepository) {
    return new AccountLoginViewModel(navigator, appState, authRepository);
  }
}
