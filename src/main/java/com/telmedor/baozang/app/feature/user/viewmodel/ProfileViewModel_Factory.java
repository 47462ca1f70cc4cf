/*
 * Builds ProfileViewModel instances for Dagger from five providers: navigator, app state, common
 * repository, user-info repository and an Android Context. The private constructor means providers
 * are captured only through create(). get() resolves every provider in declaration order and
 * passes the values to newInstance. Each get() therefore yields a fresh view model, and whether
 * the dependencies are shared between view models depends on how their providers are bound.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  /**
   * The Context comes from whatever unqualified Context binding the graph holds, since no
   * qualifier appears here.
   */
  private final Provider<Context> contextProvider;

  private ProfileViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Argument order must match newInstance's parameter order, because several parameters differ
    // only by type and a swap between the two repositories would not compile.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), commonRepositoryProvider.get(), userInfoRepositoryProvider.get(), contextProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider, Provider<Context> contextProvider) {
    return new ProfileViewModel_Factory(navigatorProvider, appStateProvider, commonRepositoryProvider, userInfoRepositoryProvider, contextProvider);
  }

  /**
   * Constructor call with already resolved dependencies, so ProfileViewModel can be built without
   * going through providers.
   */
  public static ProfileViewModel newInstance(AppNavigator navigator, AppState appState,
      CommonRepository commonRepository, UserInfoRepository userInfoRepository, Context context) {
    return new ProfileViewModel(navigator, appState, commonRepository, userInfoRepository, context);
  }
}
