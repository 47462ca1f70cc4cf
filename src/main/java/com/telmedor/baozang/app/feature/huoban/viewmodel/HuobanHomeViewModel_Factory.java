/*
 * Builds HuobanHomeViewModel instances for Dagger from five providers. They are the four used by
 * the helper factories plus an Android Context. create stores the providers. Each get call
 * resolves all five and passes them to newInstance, in the same order as the constructor.
 * newInstance is the single place in this class that calls that constructor.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanHomeViewModel_Factory implements Factory<HuobanHomeViewModel> {
  /**
   * Fields hold providers rather than values, so dependencies are fetched on every get call and
   * not fixed when the factory is built.
   */
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  private final Provider<HuobanStoreRepository> huobanStoreRepositoryProvider;

  /**
   * Supplies the Context that only this factory, among those here, passes to its view model. It is
   * the fifth and last argument to both newInstance and the constructor.
   */
  private final Provider<Context> contextProvider;

  private HuobanHomeViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
    this.huobanStoreRepositoryProvider = huobanStoreRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HuobanHomeViewModel get() {
    // Queries every provider on each call, so fresh or shared instances depend on the providers'
    // scoping. The argument order must match newInstance's signature.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), huobanRepositoryProvider.get(), huobanStoreRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * The constructor is private, so this is the way to get a factory. Each call wraps the five
   * given providers in a new factory.
   */
  public static HuobanHomeViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider,
      Provider<Context> contextProvider) {
    return new HuobanHomeViewModel_Factory(navigatorProvider, appStateProvider, huobanRepositoryProvider, huobanStoreRepositoryProvider, contextProvider);
  }

  public static HuobanHomeViewModel newInstance(AppNavigator navigator, AppState appState,
      HuobanRepository huobanRepository, HuobanStoreRepository huobanStoreRepository,
      Context context) {
    return new HuobanHomeViewModel(navigator, appState, huobanRepository, huobanStoreRepository, context);
  }
}
