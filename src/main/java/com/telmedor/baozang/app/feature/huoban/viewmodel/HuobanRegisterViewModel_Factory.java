/*
 * Builds HuobanRegisterViewModel objects from four providers. create stores the providers
 * unresolved. Each get call then asks every provider for a value, in the order navigator, app
 * state, auth repository, context, and hands them to newInstance, which calls the constructor.
 * Every get returns a new view model; whether its dependencies are shared depends on what each
 * provider returns.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.data.repository.AuthRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HuobanRegisterViewModel_Factory implements Factory<HuobanRegisterViewModel> {
  // Kept as providers rather than values, so nothing is fetched until get runs.
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Context> contextProvider;

  private HuobanRegisterViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HuobanRegisterViewModel get() {
    // The argument order must match newInstance's parameters; swapping two providers of different
    // types would not compile, but the order still has to follow the constructor.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), authRepositoryProvider.get(), contextProvider.get());
  }

  // Only way in from outside, since the constructor is private.
  public static HuobanRegisterViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    return new HuobanRegisterViewModel_Factory(navigatorProvider, appStateProvider, authRepositoryProvider, contextProvider);
  }

  // Static, so a caller that already holds resolved values can build the view model without a
  // factory object.
  public static HuobanRegisterViewModel newInstance(AppNavigator navigator, AppState appState,
      AuthRepository authRepository, Context context) {
    return new HuobanRegisterViewModel(navigator, appState, authRepository, context);
  }
}
