/*
 * Builds PasswordChangeViewModel instances for Dagger from four providers: navigator, app state,
 * user-info repository and auth repository. The constructor is private, so create() is the only
 * way to capture the providers. get() then resolves each provider in declaration order and hands
 * the results to newInstance. Each get() call constructs a new view model, while sharing of the
 * dependencies is left to how their providers are bound.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

import com.telmedor.baozang.app.core.data.repository.AuthRepository;
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PasswordChangeViewModel_Factory implements Factory<PasswordChangeViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private PasswordChangeViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public PasswordChangeViewModel get() {
    // Providers are queried on every call rather than cached here, so each view model receives
    // whatever the bindings yield at that moment.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), userInfoRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static PasswordChangeViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new PasswordChangeViewModel_Factory(navigatorProvider, appStateProvider, userInfoRepositoryProvider, authRepositoryProvider);
  }

  /**
   * Performs the constructor call with already resolved dependencies, so a caller can build the
   * view model without any providers.
   */
  public static PasswordChangeViewModel newInstance(AppNavigator navigator, AppState appState,
      UserInfoRepository userInfoRepository, AuthRepository authRepository) {
    return new PasswordChangeViewModel(navigator, appState, userInfoRepository, authRepository);
  }
}
