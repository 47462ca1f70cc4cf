/*
 * Builds CategoryViewModel objects from three providers. create() wraps them, and get() asks each
 * for one value and forwards them to the static newInstance(), which calls the constructor
 * directly.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

import com.telmedor.baozang.app.core.data.repository.GoodsRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CategoryViewModel_Factory implements Factory<CategoryViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<GoodsRepository> goodsRepositoryProvider;

  private CategoryViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<GoodsRepository> goodsRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
  }

  @Override
  public CategoryViewModel get() {
    // Arguments are evaluated left to right, so the navigator, app state and goods repository
    // providers are asked in that order. If one throws, no view model is created.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), goodsRepositoryProvider.get());
  }

  public static CategoryViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<GoodsRepository> goodsRepositoryProvider) {
    return new CategoryViewModel_Factory(navigatorProvider, appStateProvider, goodsRepositoryProvider);
  }

  /**
   * Static, so code that already has the three dependencies can build the view model without
   * providers.
   */
  public static CategoryViewModel newInstance(AppNavigator navigator, AppState appState,
      GoodsRepository goodsRepository) {
    return new CategoryViewModel(navigator, appState, goodsRepository);
  }
}
