/*
 * Builds TreasureCreateViewModel instances from seven providers. create stores the providers, get
 * reads each one once and passes the values on to newInstance, and newInstance calls the
 * constructor directly. No view model is cached here, so every get call constructs a new one.
 * Values are passed in this order: navigator, app state, saved state handle, treasure repository,
 * location service, user info repository, context. The parameter order in get, newInstance and the
 * constructor must stay aligned.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.common.service.LocationService;
import com.telmedor.baozang.app.core.data.repository.TreasureRepository;
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TreasureCreateViewModel_Factory implements Factory<TreasureCreateViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  /**
   * The injected Context is whatever the graph binds for Context; this class does not choose it.
   */
  private final Provider<Context> contextProvider;

  private TreasureCreateViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TreasureCreateViewModel get() {
    // Each provider is asked for its value once per view model and in the listed order, so any
    // work done while creating those dependencies also runs in this order on every call.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), treasureRepositoryProvider.get(), locationServiceProvider.get(), userInfoRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory. It stores the
   * providers without calling them, so nothing is built until get is called.
   */
  public static TreasureCreateViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<Context> contextProvider) {
    return new TreasureCreateViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, treasureRepositoryProvider, locationServiceProvider, userInfoRepositoryProvider, contextProvider);
  }

  public static TreasureCreateViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, TreasureRepository treasureRepository,
      LocationService locationService, UserInfoRepository userInfoRepository, Context context) {
    return new TreasureCreateViewModel(navigator, appState, savedStateHandle, treasureRepository, locationService, userInfoRepository, context);
  }
}
