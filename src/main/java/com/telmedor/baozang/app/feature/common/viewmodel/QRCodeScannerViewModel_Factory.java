/*
 * Builds QRCodeScannerViewModel instances for Dagger from an AppNavigator provider and an AppState
 * provider. create() captures the two providers once. Each get() then pulls a value from both and
 * passes them to newInstance(), so whether instances share dependencies depends on how the
 * providers are scoped.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QRCodeScannerViewModel_Factory implements Factory<QRCodeScannerViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private QRCodeScannerViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public QRCodeScannerViewModel get() {
    // Values are fetched in constructor order, navigator first and then app state, each time a
    // ViewModel is requested.
    return newInstance(navigatorProvider.get(), appStateProvider.get());
  }

  public static QRCodeScannerViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider) {
    return new QRCodeScannerViewModel_Factory(navigatorProvider, appStateProvider);
  }

  public static QRCodeScannerViewModel newInstance(AppNavigator navigator, AppState appState) {
    return new QRCodeScannerViewModel(navigator, appState);
  }
}
