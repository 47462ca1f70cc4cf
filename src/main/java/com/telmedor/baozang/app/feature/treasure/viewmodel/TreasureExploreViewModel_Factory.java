/*
 * Builds TreasureExploreViewModel objects for Dagger. The create method stores five providers.
 * Each get call asks every provider for a value and passes the values to newInstance, which runs
 * the ViewModel constructor. Whether a dependency is shared or new on each call depends on its
 * provider, not on this class. The factory holds no state beyond the providers.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.common.service.LocationService;
import com.telmedor.baozang.app.core.data.repository.TreasureRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TreasureExploreViewModel_Factory implements Factory<TreasureExploreViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<Context> contextProvider;

  private TreasureExploreViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<LocationService> locationServiceProvider, Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TreasureExploreViewModel get() {
    // Values are fetched in the constructor's parameter order: navigator, app state, repository,
    // location service, then context. Any change to that constructor must be mirrored here and in
    // newInstance.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), treasureRepositoryProvider.get(), locationServiceProvider.get(), contextProvider.get());
  }

  /**
   * The only way to obtain this factory, because the constructor is private. Every provider passed
   * here is kept and asked again on each get call.
   */
  public static TreasureExploreViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<LocationService> locationServiceProvider, Provider<Context> contextProvider) {
    return new TreasureExploreViewModel_Factory(navigatorProvider, appStateProvider, treasureRepositoryProvider, locationServiceProvider, contextProvider);
  }

  /**
   * Builds the ViewModel directly from concrete values without any provider. The get method
   * delegates here, so construction happens in one place.
   */
  public static TreasureExploreViewModel newInstance(AppNavigator navigator, AppState appState,
      TreasureRepository treasureRepository, LocationService locationService, Context context) {
    return new TreasureExploreViewModel(navigator, appState, treasureRepository, locationService, context);
  }
}
