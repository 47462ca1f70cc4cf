/*
 * Supplies IMMessageDataSource instances to Dagger: get asks the stored IMMessageDao provider for
 * a DAO and hands it to newInstance, which builds a new data source on every call.
 */
package com.telmedor.baozang.app.core.database.datasource.immessage;

import com.telmedor.baozang.app.core.database.dao.IMMessageDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IMMessageDataSource_Factory implements Factory<IMMessageDataSource> {
  private final Provider<IMMessageDao> messageDaoProvider;

  private IMMessageDataSource_Factory(Provider<IMMessageDao> messageDaoProvider) {
    this.messageDaoProvider = messageDaoProvider;
  }

  @Override
  public IMMessageDataSource get() {
    return newInstance(messageDaoProvider.get());
  }

  public static IMMessageDataSource_Factory create(Provider<IMMessageDao> messageDaoProvider) {
    return new IMMessageDataSource_Factory(messageDaoProvider);
  }

  /**
   * Lets callers that already hold a DAO build the data source without going through a provider.
   */
  public static IMMessageDataSource newInstance(IMMessageDao messageDao) {
    return new IMMessageDataSource(messageDao);
  }
}
