/*
 * Supplies UserInfoStoreDataSourceImpl, which has no dependencies; create hands back one shared
 * factory, and each get call builds a new data source.
 */
package com.telmedor.baozang.app.core.datastore.datasource.userinfo;

import dagger.internal.Factory;

public final class UserInfoStoreDataSourceImpl_Factory implements Factory<UserInfoStoreDataSourceImpl> {
  @Override
  public UserInfoStoreDataSourceImpl get() {
    return newInstance();
  }

  public static UserInfoStoreDataSourceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserInfoStoreDataSourceImpl newInstance() {
    return new UserInfoStoreDataSourceImpl();
  }

  /**
   * The holder delays building the shared factory until create first runs.
   */
  private static final class InstanceHolder {
    static final UserInfoStoreDataSourceImpl_Factory INSTANCE = new UserInfoStoreDataSourceImpl_Factory();
  }
}
