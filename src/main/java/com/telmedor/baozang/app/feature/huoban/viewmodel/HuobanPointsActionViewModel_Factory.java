/*
 * Builds HuobanPointsActionViewModel instances for Dagger from five providers captured by create.
 * Besides the navigator, the app state and two repositories, these include a SavedStateHandle.
 * Each get() draws one value from every provider and passes them to newInstance, which calls the
 * view model's constructor. newInstance also serves code that already holds all five dependencies.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanPointsActionViewModel_Factory implements Factory<HuobanPointsActionViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HuobanStoreRepository> huobanStoreRepositoryProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  /**
   * Private, so instances come only through create.
   */
  private HuobanPointsActionViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider,
      Provider<HuobanRepository> huobanRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.huobanStoreRepositoryProvider = huobanStoreRepositoryProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
  }

  /**
   * A fresh view model is built on each call and every provider is queried again, because nothing
   * is cached in this factory.
   */
  @Override
  public HuobanPointsActionViewModel get() {
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), huobanStoreRepositoryProvider.get(), huobanRepositoryProvider.get());
  }

  public static HuobanPointsActionViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider,
      Provider<HuobanRepository> huobanRepositoryProvider) {
    return new HuobanPointsActionViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, huobanStoreRepositoryProvider, huobanRepositoryProvider);
  }

  /**
   * Here the store repository comes before the Huoban repository, the reverse of the login
   * factory, and this order must keep matching this view model's constructor. Because the two
   * repository types differ, swapping them is caught at compile time.
   */
  public static HuobanPointsActionViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, HuobanStoreRepository huobanStoreRepository,
      HuobanRepository huobanRepository) {
    return new HuobanPointsActionViewModel(navigator, appState, savedStateHandle, huobanStoreRepository, huobanRepository);
  }
}
