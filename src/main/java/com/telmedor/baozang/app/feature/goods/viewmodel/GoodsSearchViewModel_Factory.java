/*
 * Builds GoodsSearchViewModel instances for Dagger from four providers, one per constructor
 * dependency. create wraps the providers in a factory, get resolves each one at call time, and
 * newInstance passes the resolved values positionally to the view model constructor. The factory
 * holds no state besides the providers, so whether repeated get calls share dependencies depends
 * only on how each provider scopes its value.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel;

import com.telmedor.baozang.app.core.data.repository.GoodsRepository;
import com.telmedor.baozang.app.core.data.repository.SearchHistoryRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsSearchViewModel_Factory implements Factory<GoodsSearchViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<GoodsRepository> goodsRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  /**
   * Private so that instances come only through create; providers are stored unresolved, so
   * nothing is looked up until get runs.
   */
  private GoodsSearchViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<GoodsRepository> goodsRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
  }

  @Override
  public GoodsSearchViewModel get() {
    // Every provider is queried on each call, in constructor parameter order, so each view model
    // receives whatever its providers hand out at that moment.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), goodsRepositoryProvider.get(), searchHistoryRepositoryProvider.get());
  }

  public static GoodsSearchViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<GoodsRepository> goodsRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider) {
    return new GoodsSearchViewModel_Factory(navigatorProvider, appStateProvider, goodsRepositoryProvider, searchHistoryRepositoryProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the view model without wrapping
   * them in providers.
   */
  public static GoodsSearchViewModel newInstance(AppNavigator navigator, AppState appState,
      GoodsRepository goodsRepository, SearchHistoryRepository searchHistoryRepository) {
    return new GoodsSearchViewModel(navigator, appState, goodsRepository, searchHistoryRepository);
  }
}
