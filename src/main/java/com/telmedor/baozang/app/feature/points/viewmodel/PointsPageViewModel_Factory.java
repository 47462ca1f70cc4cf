/*
 * Builds PointsPageViewModel instances for Dagger. create stores four providers, and each call to
 * get asks every provider for a value and passes them to newInstance, which calls the constructor.
 * The argument order is navigator, app state, points repository and saved state handle, and it
 * must match the constructor's parameter order.
 */
package com.telmedor.baozang.app.feature.points.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.PointsRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PointsPageViewModel_Factory implements Factory<PointsPageViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<PointsRepository> pointsRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so instances come only through create, which keeps the provider wiring in one place.
   */
  private PointsPageViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<PointsRepository> pointsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.pointsRepositoryProvider = pointsRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PointsPageViewModel get() {
    // Providers are asked in field order on every call, so a provider that throws stops
    // construction before the view model exists.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), pointsRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static PointsPageViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<PointsRepository> pointsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PointsPageViewModel_Factory(navigatorProvider, appStateProvider, pointsRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Shared by get and by callers that already hold the four dependencies and need no providers.
   */
  public static PointsPageViewModel newInstance(AppNavigator navigator, AppState appState,
      PointsRepository pointsRepository, SavedStateHandle savedStateHandle) {
    return new PointsPageViewModel(navigator, appState, pointsRepository, savedStateHandle);
  }
}
