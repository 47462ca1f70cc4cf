/*
 * Builds TeaspaceMealDetailViewModel instances for Dagger from five providers, one for each
 * constructor argument. create only stores the providers. Each get asks them for values in this
 * order: navigator, app state, saved state handle, repository, context. It passes those values to
 * newInstance. There is no location service or chat message sender here. Nothing is cached, so
 * every get returns a new view model.
 */
package com.telmedor.baozang.app.feature.teaspace.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.TeaspaceRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TeaspaceMealDetailViewModel_Factory implements Factory<TeaspaceMealDetailViewModel> {
  /**
   * Providers rather than values are held so that each get fetches its dependencies at call time.
   */
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TeaspaceRepository> teaspaceRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private so that instances come only from create.
   */
  private TeaspaceMealDetailViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TeaspaceRepository> teaspaceRepositoryProvider, Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.teaspaceRepositoryProvider = teaspaceRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TeaspaceMealDetailViewModel get() {
    // Values are fetched left to right, so if one provider throws, the later providers are skipped
    // and no view model is built.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), teaspaceRepositoryProvider.get(), contextProvider.get());
  }

  public static TeaspaceMealDetailViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TeaspaceRepository> teaspaceRepositoryProvider, Provider<Context> contextProvider) {
    return new TeaspaceMealDetailViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, teaspaceRepositoryProvider, contextProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without going through any
   * provider.
   */
  public static TeaspaceMealDetailViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, TeaspaceRepository teaspaceRepository, Context context) {
    return new TeaspaceMealDetailViewModel(navigator, appState, savedStateHandle, teaspaceRepository, context);
  }
}
