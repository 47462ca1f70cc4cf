/*
 * Builds UserInfoChangeViewModel instances for Dagger from four providers: navigator, app state, a
 * SavedStateHandle and the user-info repository. create() is the only way to capture the
 * providers, because the constructor is private. get() resolves each provider in declaration order
 * and passes the results to newInstance, so every call constructs a new view model. Sharing of the
 * dependencies is decided by their providers' bindings.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.UserInfoRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserInfoChangeViewModel_Factory implements Factory<UserInfoChangeViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  /**
   * SavedStateHandle is the androidx lifecycle handle, resolved on each get() like the other
   * dependencies.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private UserInfoChangeViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public UserInfoChangeViewModel get() {
    // Provider values are fetched at call time and not cached, and their order must match
    // newInstance's parameter list.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), userInfoRepositoryProvider.get());
  }

  public static UserInfoChangeViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new UserInfoChangeViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, userInfoRepositoryProvider);
  }

  /**
   * Constructor call with already resolved dependencies, usable without any providers.
   */
  public static UserInfoChangeViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, UserInfoRepository userInfoRepository) {
    return new UserInfoChangeViewModel(navigator, appState, savedStateHandle, userInfoRepository);
  }
}
