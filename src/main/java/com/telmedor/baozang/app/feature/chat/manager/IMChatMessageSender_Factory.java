/*
 * Builds IMChatMessageSender instances for Dagger. create wraps the two providers in a factory.
 * Each get call asks both providers for their current values and passes them to newInstance, which
 * calls the constructor. The factory keeps no state besides the providers, so whether repeated get
 * calls share an AppState or repository depends on how those providers are scoped.
 */
package com.telmedor.baozang.app.feature.chat.manager;

import com.telmedor.baozang.app.core.data.repository.IMMessageRepository;
import com.telmedor.baozang.app.core.data.state.AppState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IMChatMessageSender_Factory implements Factory<IMChatMessageSender> {
  private final Provider<AppState> appStateProvider;

  private final Provider<IMMessageRepository> imMessageRepositoryProvider;

  /**
   * Private so that instances come only through create.
   */
  private IMChatMessageSender_Factory(Provider<AppState> appStateProvider,
      Provider<IMMessageRepository> imMessageRepositoryProvider) {
    this.appStateProvider = appStateProvider;
    this.imMessageRepositoryProvider = imMessageRepositoryProvider;
  }

  @Override
  public IMChatMessageSender get() {
    return newInstance(appStateProvider.get(), imMessageRepositoryProvider.get());
  }

  public static IMChatMessageSender_Factory create(Provider<AppState> appStateProvider,
      Provider<IMMessageRepository> imMessageRepositoryProvider) {
    return new IMChatMessageSender_Factory(appStateProvider, imMessageRepositoryProvider);
  }

  public static IMChatMessageSender newInstance(AppState appState,
      IMMessageRepository imMessageRepository) {
    return new IMChatMessageSender(appState, imMessageRepository);
  }
}
