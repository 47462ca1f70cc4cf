/*
 * Supplies HuobanStoreDataSourceImpl, which takes no arguments: create always returns the same
 * factory, while every get call constructs a fresh instance.
 */
package com.telmedor.baozang.app.core.datastore.datasource.huoban;

import dagger.internal.Factory;

public final class HuobanStoreDataSourceImpl_Factory implements Factory<HuobanStoreDataSourceImpl> {
  @Override
  public HuobanStoreDataSourceImpl get() {
    return newInstance();
  }

  public static HuobanStoreDataSourceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HuobanStoreDataSourceImpl newInstance() {
    return new HuobanStoreDataSourceImpl();
  }

  /**
   * Initialized once, the first time create touches this holder class.
   */
  private static final class InstanceHolder {
    static final HuobanStoreDataSourceImpl_Factory INSTANCE = new HuobanStoreDataSourceImpl_Factory();
  }
}
