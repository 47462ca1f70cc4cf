/*
 * Supplies AuthStoreDataSourceImpl, which takes no dependencies: create returns one shared
 * factory, yet each get call still builds a new instance.
 */
package com.telmedor.baozang.app.core.datastore.datasource.auth;

import dagger.internal.Factory;

public final class AuthStoreDataSourceImpl_Factory implements Factory<AuthStoreDataSourceImpl> {
  @Override
  public AuthStoreDataSourceImpl get() {
    return newInstance();
  }

  public static AuthStoreDataSourceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthStoreDataSourceImpl newInstance() {
    return new AuthStoreDataSourceImpl();
  }

  /**
   * Its factory is created once, on first access, through the JVM's class initialization.
   */
  private static final class InstanceHolder {
    static final AuthStoreDataSourceImpl_Factory INSTANCE = new AuthStoreDataSourceImpl_Factory();
  }
}
