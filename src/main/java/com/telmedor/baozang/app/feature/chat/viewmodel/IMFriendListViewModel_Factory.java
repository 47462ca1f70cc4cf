/*
 * Builds IMFriendListViewModel instances for Dagger from three providers: the navigator, the app
 * state and the user-info repository. create wraps the providers in a factory. Each get call pulls
 * values from the providers and passes them to newInstance, which calls the constructor directly.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import com.telmedor.baozang.app.core.data.repository.UserInfoRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IMFriendListViewModel_Factory implements Factory<IMFriendListViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  /**
   * The constructor is private, so callers must go through create.
   */
  private IMFriendListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public IMFriendListViewModel get() {
    // A new view model is built on each call. Whether the three dependencies are shared between
    // instances depends on the providers' own scoping, not on this factory.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), userInfoRepositoryProvider.get());
  }

  public static IMFriendListViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new IMFriendListViewModel_Factory(navigatorProvider, appStateProvider, userInfoRepositoryProvider);
  }

  /**
   * Builds a view model without any providers, for example in tests; the arguments are taken in
   * constructor order.
   */
  public static IMFriendListViewModel newInstance(AppNavigator navigator, AppState appState,
      UserInfoRepository userInfoRepository) {
    return new IMFriendListViewModel(navigator, appState, userInfoRepository);
  }
}
