/*
 * Creates SettingsViewModel instances for Dagger from providers of AppNavigator and AppState.
 * create() stores the providers, and every get() asks each provider for a value before handing
 * both to newInstance(). Whether two ViewModels share a navigator or state therefore depends on
 * the providers' scope.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private SettingsViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The order of arguments follows the SettingsViewModel constructor: the navigator first, then
    // the app state.
    return newInstance(navigatorProvider.get(), appStateProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider) {
    return new SettingsViewModel_Factory(navigatorProvider, appStateProvider);
  }

  public static SettingsViewModel newInstance(AppNavigator navigator, AppState appState) {
    return new SettingsViewModel(navigator, appState);
  }
}
