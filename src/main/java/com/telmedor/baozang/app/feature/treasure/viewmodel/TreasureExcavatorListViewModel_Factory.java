/*
 * Produces TreasureExcavatorListViewModel instances for the dependency graph. create keeps four
 * providers, get pulls one value from each and hands them to newInstance, and newInstance runs the
 * constructor. No instance is kept, so each get returns a fresh view model. The order is
 * navigator, app state, saved state handle, treasure repository.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.TreasureRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TreasureExcavatorListViewModel_Factory implements Factory<TreasureExcavatorListViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  private TreasureExcavatorListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TreasureRepository> treasureRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
  }

  @Override
  public TreasureExcavatorListViewModel get() {
    // Dependencies are resolved only at this point, once per call and in constructor order.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), treasureRepositoryProvider.get());
  }

  public static TreasureExcavatorListViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TreasureRepository> treasureRepositoryProvider) {
    return new TreasureExcavatorListViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, treasureRepositoryProvider);
  }

  /**
   * Static, so callers holding these four objects can build the view model directly.
   */
  public static TreasureExcavatorListViewModel newInstance(AppNavigator navigator,
      AppState appState, SavedStateHandle savedStateHandle, TreasureRepository treasureRepository) {
    return new TreasureExcavatorListViewModel(navigator, appState, savedStateHandle, treasureRepository);
  }
}
