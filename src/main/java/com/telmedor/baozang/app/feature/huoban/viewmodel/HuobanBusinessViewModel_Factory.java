/*
 * Builds HuobanBusinessViewModel for Dagger from six providers: navigator, app state, saved state
 * handle, two Huoban repositories and a Context. create wraps the providers once. Each get call
 * asks every provider for a value and hands them to newInstance, which calls the constructor.
 * newInstance can also be called directly when the dependencies are already at hand, as it takes
 * plain values rather than providers.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanBusinessViewModel_Factory implements Factory<HuobanBusinessViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  private final Provider<HuobanStoreRepository> storeRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create; providers are stored unresolved, so no dependency
   * is fetched until get runs.
   */
  private HuobanBusinessViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> storeRepositoryProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HuobanBusinessViewModel get() {
    // Reads every provider in the constructor's argument order; whether a call yields a fresh
    // object or a shared one depends on how that provider is scoped.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), huobanRepositoryProvider.get(), storeRepositoryProvider.get(), contextProvider.get());
  }

  public static HuobanBusinessViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> storeRepositoryProvider,
      Provider<Context> contextProvider) {
    // Returns a new factory on every call; the factory is not cached here.
    return new HuobanBusinessViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, huobanRepositoryProvider, storeRepositoryProvider, contextProvider);
  }

  public static HuobanBusinessViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, HuobanRepository huobanRepository,
      HuobanStoreRepository storeRepository, Context context) {
    // Does no checks of its own; the values go to the constructor exactly as passed.
    return new HuobanBusinessViewModel(navigator, appState, savedStateHandle, huobanRepository, storeRepository, context);
  }
}
