/*
 * Builds AppState from three repositories and a CoroutineScope, all supplied through Dagger
 * Providers. create stores the four Providers, and get resolves each one and hands them to
 * newInstance, which calls the AppState constructor. The argument order is auth store, user info
 * store, user info, then scope, and it has to stay the same across create, the constructor and
 * newInstance.
 */
package com.telmedor.baozang.app.core.data.state;

import com.telmedor.baozang.app.core.data.repository.AuthStoreRepository;
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository;
import com.telmedor.baozang.app.core.data.repository.UserInfoStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppState_Factory implements Factory<AppState> {
  private final Provider<AuthStoreRepository> authStoreRepositoryProvider;

  private final Provider<UserInfoStoreRepository> userInfoStoreRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  /**
   * Passed to AppState as its applicationScope argument; this factory does nothing with it beyond
   * handing it over.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private AppState_Factory(Provider<AuthStoreRepository> authStoreRepositoryProvider,
      Provider<UserInfoStoreRepository> userInfoStoreRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.authStoreRepositoryProvider = authStoreRepositoryProvider;
    this.userInfoStoreRepositoryProvider = userInfoStoreRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public AppState get() {
    // Resolves the four Providers left to right in field order on every call and returns a new
    // AppState each time, since no instance is kept.
    return newInstance(authStoreRepositoryProvider.get(), userInfoStoreRepositoryProvider.get(), userInfoRepositoryProvider.get(), applicationScopeProvider.get());
  }

  public static AppState_Factory create(
      Provider<AuthStoreRepository> authStoreRepositoryProvider,
      Provider<UserInfoStoreRepository> userInfoStoreRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new AppState_Factory(authStoreRepositoryProvider, userInfoStoreRepositoryProvider, userInfoRepositoryProvider, applicationScopeProvider);
  }

  /**
   * Arguments are positional and each has its own type, so reordering the AppState constructor
   * parameters means changing this call to match.
   */
  public static AppState newInstance(AuthStoreRepository authStoreRepository,
      UserInfoStoreRepository userInfoStoreRepository, UserInfoRepository userInfoRepository,
      CoroutineScope applicationScope) {
    return new AppState(authStoreRepository, userInfoStoreRepository, userInfoRepository, applicationScope);
  }
}
