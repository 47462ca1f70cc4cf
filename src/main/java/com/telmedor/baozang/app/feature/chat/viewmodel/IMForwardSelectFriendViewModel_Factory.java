/*
 * Supplies IMForwardSelectFriendViewModel instances to Dagger. create stores three providers, for
 * the navigator, the app state and the user info repository. Each get call pulls one value from
 * each provider and passes them to newInstance, which calls the constructor. Nothing is cached, so
 * each get builds a new view model.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import com.telmedor.baozang.app.core.data.repository.UserInfoRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IMForwardSelectFriendViewModel_Factory implements Factory<IMForwardSelectFriendViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private IMForwardSelectFriendViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public IMForwardSelectFriendViewModel get() {
    // Providers are queried at call time, in the order of newInstance's parameters, so scoping
    // decides whether separate view models share these dependencies.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), userInfoRepositoryProvider.get());
  }

  public static IMForwardSelectFriendViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new IMForwardSelectFriendViewModel_Factory(navigatorProvider, appStateProvider, userInfoRepositoryProvider);
  }

  /**
   * Static so that callers holding ready dependencies can build the view model without providers.
   */
  public static IMForwardSelectFriendViewModel newInstance(AppNavigator navigator,
      AppState appState, UserInfoRepository userInfoRepository) {
    return new IMForwardSelectFriendViewModel(navigator, appState, userInfoRepository);
  }
}
