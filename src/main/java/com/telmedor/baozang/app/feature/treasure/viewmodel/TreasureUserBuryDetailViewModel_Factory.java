/*
 * Creates the bury-detail ViewModel from six dependencies, including a SavedStateHandle and three
 * repositories. The factory is made once through create(), which keeps the six providers. Each
 * get() asks every provider for its value and hands the values, in the constructor's order, to
 * newInstance(), which builds a new ViewModel. newInstance() can also be called on its own when
 * the values are already available.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.repository.TreasureRepository;
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TreasureUserBuryDetailViewModel_Factory implements Factory<TreasureUserBuryDetailViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  /**
   * The constructor is private, so create() is the only entry point. No provider is read here, so
   * nothing is resolved until get().
   */
  private TreasureUserBuryDetailViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<TreasureRepository> treasureRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
  }

  @Override
  public TreasureUserBuryDetailViewModel get() {
    // The order matches newInstance(): navigator, app state and saved state, then the common,
    // user-info and treasure repositories. Each call yields a separate ViewModel.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), commonRepositoryProvider.get(), userInfoRepositoryProvider.get(), treasureRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call; unlike the key factories, there is no shared instance.
   */
  public static TreasureUserBuryDetailViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<TreasureRepository> treasureRepositoryProvider) {
    return new TreasureUserBuryDetailViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, commonRepositoryProvider, userInfoRepositoryProvider, treasureRepositoryProvider);
  }

  /**
   * Passes its arguments straight to the constructor without checks, so a null argument reaches
   * the ViewModel unchanged.
   */
  public static TreasureUserBuryDetailViewModel newInstance(AppNavigator navigator,
      AppState appState, SavedStateHandle savedStateHandle, CommonRepository commonRepository,
      UserInfoRepository userInfoRepository, TreasureRepository treasureRepository) {
    return new TreasureUserBuryDetailViewModel(navigator, appState, savedStateHandle, commonRepository, userInfoRepository, treasureRepository);
  }
}
