/*
 * Builds the location-selection ViewModel from three injected dependencies. create() stores the
 * providers once. Each get() then calls get() on every provider and passes the values to
 * newInstance(), which calls the constructor directly.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import com.telmedor.baozang.app.core.common.service.LocationService;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TreasureSelectLocationViewModel_Factory implements Factory<TreasureSelectLocationViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<LocationService> locationServiceProvider;

  /**
   * The constructor is private, so create() is the only way to obtain the factory. The providers
   * are kept as given and are read only later, in get().
   */
  private TreasureSelectLocationViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<LocationService> locationServiceProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public TreasureSelectLocationViewModel get() {
    // Providers are read in the constructor's parameter order. newInstance() runs the constructor
    // on each call, so two get() calls yield two separate ViewModels.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), locationServiceProvider.get());
  }

  public static TreasureSelectLocationViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<LocationService> locationServiceProvider) {
    return new TreasureSelectLocationViewModel_Factory(navigatorProvider, appStateProvider, locationServiceProvider);
  }

  /**
   * This method is static and needs no providers, so the same construction runs whether or not a
   * factory exists.
   */
  public static TreasureSelectLocationViewModel newInstance(AppNavigator navigator,
      AppState appState, LocationService locationService) {
    return new TreasureSelectLocationViewModel(navigator, appState, locationService);
  }
}
