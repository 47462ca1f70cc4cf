/*
 * Creates TreasureDetailViewModel instances from six providers. create captures the providers, get
 * reads a value from each and forwards them to newInstance, and newInstance invokes the
 * constructor. Nothing is cached, so every get yields a separate view model. Values are passed in
 * this order: navigator, app state, saved state handle, context, treasure repository, chat message
 * sender.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.i.ChatMessageSender;
import com.telmedor.baozang.app.core.data.repository.TreasureRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TreasureDetailViewModel_Factory implements Factory<TreasureDetailViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  private final Provider<ChatMessageSender> chatMessageSenderProvider;

  private TreasureDetailViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<ChatMessageSender> chatMessageSenderProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
    this.chatMessageSenderProvider = chatMessageSenderProvider;
  }

  @Override
  public TreasureDetailViewModel get() {
    // All six providers are called on every get, in constructor order, before the view model
    // exists.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), contextProvider.get(), treasureRepositoryProvider.get(), chatMessageSenderProvider.get());
  }

  /**
   * Stores the providers without calling them; the private constructor makes this the only way to
   * obtain the factory.
   */
  public static TreasureDetailViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<ChatMessageSender> chatMessageSenderProvider) {
    return new TreasureDetailViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, contextProvider, treasureRepositoryProvider, chatMessageSenderProvider);
  }

  /**
   * Static, so the view model can be built directly from ready dependencies with no providers
   * involved.
   */
  public static TreasureDetailViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, Context context, TreasureRepository treasureRepository,
      ChatMessageSender chatMessageSender) {
    return new TreasureDetailViewModel(navigator, appState, savedStateHandle, context, treasureRepository, chatMessageSender);
  }
}
