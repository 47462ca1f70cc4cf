/*
 * Builds TreasureCreateSelectGoodsViewModel instances for the dependency graph. create stores four
 * providers, and each get call reads one value from every provider and passes them to newInstance,
 * which calls the view model constructor. The factory keeps only the providers and never caches a
 * view model, so each get produces a new one. The argument order is navigator, app state, goods
 * repository, saved state handle.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.GoodsRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TreasureCreateSelectGoodsViewModel_Factory implements Factory<TreasureCreateSelectGoodsViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<GoodsRepository> goodsRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private TreasureCreateSelectGoodsViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<GoodsRepository> goodsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TreasureCreateSelectGoodsViewModel get() {
    // Each provider is read once per call and in constructor order, so no dependency is built
    // until a view model is actually requested.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), goodsRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static TreasureCreateSelectGoodsViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<GoodsRepository> goodsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TreasureCreateSelectGoodsViewModel_Factory(navigatorProvider, appStateProvider, goodsRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static, so code that already holds the four dependencies can build the view model without any
   * providers.
   */
  public static TreasureCreateSelectGoodsViewModel newInstance(AppNavigator navigator,
      AppState appState, GoodsRepository goodsRepository, SavedStateHandle savedStateHandle) {
    return new TreasureCreateSelectGoodsViewModel(navigator, appState, goodsRepository, savedStateHandle);
  }
}
