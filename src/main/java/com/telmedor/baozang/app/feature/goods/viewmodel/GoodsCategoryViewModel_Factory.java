/*
 * Builds GoodsCategoryViewModel instances for dependency injection from four providers: the
 * navigator, the app state, a SavedStateHandle and the goods repository. The constructor is
 * private, so create() is the only way to get a factory. get() resolves every provider and
 * forwards the values to newInstance(), which alone calls the view model constructor. Adding a
 * dependency means changing the fields, constructor, create(), get() and newInstance() together.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.GoodsRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsCategoryViewModel_Factory implements Factory<GoodsCategoryViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GoodsRepository> goodsRepositoryProvider;

  /**
   * Only stores the providers and resolves none of them, so a failing dependency shows up first at
   * get(), not when the factory is built.
   */
  private GoodsCategoryViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GoodsRepository> goodsRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
  }

  @Override
  public GoodsCategoryViewModel get() {
    // Arguments are evaluated left to right, so if a provider throws, the later providers are not
    // queried and no view model is constructed.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), goodsRepositoryProvider.get());
  }

  public static GoodsCategoryViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GoodsRepository> goodsRepositoryProvider) {
    return new GoodsCategoryViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, goodsRepositoryProvider);
  }

  /**
   * Can also be called directly with ready-made dependencies, skipping the providers; each call
   * returns a new view model.
   */
  public static GoodsCategoryViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, GoodsRepository goodsRepository) {
    return new GoodsCategoryViewModel(navigator, appState, savedStateHandle, goodsRepository);
  }
}
