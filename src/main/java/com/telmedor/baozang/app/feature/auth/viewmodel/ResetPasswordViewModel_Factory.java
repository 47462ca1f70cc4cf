/*
 * Creates ResetPasswordViewModel instances for Dagger from four providers kept since create().
 * Unlike the sibling factories, the fourth dependency is a UserInfoRepository rather than a
 * Context. Each get() reads the navigator, AppState, AuthRepository and UserInfoRepository
 * providers in that order, then passes them to newInstance, which calls the constructor.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel;

import com.telmedor.baozang.app.core.data.repository.AuthRepository;
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  /**
   * The constructor is private, so create() is the sole way to build this factory. The providers
   * are stored as given, without null checks.
   */
  private ResetPasswordViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    // The providers are read in constructor order, with the two repositories third and fourth.
    // Each call returns a new ResetPasswordViewModel.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), authRepositoryProvider.get(), userInfoRepositoryProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new ResetPasswordViewModel_Factory(navigatorProvider, appStateProvider, authRepositoryProvider, userInfoRepositoryProvider);
  }

  /**
   * Static, so callers holding the four dependencies can construct the view model without
   * providers.
   */
  public static ResetPasswordViewModel newInstance(AppNavigator navigator, AppState appState,
      AuthRepository authRepository, UserInfoRepository userInfoRepository) {
    return new ResetPasswordViewModel(navigator, appState, authRepository, userInfoRepository);
  }
}
