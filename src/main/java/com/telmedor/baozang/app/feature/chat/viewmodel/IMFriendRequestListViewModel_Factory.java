/*
 * Builds IMFriendRequestListViewModel instances for Dagger from providers for the navigator, the
 * app state and the user-info repository. create stores the providers. get reads one value from
 * each provider and hands them to newInstance, which invokes the constructor.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import com.telmedor.baozang.app.core.data.repository.UserInfoRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IMFriendRequestListViewModel_Factory implements Factory<IMFriendRequestListViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private IMFriendRequestListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public IMFriendRequestListViewModel get() {
    // The providers are read on every call, in constructor order, so each call yields a separate
    // view model.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), userInfoRepositoryProvider.get());
  }

  public static IMFriendRequestListViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new IMFriendRequestListViewModel_Factory(navigatorProvider, appStateProvider, userInfoRepositoryProvider);
  }

  /**
   * Lets callers build the view model with ready-made dependencies, bypassing the providers.
   */
  public static IMFriendRequestListViewModel newInstance(AppNavigator navigator,
      AppState appState, UserInfoRepository userInfoRepository) {
    return new IMFriendRequestListViewModel(navigator, appState, userInfoRepository);
  }
}
