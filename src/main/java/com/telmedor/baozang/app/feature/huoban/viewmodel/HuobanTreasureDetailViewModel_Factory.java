/*
 * Builds HuobanTreasureDetailViewModel objects. create keeps providers for the navigator, app
 * state, saved state handle and treasure repository. get resolves each of them on every call, in
 * that order, and passes the values to newInstance, which calls the constructor, so each call
 * returns a new view model. The providers are not touched when the factory is made, only in get.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.TreasureRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HuobanTreasureDetailViewModel_Factory implements Factory<HuobanTreasureDetailViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  // Queried on every get, so the handle a view model receives is whatever this provider returns at
  // that call.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  // Private; create is the only way to obtain a factory.
  private HuobanTreasureDetailViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TreasureRepository> treasureRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
  }

  @Override
  public HuobanTreasureDetailViewModel get() {
    // One lookup per provider per call, ordered to match the constructor's parameters.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), treasureRepositoryProvider.get());
  }

  // Stores the providers as given, with no resolution or checks.
  public static HuobanTreasureDetailViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TreasureRepository> treasureRepositoryProvider) {
    return new HuobanTreasureDetailViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, treasureRepositoryProvider);
  }

  // Static, for callers that already hold the four resolved dependencies.
  public static HuobanTreasureDetailViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, TreasureRepository treasureRepository) {
    return new HuobanTreasureDetailViewModel(navigator, appState, savedStateHandle, treasureRepository);
  }
}
