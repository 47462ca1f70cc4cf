/*
 * Builds TeaspaceDetailViewModel instances for Dagger from seven providers, one for each
 * constructor argument. A caller gets the factory from create, which only stores the providers.
 * Each call to get then asks every provider for a value in a fixed order: navigator, app state,
 * saved state handle, repository, location service, chat message sender, context. It hands those
 * values to newInstance. Nothing is cached here, so every get returns a new view model, and
 * whether its dependencies are shared depends on the providers passed in.
 */
package com.telmedor.baozang.app.feature.teaspace.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.common.service.LocationService;
import com.telmedor.baozang.app.core.data.i.ChatMessageSender;
import com.telmedor.baozang.app.core.data.repository.TeaspaceRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TeaspaceDetailViewModel_Factory implements Factory<TeaspaceDetailViewModel> {
  /**
   * Providers are kept instead of resolved values so that each get fetches its dependencies at
   * that moment rather than once at construction.
   */
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TeaspaceRepository> teaspaceRepositoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<ChatMessageSender> chatMessageSenderProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private so that instances come only through create.
   */
  private TeaspaceDetailViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TeaspaceRepository> teaspaceRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<ChatMessageSender> chatMessageSenderProvider, Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.teaspaceRepositoryProvider = teaspaceRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.chatMessageSenderProvider = chatMessageSenderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TeaspaceDetailViewModel get() {
    // Values are fetched left to right, so if one provider throws, the later providers are not
    // called and no view model is built.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), teaspaceRepositoryProvider.get(), locationServiceProvider.get(), chatMessageSenderProvider.get(), contextProvider.get());
  }

  public static TeaspaceDetailViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TeaspaceRepository> teaspaceRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<ChatMessageSender> chatMessageSenderProvider, Provider<Context> contextProvider) {
    return new TeaspaceDetailViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, teaspaceRepositoryProvider, locationServiceProvider, chatMessageSenderProvider, contextProvider);
  }

  /**
   * Also builds the view model directly from dependencies that are already resolved, without going
   * through any provider.
   */
  public static TeaspaceDetailViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, TeaspaceRepository teaspaceRepository,
      LocationService locationService, ChatMessageSender chatMessageSender, Context context) {
    return new TeaspaceDetailViewModel(navigator, appState, savedStateHandle, teaspaceRepository, locationService, chatMessageSender, context);
  }
}
