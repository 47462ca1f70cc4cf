/*
 * Builds HuobanAmountListViewModel instances for Dagger from five providers: AppNavigator,
 * AppState, SavedStateHandle, HuobanRepository and HuobanStoreRepository. create wraps the
 * providers. get resolves each provider once per call and hands the values to newInstance, which
 * runs the view model constructor.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanAmountListViewModel_Factory implements Factory<HuobanAmountListViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  /**
   * The SavedStateHandle comes through a provider like the other dependencies, so each built view
   * model gets whatever handle the provider yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  private final Provider<HuobanStoreRepository> huobanStoreRepositoryProvider;

  /**
   * Private so that factories are only made through create.
   */
  private HuobanAmountListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
    this.huobanStoreRepositoryProvider = huobanStoreRepositoryProvider;
  }

  @Override
  public HuobanAmountListViewModel get() {
    // Arguments are pulled in constructor parameter order, and each call produces one new view
    // model.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), huobanRepositoryProvider.get(), huobanStoreRepositoryProvider.get());
  }

  public static HuobanAmountListViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    return new HuobanAmountListViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, huobanRepositoryProvider, huobanStoreRepositoryProvider);
  }

  /**
   * Static so the view model can be built from ready values without a factory or providers.
   */
  public static HuobanAmountListViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, HuobanRepository huobanRepository,
      HuobanStoreRepository huobanStoreRepository) {
    return new HuobanAmountListViewModel(navigator, appState, savedStateHandle, huobanRepository, huobanStoreRepository);
  }
}
