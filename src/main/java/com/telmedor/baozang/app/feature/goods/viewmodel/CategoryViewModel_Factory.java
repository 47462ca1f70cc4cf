/*
 * Builds CategoryViewModel instances for dependency injection by keeping one provider per
 * constructor dependency and resolving them only when get() runs. create() wraps the providers.
 * get() pulls a navigator, the app state and the goods repository from them and hands them to
 * newInstance(), the one place that calls the view model constructor.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel;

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

  /**
   * Each call constructs a new view model and asks every provider again, so whether the
   * dependencies are shared between instances depends on how those providers are scoped.
   */
  @Override
  public CategoryViewModel get() {
    return newInstance(navigatorProvider.get(), appStateProvider.get(), goodsRepositoryProvider.get());
  }

  public static CategoryViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<GoodsRepository> goodsRepositoryProvider) {
    return new CategoryViewModel_Factory(navigatorProvider, appStateProvider, goodsRepositoryProvider);
  }

  public static CategoryViewModel newInstance(AppNavigator navigator, AppState appState,
      GoodsRepository goodsRepository) {
    return new CategoryViewModel(navigator, appState, goodsRepository);
  }
}
