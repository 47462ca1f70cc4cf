/*
 * Builds HuobanAccountCenterViewModel instances for Dagger from six providers: AppNavigator,
 * AppState, CommonRepository, HuobanStoreRepository, HuobanRepository and an Android Context.
 * create wraps the providers in a factory. get draws one value from each provider and passes them
 * to newInstance. newInstance calls the view model constructor directly.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanAccountCenterViewModel_Factory implements Factory<HuobanAccountCenterViewModel> {
  /**
   * Providers are kept instead of resolved values, so every get call asks them again; whether a
   * call yields a fresh or a shared object depends on the scoping of the provider passed in.
   */
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<HuobanStoreRepository> huobanStoreRepositoryProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private so that factories are only made through create.
   */
  private HuobanAccountCenterViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CommonRepository> commonRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider,
      Provider<HuobanRepository> huobanRepositoryProvider, Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.huobanStoreRepositoryProvider = huobanStoreRepositoryProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HuobanAccountCenterViewModel get() {
    // One call queries all six providers in constructor parameter order and builds exactly one new
    // view model, so two get calls give two distinct view models.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), commonRepositoryProvider.get(), huobanStoreRepositoryProvider.get(), huobanRepositoryProvider.get(), contextProvider.get());
  }

  public static HuobanAccountCenterViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider,
      Provider<HuobanRepository> huobanRepositoryProvider, Provider<Context> contextProvider) {
    return new HuobanAccountCenterViewModel_Factory(navigatorProvider, appStateProvider, commonRepositoryProvider, huobanStoreRepositoryProvider, huobanRepositoryProvider, contextProvider);
  }

  /**
   * Static so code that already holds the dependencies can build the view model without providers
   * or a factory instance.
   */
  public static HuobanAccountCenterViewModel newInstance(AppNavigator navigator, AppState appState,
      CommonRepository commonRepository, HuobanStoreRepository huobanStoreRepository,
      HuobanRepository huobanRepository, Context context) {
    return new HuobanAccountCenterViewModel(navigator, appState, commonRepository, huobanStoreRepository, huobanRepository, context);
  }
}
