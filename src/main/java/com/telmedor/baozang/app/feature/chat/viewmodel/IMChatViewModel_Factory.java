/*
 * Supplies IMChatViewModel instances to Dagger. create stores seven providers. Each get call pulls
 * one value from every provider and passes them to newInstance, which calls the view model
 * constructor. Nothing is cached, so every get yields a new view model built from whatever the
 * providers return at that moment.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.repository.IMMessageRepository;
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IMChatViewModel_Factory implements Factory<IMChatViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  /**
   * The SavedStateHandle is fetched on each get call, so each view model receives the handle the
   * provider returns at creation time, not one fixed when the factory was made.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<IMMessageRepository> imMessageRepositoryProvider;

  private final Provider<Context> contextProvider;

  private IMChatViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<IMMessageRepository> imMessageRepositoryProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.imMessageRepositoryProvider = imMessageRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IMChatViewModel get() {
    // Values go positionally into newInstance in the order of its parameter list, which in turn
    // matches the IMChatViewModel constructor.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), commonRepositoryProvider.get(), userInfoRepositoryProvider.get(), imMessageRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * create only stores the providers; none is queried until get runs.
   */
  public static IMChatViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<IMMessageRepository> imMessageRepositoryProvider,
      Provider<Context> contextProvider) {
    return new IMChatViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, commonRepositoryProvider, userInfoRepositoryProvider, imMessageRepositoryProvider, contextProvider);
  }

  /**
   * Static entry point that bypasses the providers, for callers that already hold every
   * dependency.
   */
  public static IMChatViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, CommonRepository commonRepository,
      UserInfoRepository userInfoRepository, IMMessageRepository imMessageRepository,
      Context context) {
    return new IMChatViewModel(navigator, appState, savedStateHandle, commonRepository, userInfoRepository, imMessageRepository, context);
  }
}
