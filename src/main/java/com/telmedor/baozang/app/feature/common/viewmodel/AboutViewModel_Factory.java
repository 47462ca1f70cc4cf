/*
 * Builds AboutViewModel objects for the dependency graph: the factory keeps four providers, and
 * each get() pulls one value from every provider and hands them to newInstance, which calls the
 * constructor. The graph calls create once to wrap the providers. Code that already holds the four
 * dependencies can call newInstance directly. Arguments are forwarded by position (navigator, app
 * state, common repository, context), so the parameter order here must match the AboutViewModel
 * constructor.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<Context> contextProvider;

  private AboutViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CommonRepository> commonRepositoryProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AboutViewModel get() {
    // Every call asks each provider again, so whether two view models share a repository or
    // context depends on how those providers are scoped, not on this factory.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), commonRepositoryProvider.get(), contextProvider.get());
  }

  public static AboutViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CommonRepository> commonRepositoryProvider,
      Provider<Context> contextProvider) {
    return new AboutViewModel_Factory(navigatorProvider, appStateProvider, commonRepositoryProvider, contextProvider);
  }

  public static AboutViewModel newInstance(AppNavigator navigator, AppState appState,
      CommonRepository commonRepository, Context context) {
    return new AboutViewModel(navigator, appState, commonRepository, context);
  }
}
