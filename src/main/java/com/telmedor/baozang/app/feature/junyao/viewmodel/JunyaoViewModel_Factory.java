/*
 * Builds JunyaoViewModel instances for dependency injection. It holds one provider per constructor
 * argument, and each get call pulls a value from every provider and passes them in the fixed order
 * navigator, app state, saved state handle, repository. The constructor is private, so the static
 * create method is the only way to obtain a factory. newInstance lets a caller that already holds
 * the four values build the ViewModel without providers.
 */
package com.telmedor.baozang.app.feature.junyao.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.JunyaoRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class JunyaoViewModel_Factory implements Factory<JunyaoViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<JunyaoRepository> junyaoRepositoryProvider;

  private JunyaoViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<JunyaoRepository> junyaoRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.junyaoRepositoryProvider = junyaoRepositoryProvider;
  }

  @Override
  public JunyaoViewModel get() {
    // Every provider is asked again on each call and a new ViewModel is built each time, so
    // whether dependencies are shared depends on how the providers themselves are scoped.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), junyaoRepositoryProvider.get());
  }

  public static JunyaoViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<JunyaoRepository> junyaoRepositoryProvider) {
    return new JunyaoViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, junyaoRepositoryProvider);
  }

  public static JunyaoViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, JunyaoRepository junyaoRepository) {
    return new JunyaoViewModel(navigator, appState, savedStateHandle, junyaoRepository);
  }
}
