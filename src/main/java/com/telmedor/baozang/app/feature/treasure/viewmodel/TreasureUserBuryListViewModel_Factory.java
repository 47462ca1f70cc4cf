/*
 * Creates the bury-list ViewModel from a navigator, app state, a treasure repository and a
 * SavedStateHandle. create() keeps the providers; each get() reads all four and passes them to
 * newInstance(), which calls the constructor.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.TreasureRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TreasureUserBuryListViewModel_Factory implements Factory<TreasureUserBuryListViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The constructor is private so that factories are made only through create(). The providers are
   * stored unread until get().
   */
  private TreasureUserBuryListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TreasureUserBuryListViewModel get() {
    // SavedStateHandle comes last here, unlike in the detail factory, because the argument order
    // follows this ViewModel's own constructor. Each call returns a new ViewModel.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), treasureRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Each call builds a new factory around the given providers.
   */
  public static TreasureUserBuryListViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TreasureUserBuryListViewModel_Factory(navigatorProvider, appStateProvider, treasureRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Passes its arguments to the constructor unchanged and without checks.
   */
  public static TreasureUserBuryListViewModel newInstance(AppNavigator navigator,
      AppState appState, TreasureRepository treasureRepository, SavedStateHandle savedStateHandle) {
    return new TreasureUserBuryListViewModel(navigator, appState, treasureRepository, savedStateHandle);
  }
}
