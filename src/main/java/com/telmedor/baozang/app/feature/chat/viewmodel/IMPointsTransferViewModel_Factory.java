/*
 * Builds IMPointsTransferViewModel instances for Dagger from five providers: the navigator, the
 * app state, a SavedStateHandle, the points repository and the chat message sender. create stores
 * the providers. Each get call reads one value from every provider, in constructor order, and
 * passes them through newInstance to the constructor. Unlike the friend-list factories, this one
 * also needs the saved-state handle and the message sender.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.i.ChatMessageSender;
import com.telmedor.baozang.app.core.data.repository.PointsRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IMPointsTransferViewModel_Factory implements Factory<IMPointsTransferViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  /**
   * Hilt supplies a SavedStateHandle bound to the view model being created, so each instance reads
   * its own screen's saved state and arguments.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PointsRepository> pointsRepositoryProvider;

  private final Provider<ChatMessageSender> chatMessageSenderProvider;

  /**
   * Private, so factories come only from create.
   */
  private IMPointsTransferViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PointsRepository> pointsRepositoryProvider,
      Provider<ChatMessageSender> chatMessageSenderProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.pointsRepositoryProvider = pointsRepositoryProvider;
    this.chatMessageSenderProvider = chatMessageSenderProvider;
  }

  @Override
  public IMPointsTransferViewModel get() {
    // Reading the providers here rather than in the constructor means each view model gets the
    // values current at the time it is built. This matters most for the per-view-model
    // SavedStateHandle.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), pointsRepositoryProvider.get(), chatMessageSenderProvider.get());
  }

  public static IMPointsTransferViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PointsRepository> pointsRepositoryProvider,
      Provider<ChatMessageSender> chatMessageSenderProvider) {
    return new IMPointsTransferViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, pointsRepositoryProvider, chatMessageSenderProvider);
  }

  /**
   * Builds the view model from given dependencies without providers; argument order must match the
   * constructor's.
   */
  public static IMPointsTransferViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, PointsRepository pointsRepository,
      ChatMessageSender chatMessageSender) {
    return new IMPointsTransferViewModel(navigator, appState, savedStateHandle, pointsRepository, chatMessageSender);
  }
}
