/*
 * Builds PointsExchangeGoodsViewModel instances for Dagger. create stores six providers, and each
 * get call takes one value from every provider and passes them in constructor order to
 * newInstance, which runs the view model constructor. newInstance can also be called directly with
 * dependencies already in hand, which bypasses the providers.
 */
package com.telmedor.baozang.app.feature.points.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.i.ChatMessageSender;
import com.telmedor.baozang.app.core.data.repository.PointsRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PointsExchangeGoodsViewModel_Factory implements Factory<PointsExchangeGoodsViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PointsRepository> pointsRepositoryProvider;

  /**
   * Supplies the sender that newInstance receives as chatSender.
   */
  private final Provider<ChatMessageSender> chatMessageSenderProvider;

  /**
   * Supplies the Android Context, which is passed last to the view model constructor.
   */
  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create. Providers are stored as given and resolved only
   * when get runs.
   */
  private PointsExchangeGoodsViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PointsRepository> pointsRepositoryProvider,
      Provider<ChatMessageSender> chatMessageSenderProvider, Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.pointsRepositoryProvider = pointsRepositoryProvider;
    this.chatMessageSenderProvider = chatMessageSenderProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a fresh view model because no result is cached here. The six provider lookups
   * run in argument order before the constructor runs, so a failing provider stops construction.
   */
  @Override
  public PointsExchangeGoodsViewModel get() {
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), pointsRepositoryProvider.get(), chatMessageSenderProvider.get(), contextProvider.get());
  }

  public static PointsExchangeGoodsViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PointsRepository> pointsRepositoryProvider,
      Provider<ChatMessageSender> chatMessageSenderProvider, Provider<Context> contextProvider) {
    return new PointsExchangeGoodsViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, pointsRepositoryProvider, chatMessageSenderProvider, contextProvider);
  }

  /**
   * Parameter order must match the view model constructor. Reordering the parameters here without
   * changing get would pass values to the wrong parameters wherever their types allow it to
   * compile.
   */
  public static PointsExchangeGoodsViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, PointsRepository pointsRepository,
      ChatMessageSender chatSender, Context context) {
    return new PointsExchangeGoodsViewModel(navigator, appState, savedStateHandle, pointsRepository, chatSender, context);
  }
}
