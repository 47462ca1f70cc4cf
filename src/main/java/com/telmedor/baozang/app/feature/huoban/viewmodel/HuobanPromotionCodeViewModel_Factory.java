/*
 * Builds HuobanPromotionCodeViewModel instances for Dagger. Unlike the other Huoban factories, it
 * takes a CommonRepository in place of HuobanRepository, alongside the navigator, the app state
 * and the store repository. Each get() draws one value from every provider captured by create and
 * passes them to newInstance, which calls the view model's constructor.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanPromotionCodeViewModel_Factory implements Factory<HuobanPromotionCodeViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<HuobanStoreRepository> huobanStoreRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  /**
   * Private, so instances come only through create.
   */
  private HuobanPromotionCodeViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.huobanStoreRepositoryProvider = huobanStoreRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * Every call queries all four providers again and returns a new view model, because no result is
   * cached.
   */
  @Override
  public HuobanPromotionCodeViewModel get() {
    return newInstance(navigatorProvider.get(), appStateProvider.get(), huobanStoreRepositoryProvider.get(), commonRepositoryProvider.get());
  }

  public static HuobanPromotionCodeViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new HuobanPromotionCodeViewModel_Factory(navigatorProvider, appStateProvider, huobanStoreRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * The order is navigator, app state, store repository, then common repository, and it must keep
   * matching this view model's constructor. Callers holding these dependencies can use this method
   * directly, without providers.
   */
  public static HuobanPromotionCodeViewModel newInstance(AppNavigator navigator, AppState appState,
      HuobanStoreRepository huobanStoreRepository, CommonRepository commonRepository) {
    return new HuobanPromotionCodeViewModel(navigator, appState, huobanStoreRepository, commonRepository);
  }
}
