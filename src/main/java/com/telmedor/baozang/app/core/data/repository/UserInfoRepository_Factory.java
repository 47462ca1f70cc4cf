/*
 * Supplies UserInfoRepository objects through Dagger's Factory interface. create stores a Provider
 * of the user info network data source, and get resolves it and builds the repository through
 * newInstance.
 */
package com.telmedor.baozang.app.core.data.repository;

import com.telmedor.baozang.app.core.network.datasource.userinfo.UserInfoNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserInfoRepository_Factory implements Factory<UserInfoRepository> {
  private final Provider<UserInfoNetworkDataSource> userInfoNetworkDataSourceProvider;

  private UserInfoRepository_Factory(
      Provider<UserInfoNetworkDataSource> userInfoNetworkDataSourceProvider) {
    this.userInfoNetworkDataSourceProvider = userInfoNetworkDataSourceProvider;
  }

  @Override
  public UserInfoRepository get() {
    // Nothing is cached, so each call produces a separate repository from the Provider's current
    // value.
    return newInstance(userInfoNetworkDataSourceProvider.get());
  }

  public static UserInfoRepository_Factory create(
      Provider<UserInfoNetworkDataSource> userInfoNetworkDataSourceProvider) {
    return new UserInfoRepository_Factory(userInfoNetworkDataSourceProvider);
  }

  public static UserInfoRepository newInstance(
      UserInfoNetworkDataSource userInfoNetworkDataSource) {
    return new UserInfoRepository(userInfoNetworkDataSource);
  }
}
