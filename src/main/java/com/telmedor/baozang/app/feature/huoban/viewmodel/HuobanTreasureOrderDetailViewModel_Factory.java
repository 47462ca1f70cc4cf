/*
 * Builds HuobanTreasureOrderDetailViewModel instances for Dagger from four providers: navigator,
 * app state, saved state handle and repository. create() stores the providers without resolving
 * them, and each get() fetches one value from every provider and passes them through newInstance()
 * to the constructor. newInstance() also serves callers that already hold the dependencies.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanTreasureOrderDetailViewModel_Factory implements Factory<HuobanTreasureOrderDetailViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  /**
   * Private, so create() is the only way to obtain a factory; providers stay unresolved until
   * get().
   */
  private HuobanTreasureOrderDetailViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanRepository> huobanRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
  }

  @Override
  public HuobanTreasureOrderDetailViewModel get() {
    // Every get() queries all four providers again; whether the repository or state is shared
    // comes from their bindings.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), huobanRepositoryProvider.get());
  }

  public static HuobanTreasureOrderDetailViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanRepository> huobanRepositoryProvider) {
    return new HuobanTreasureOrderDetailViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, huobanRepositoryProvider);
  }

  /**
   * Argument order must match the view model constructor exactly, since the call is positional.
   */
  public static HuobanTreasureOrderDetailViewModel newInstance(AppNavigator navigator,
      AppState appState, SavedStateHandle savedStateHandle, HuobanRepository huobanRepository) {
    return new HuobanTreasureOrderDetailViewModel(navigator, appState, savedStateHandle, huobanRepository);
  }
}
