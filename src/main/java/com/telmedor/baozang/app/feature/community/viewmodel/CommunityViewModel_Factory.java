/*
 * Builds CommunityViewModel instances for Dagger. The static create method wraps four providers
 * into a factory. Each call to get pulls a value from every provider and hands them to
 * newInstance, which calls the view model constructor. The factory keeps no instance, so each get
 * produces a new view model. Whether the navigator, state, repository and context are shared
 * between view models depends on how their own providers are scoped.
 */
package com.telmedor.baozang.app.feature.community.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.data.repository.CommunityRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommunityViewModel_Factory implements Factory<CommunityViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<CommunityRepository> communityRepositoryProvider;

  private final Provider<Context> contextProvider;

  private CommunityViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CommunityRepository> communityRepositoryProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommunityViewModel get() {
    // The providers are read in constructor order: navigator, app state, repository, then context.
    // Reordering the view model's constructor parameters means updating this call and newInstance
    // together.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), communityRepositoryProvider.get(), contextProvider.get());
  }

  public static CommunityViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CommunityRepository> communityRepositoryProvider,
      Provider<Context> contextProvider) {
    return new CommunityViewModel_Factory(navigatorProvider, appStateProvider, communityRepositoryProvider, contextProvider);
  }

  /**
   * Lets code that already holds the four dependencies build the view model directly, without
   * going through providers.
   */
  public static CommunityViewModel newInstance(AppNavigator navigator, AppState appState,
      CommunityRepository communityRepository, Context context) {
    return new CommunityViewModel(navigator, appState, communityRepository, context);
  }
}
