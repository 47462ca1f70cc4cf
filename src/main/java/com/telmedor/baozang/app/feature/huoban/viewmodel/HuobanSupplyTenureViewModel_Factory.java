/*
 * Builds HuobanSupplyTenureViewModel objects. create captures providers for the navigator, app
 * state, saved state handle and Huoban repository. get resolves all four in that order on every
 * call and passes them to newInstance, which calls the constructor, so each call yields a new view
 * model. Nothing is resolved when the factory is built, only when get runs.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HuobanSupplyTenureViewModel_Factory implements Factory<HuobanSupplyTenureViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  // Queried anew on every get, so each view model receives whatever handle this provider supplies
  // at that moment.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  // Private; instances come only from create.
  private HuobanSupplyTenureViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanRepository> huobanRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
  }

  @Override
  public HuobanSupplyTenureViewModel get() {
    // Resolves each provider once per call; the order follows the constructor's parameter order.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), huobanRepositoryProvider.get());
  }

  // Stores the four providers as given; they are not resolved or checked here.
  public static HuobanSupplyTenureViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanRepository> huobanRepositoryProvider) {
    return new HuobanSupplyTenureViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, huobanRepositoryProvider);
  }

  // Static entry that skips providers when the caller already holds the four dependencies.
  public static HuobanSupplyTenureViewModel newInstance(AppNavigator navigator,
      AppState appState, SavedStateHandle savedStateHandle, HuobanRepository huobanRepository) {
    return new HuobanSupplyTenureViewModel(navigator, appState, savedStateHandle, huobanRepository);
  }
}
