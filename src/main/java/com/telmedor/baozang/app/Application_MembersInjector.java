/*
 * Fills the appState and messageRepository fields of an Application instance. create wraps two
 * providers in an injector, and injectMembers takes one value from each provider and hands it to a
 * static setter. The setters assign the fields directly, so the fields must be reachable from this
 * package. The setters can also be called on their own with values that did not come from a
 * provider.
 */
package com.telmedor.baozang.app;

import com.telmedor.baozang.app.core.data.repository.IMMessageRepository;
import com.telmedor.baozang.app.core.data.state.AppState;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<AppState> appStateProvider;

  private final Provider<IMMessageRepository> messageRepositoryProvider;

  private Application_MembersInjector(Provider<AppState> appStateProvider,
      Provider<IMMessageRepository> messageRepositoryProvider) {
    this.appStateProvider = appStateProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public void injectMembers(Application instance) {
    // App state is assigned before the message repository. Each injectMembers call asks both
    // providers again, so a provider that creates new objects gives the instance fresh ones.
    injectAppState(instance, appStateProvider.get());
    injectMessageRepository(instance, messageRepositoryProvider.get());
  }

  public static MembersInjector<Application> create(Provider<AppState> appStateProvider,
      Provider<IMMessageRepository> messageRepositoryProvider) {
    return new Application_MembersInjector(appStateProvider, messageRepositoryProvider);
  }

  public static void injectAppState(Application instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectMessageRepository(Application instance,
      IMMessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }
}
