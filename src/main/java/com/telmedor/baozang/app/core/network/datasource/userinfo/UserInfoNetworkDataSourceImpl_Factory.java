/*
 * Creates UserInfoNetworkDataSourceImpl objects for Dagger from a provider of UserInfoService. The
 * factory is obtained with create. Its get method resolves the service and delegates construction
 * to the static newInstance, which returns a new data source on each call.
 */
package com.telmedor.baozang.app.core.network.datasource.userinfo;

import com.telmedor.baozang.app.core.network.service.UserInfoService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserInfoNetworkDataSourceImpl_Factory implements Factory<UserInfoNetworkDataSourceImpl> {
  /**
   * Held rather than resolved at construction, so the service is only built when get runs.
   */
  private final Provider<UserInfoService> userInfoServiceProvider;

  private UserInfoNetworkDataSourceImpl_Factory(
      Provider<UserInfoService> userInfoServiceProvider) {
    this.userInfoServiceProvider = userInfoServiceProvider;
  }

  @Override
  public UserInfoNetworkDataSourceImpl get() {
    return newInstance(userInfoServiceProvider.get());
  }

  public static UserInfoNetworkDataSourceImpl_Factory create(
      Provider<UserInfoService> userInfoServiceProvider) {
    return new UserInfoNetworkDataSourceImpl_Factory(userInfoServiceProvider);
  }

  public static UserInfoNetworkDataSourceImpl newInstance(UserInfoService userInfoService) {
    return new UserInfoNetworkDataSourceImpl(userInfoService);
  }
}
