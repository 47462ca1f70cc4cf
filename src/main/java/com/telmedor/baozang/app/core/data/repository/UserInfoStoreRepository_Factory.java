/*
 * Supplies UserInfoStoreRepository objects through Dagger's Factory interface, backed by a data
 * source from the datastore layer. get resolves the stored Provider and passes the result to
 * newInstance.
 */
package com.telmedor.baozang.app.core.data.repository;

import com.telmedor.baozang.app.core.datastore.datasource.userinfo.UserInfoStoreDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserInfoStoreRepository_Factory implements Factory<UserInfoStoreRepository> {
  private final Provider<UserInfoStoreDataSource> userInfoStoreDataSourceProvider;

  private UserInfoStoreRepository_Factory(
      Provider<UserInfoStoreDataSource> userInfoStoreDataSourceProvider) {
    this.userInfoStoreDataSourceProvider = userInfoStoreDataSourceProvider;
  }

  @Override
  public UserInfoStoreRepository get() {
    // Nothing is cached, so each call produces a separate repository from the Provider's current
    // value.
    return newInstance(userInfoStoreDataSourceProvider.get());
  }

  public static UserInfoStoreRepository_Factory create(
      Provider<UserInfoStoreDataSource> userInfoStoreDataSourceProvider) {
    return new UserInfoStoreRepository_Factory(userInfoStoreDataSourceProvider);
  }

  public static UserInfoStoreRepository newInstance(
      UserInfoStoreDataSource userInfoStoreDataSource) {
    return new UserInfoStoreRepository(userInfoStoreDataSource);
  }
}
