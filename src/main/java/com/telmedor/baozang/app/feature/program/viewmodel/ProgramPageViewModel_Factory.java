/*
 * Builds ProgramPageViewModel instances for Dagger. It takes providers for the navigator, app
 * state, MiniProgramRepository and HuobanStoreRepository. create stores the providers, and each
 * call to get asks every provider for a value and passes them to newInstance, which calls the
 * constructor. The two repositories have different types, so swapping them would not compile, but
 * the argument order must still match the constructor's parameter order.
 */
package com.telmedor.baozang.app.feature.program.viewmodel;

import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.repository.MiniProgramRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProgramPageViewModel_Factory implements Factory<ProgramPageViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<MiniProgramRepository> miniProgramRepositoryProvider;

  private final Provider<HuobanStoreRepository> huobanStoreRepositoryProvider;

  /**
   * Private, so instances come only through create, which keeps the provider wiring in one place.
   */
  private ProgramPageViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<MiniProgramRepository> miniProgramRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.miniProgramRepositoryProvider = miniProgramRepositoryProvider;
    this.huobanStoreRepositoryProvider = huobanStoreRepositoryProvider;
  }

  @Override
  public ProgramPageViewModel get() {
    // Providers are asked in field order on every call, so a provider that throws stops
    // construction before the view model exists.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), miniProgramRepositoryProvider.get(), huobanStoreRepositoryProvider.get());
  }

  public static ProgramPageViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<MiniProgramRepository> miniProgramRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    return new ProgramPageViewModel_Factory(navigatorProvider, appStateProvider, miniProgramRepositoryProvider, huobanStoreRepositoryProvider);
  }

  /**
   * Shared by get and by callers that already hold all four dependencies and need no providers.
   */
  public static ProgramPageViewModel newInstance(AppNavigator navigator, AppState appState,
      MiniProgramRepository miniProgramRepository,
      HuobanStoreRepository huobanStoreRepository) {
    return new ProgramPageViewModel(navigator, appState, miniProgramRepository, huobanStoreRepository);
  }
}
