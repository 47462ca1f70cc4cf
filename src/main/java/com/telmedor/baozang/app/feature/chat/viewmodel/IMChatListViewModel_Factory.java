/*
 * Supplies IMChatListViewModel instances to Hilt's view model lookup. create stores five
 * providers. get pulls one value from each, in the order navigator, app state, user info
 * repository, message repository, context, and passes them to newInstance, which calls the view
 * model constructor directly. Nothing is cached here, so each get call builds a fresh view model.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.data.repository.IMMessageRepository;
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IMChatListViewModel_Factory implements Factory<IMChatListViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<IMMessageRepository> imMessageRepositoryProvider;

  private final Provider<Context> contextProvider;

  private IMChatListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<IMMessageRepository> imMessageRepositoryProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.imMessageRepositoryProvider = imMessageRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IMChatListViewModel get() {
    // Every provider is queried on each call, so a provider that builds new objects gives each
    // view model its own dependencies; the argument order follows newInstance's parameter list,
    // which mirrors the constructor.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), userInfoRepositoryProvider.get(), imMessageRepositoryProvider.get(), contextProvider.get());
  }

  public static IMChatListViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<IMMessageRepository> imMessageRepositoryProvider,
      Provider<Context> contextProvider) {
    return new IMChatListViewModel_Factory(navigatorProvider, appStateProvider, userInfoRepositoryProvider, imMessageRepositoryProvider, contextProvider);
  }

  /**
   * Public and static so that callers already holding the dependencies can build the view model
   * without any providers.
   */
  public static IMChatListViewModel newInstance(AppNavigator navigator, AppState appState,
      UserInfoRepository userInfoRepository, IMMessageRepository imMessageRepository,
      Context context) {
    return new IMChatListViewModel(navigator, appState, userInfoRepository, imMessageRepository, context);
  }
}
