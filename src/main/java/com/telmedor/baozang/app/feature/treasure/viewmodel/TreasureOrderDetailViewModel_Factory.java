/*
 * Builds TreasureOrderDetailViewModel objects for Dagger from four providers: navigator, app
 * state, SavedStateHandle and treasure repository. The create method stores the providers. Each
 * get call takes one value from each provider and passes them to newInstance, which runs the
 * constructor. Here the SavedStateHandle comes before the repository, unlike in the list
 * factories.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.TreasureRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TreasureOrderDetailViewModel_Factory implements Factory<TreasureOrderDetailViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  private TreasureOrderDetailViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TreasureRepository> treasureRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
  }

  @Override
  public TreasureOrderDetailViewModel get() {
    // Values are pulled in the constructor's order, with the SavedStateHandle third and the
    // repository last. A change to that constructor needs the same change here and in newInstance.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), treasureRepositoryProvider.get());
  }

  /**
   * Static entry point, since the constructor is private. The stored providers are queried again
   * each time get runs.
   */
  public static TreasureOrderDetailViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TreasureRepository> treasureRepositoryProvider) {
    return new TreasureOrderDetailViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, treasureRepositoryProvider);
  }

  /**
   * Builds the ViewModel from concrete values without providers. The get method delegates here, so
   * construction lives in one method.
   */
  public static TreasureOrderDetailViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, TreasureRepository treasureRepository) {
    return new TreasureOrderDetailViewModel(navigator, appState, savedStateHandle, treasureRepository);
  }
}
