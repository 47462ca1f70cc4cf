/*
 * Builds LocationViewModel objects for dependency injection. create() stores four providers, and
 * get() pulls one value from each and hands them to newInstance(), which calls the constructor.
 * newInstance() is static, so code that already holds the four dependencies can skip the providers
 * entirely.
 */
package com.telmedor.baozang.app.feature.location.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.common.service.LocationService;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates LocationViewModel instances from four providers. The factory keeps no view model of its
 * own, so every get() call builds a new one.
 */
public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create(). The providers are kept as given and are not
   * called until get().
   */
  private LocationViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<LocationService> locationServiceProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor order
    // (navigator, app state, location service, context), once each per call. If one throws, the
    // later ones are not called and no view model is built.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), locationServiceProvider.get(), contextProvider.get());
  }

  public static LocationViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<LocationService> locationServiceProvider,
      Provider<Context> contextProvider) {
    return new LocationViewModel_Factory(navigatorProvider, appStateProvider, locationServiceProvider, contextProvider);
  }

  /**
   * Arguments pass through by position, so this parameter order must match LocationViewModel's
   * constructor.
   */
  public static LocationViewModel newInstance(AppNavigator navigator, AppState appState,
      LocationService locationService, Context context) {
    return new LocationViewModel(navigator, appState, locationService, context);
  }
}
