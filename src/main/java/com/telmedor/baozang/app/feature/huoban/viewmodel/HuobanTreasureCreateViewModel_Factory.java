/*
 * Builds HuobanTreasureCreateViewModel objects from six providers: navigator, app state, common
 * repository, Huoban repository, Huoban store repository and context. create only stores them.
 * Each get call resolves all six in that order and passes them to newInstance, which calls the
 * constructor, so every call produces a new view model. Adding a constructor parameter means
 * adding a field, a constructor argument, a create parameter and a get argument in matching
 * positions.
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

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HuobanTreasureCreateViewModel_Factory implements Factory<HuobanTreasureCreateViewModel> {
  // Each provider is held unresolved until get runs.
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  // Kept separate from the other two repository providers; the three differ only in type, so the
  // argument order has to follow the constructor.
  private final Provider<HuobanStoreRepository> huobanStoreRepositoryProvider;

  private final Provider<Context> contextProvider;

  // Private, so instances come only through create.
  private HuobanTreasureCreateViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CommonRepository> commonRepositoryProvider,
      Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
    this.huobanStoreRepositoryProvider = huobanStoreRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HuobanTreasureCreateViewModel get() {
    // Six lookups per call, one per provider, in the constructor's parameter order; a failure in
    // any provider propagates out of get before the constructor runs.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), commonRepositoryProvider.get(), huobanRepositoryProvider.get(), huobanStoreRepositoryProvider.get(), contextProvider.get());
  }

  // Wraps the given providers without resolving or validating them.
  public static HuobanTreasureCreateViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider,
      Provider<Context> contextProvider) {
    return new HuobanTreasureCreateViewModel_Factory(navigatorProvider, appStateProvider, commonRepositoryProvider, huobanRepositoryProvider, huobanStoreRepositoryProvider, contextProvider);
  }

  // Static, letting a caller that already holds all six values build the view model without a
  // factory.
  public static HuobanTreasureCreateViewModel newInstance(AppNavigator navigator,
      AppState appState, CommonRepository commonRepository, HuobanRepository huobanRepository,
      HuobanStoreRepository huobanStoreRepository, Context context) {
    return new HuobanTreasureCreateViewModel(navigator, appState, commonRepository, huobanRepository, huobanStoreRepository, context);
  }
}
