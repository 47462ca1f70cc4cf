/*
 * Builds TreasureListViewModel objects for Dagger from four providers: navigator, app state,
 * treasure repository and SavedStateHandle. The create method stores the providers. Each get call
 * pulls one value from each provider and passes them to newInstance, which calls the constructor.
 * The factory keeps no state beyond the providers.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.TreasureRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TreasureListViewModel_Factory implements Factory<TreasureListViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private TreasureListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TreasureListViewModel get() {
    // Arguments follow the constructor's order, with the repository before the SavedStateHandle.
    // If that constructor changes, this call and newInstance must change with it.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), treasureRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point, since the constructor is private. The stored providers are asked again on
   * every get call.
   */
  public static TreasureListViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TreasureListViewModel_Factory(navigatorProvider, appStateProvider, treasureRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Constructs the ViewModel from ready values without providers. The get method routes through
   * here, so construction stays in one place.
   */
  public static TreasureListViewModel newInstance(AppNavigator navigator, AppState appState,
      TreasureRepository treasureRepository, SavedStateHandle savedStateHandle) {
    return new TreasureListViewModel(navigator, appState, treasureRepository, savedStateHandle);
  }
}
