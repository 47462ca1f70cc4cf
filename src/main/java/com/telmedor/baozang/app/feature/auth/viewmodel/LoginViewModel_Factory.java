/*
 * Creates LoginViewModel instances for Dagger from four providers stored by create(). Each get()
 * fetches a navigator, an AppState, an AuthRepository and a Context, in that order, then hands
 * them to newInstance, which calls the constructor. This factory holds no state beyond these
 * providers.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.data.repository.AuthRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * The constructor is private, so create() is the only entry point. The providers are kept
   * exactly as passed, with no null check.
   */
  private LoginViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginViewModel get() {
    // The providers are read in constructor-parameter order, with Context last. Every call
    // produces a new LoginViewModel.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), authRepositoryProvider.get(), contextProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    return new LoginViewModel_Factory(navigatorProvider, appStateProvider, authRepositoryProvider, contextProvider);
  }

  /**
   * Static, so code that already holds all four dependencies can construct the view model
   * directly.
   */
  public static LoginViewModel newInstance(AppNavigator navigator, AppState appState,
      AuthRepository authRepository, Context context) {
    return new LoginViewModel(navigator, appState, authRepository, context);
  }
}
