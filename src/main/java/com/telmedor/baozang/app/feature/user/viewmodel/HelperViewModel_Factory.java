/*
 * Builds HelperViewModel objects for Dagger from three providers: a navigator, the shared AppState
 * and a HuobanRepository. create() stores the providers. Each get() resolves all three and passes
 * them to the static newInstance, which calls the constructor. Callers that already hold the
 * dependencies can use newInstance directly.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HelperViewModel_Factory implements Factory<HelperViewModel> {
  /**
   * Each provider is kept unresolved until get() runs.
   */
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  private HelperViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<HuobanRepository> huobanRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
  }

  @Override
  public HelperViewModel get() {
    // Each call builds a new view model; the argument order matches the newInstance parameters.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), huobanRepositoryProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to get a factory.
   */
  public static HelperViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<HuobanRepository> huobanRepositoryProvider) {
    return new HelperViewModel_Factory(navigatorProvider, appStateProvider, huobanRepositoryProvider);
  }

  public static HelperViewModel newInstance(AppNavigator navigator, AppState appState,
      HuobanRepository huobanRepository) {
    return new HelperViewModel(navigator, appState, huobanRepository);
  }
}
