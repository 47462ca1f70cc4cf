/*
 * Builds PointsReceiveViewModel instances for Dagger. create stores four providers, and each call
 * to get asks every provider for a value and passes them to newInstance, which calls the
 * constructor. In this class the saved state handle comes before the points repository, which
 * differs from the points page factory, and this order must match the constructor's parameter
 * order.
 */
package com.telmedor.baozang.app.feature.points.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.PointsRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PointsReceiveViewModel_Factory implements Factory<PointsReceiveViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PointsRepository> pointsRepositoryProvider;

  /**
   * Private, so instances come only through create.
   */
  private PointsReceiveViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PointsRepository> pointsRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.pointsRepositoryProvider = pointsRepositoryProvider;
  }

  @Override
  public PointsReceiveViewModel get() {
    // Providers are asked in field order on every call, so a provider that throws stops
    // construction.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), pointsRepositoryProvider.get());
  }

  public static PointsReceiveViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PointsRepository> pointsRepositoryProvider) {
    return new PointsReceiveViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, pointsRepositoryProvider);
  }

  /**
   * Shared by get and by callers that already hold the four dependencies, such as code that builds
   * the view model without Dagger.
   */
  public static PointsReceiveViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, PointsRepository pointsRepository) {
    return new PointsReceiveViewModel(navigator, appState, savedStateHandle, pointsRepository);
  }
}
