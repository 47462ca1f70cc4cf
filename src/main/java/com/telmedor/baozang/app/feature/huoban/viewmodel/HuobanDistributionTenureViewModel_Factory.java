/*
 * Builds HuobanDistributionTenureViewModel for Dagger from five providers: navigator, app state,
 * saved state handle and two Huoban repositories. create wraps the providers once. Each get call
 * resolves all five and passes them to newInstance, which calls the constructor. newInstance also
 * serves callers that already hold the dependencies.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanDistributionTenureViewModel_Factory implements Factory<HuobanDistributionTenureViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  private final Provider<HuobanStoreRepository> storeRepositoryProvider;

  /**
   * Private, so instances come only from create; the providers are stored unresolved and read only
   * in get.
   */
  private HuobanDistributionTenureViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> storeRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public HuobanDistributionTenureViewModel get() {
    // Reads the providers in the constructor's argument order; a provider's scope decides whether
    // repeated calls share objects.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), huobanRepositoryProvider.get(), storeRepositoryProvider.get());
  }

  public static HuobanDistributionTenureViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> storeRepositoryProvider) {
    // Returns a new factory on every call.
    return new HuobanDistributionTenureViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, huobanRepositoryProvider, storeRepositoryProvider);
  }

  public static HuobanDistributionTenureViewModel newInstance(AppNavigator navigator,
      AppState appState, SavedStateHandle savedStateHandle, HuobanRepository huobanRepository,
      HuobanStoreRepository storeRepository) {
    // Passes the arguments unchanged and in the same order to the constructor, with no checks of
    // its own.
    return new HuobanDistributionTenureViewModel(navigator, appState, savedStateHandle, huobanRepository, storeRepository);
  }
}
