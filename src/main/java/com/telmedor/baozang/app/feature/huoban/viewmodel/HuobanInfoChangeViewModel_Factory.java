/*
 * Builds HuobanInfoChangeViewModel instances for Dagger from five providers: navigator, app state,
 * a SavedStateHandle and the two repositories. create stores the providers. Each get call resolves
 * all five and hands them to newInstance in constructor order. newInstance is the single path to
 * the view model's constructor. Unlike the other factories here, this one places a saved-state
 * handle between the app state and the repositories.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanInfoChangeViewModel_Factory implements Factory<HuobanInfoChangeViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  /**
   * The SavedStateHandle is the per-view-model saved state that Hilt binds in its view-model
   * component. It sits third in both newInstance and the constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  private final Provider<HuobanStoreRepository> huobanStoreRepositoryProvider;

  private HuobanInfoChangeViewModel_Factory(Provider<AppNavigator> navigatorProvider,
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
  public HuobanInfoChangeViewModel get() {
    // Resolves every provider on each call, in the order newInstance expects. Whether instances
    // are shared between view models depends on each provider's scope.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), huobanRepositoryProvider.get(), huobanStoreRepositoryProvider.get());
  }

  /**
   * The constructor is private, so this static method is the way to create a factory. Each call
   * builds a new one around the given providers.
   */
  public static HuobanInfoChangeViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    return new HuobanInfoChangeViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, huobanRepositoryProvider, huobanStoreRepositoryProvider);
  }

  /**
   * Also callable without a factory: it takes already-resolved dependencies and passes them
   * straight to the constructor in the same order.
   */
  public static HuobanInfoChangeViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, HuobanRepository huobanRepository,
      HuobanStoreRepository huobanStoreRepository) {
    return new HuobanInfoChangeViewModel(navigator, appState, savedStateHandle, huobanRepository, huobanStoreRepository);
  }
}
