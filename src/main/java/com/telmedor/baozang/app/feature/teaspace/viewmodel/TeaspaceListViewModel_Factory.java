/*
 * Builds TeaspaceListViewModel instances for Dagger from six providers, one for each constructor
 * argument. create only stores the providers. Each call to get asks every provider for a value in
 * this order: navigator, app state, saved state handle, repository, location service, context. It
 * passes those values to newInstance. Unlike the detail factory, this one takes no chat message
 * sender. Nothing is cached, so every get returns a new view model.
 */
package com.telmedor.baozang.app.feature.teaspace.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.common.service.LocationService;
import com.telmedor.baozang.app.core.data.repository.TeaspaceRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TeaspaceListViewModel_Factory implements Factory<TeaspaceListViewModel> {
  /**
   * Providers are held instead of values so that each get fetches its dependencies afresh rather
   * than once at construction.
   */
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TeaspaceRepository> teaspaceRepositoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private so that instances come only from create.
   */
  private TeaspaceListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TeaspaceRepository> teaspaceRepositoryProvider,
      Provider<LocationService> locationServiceProvider, Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.teaspaceRepositoryProvider = teaspaceRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TeaspaceListViewModel get() {
    // Values are fetched left to right, so if one provider throws, the later providers are not
    // called and no view model is built.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), teaspaceRepositoryProvider.get(), locationServiceProvider.get(), contextProvider.get());
  }

  public static TeaspaceListViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TeaspaceRepository> teaspaceRepositoryProvider,
      Provider<LocationService> locationServiceProvider, Provider<Context> contextProvider) {
    return new TeaspaceListViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, teaspaceRepositoryProvider, locationServiceProvider, contextProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without going through any
   * provider.
   */
  public static TeaspaceListViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, TeaspaceRepository teaspaceRepository,
      LocationService locationService, Context context) {
    return new TeaspaceListViewModel(navigator, appState, savedStateHandle, teaspaceRepository, locationService, context);
  }
}
