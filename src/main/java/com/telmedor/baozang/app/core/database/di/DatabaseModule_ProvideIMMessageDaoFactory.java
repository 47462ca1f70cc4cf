/*
 * Supplies IMMessageDao to Dagger: get resolves an AppDatabase from the stored provider and passes
 * it to provideIMMessageDao, which asks DatabaseModule.INSTANCE for the DAO.
 */
package com.telmedor.baozang.app.core.database.di;

import com.telmedor.baozang.app.core.database.AppDatabase;
import com.telmedor.baozang.app.core.database.dao.IMMessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideIMMessageDaoFactory implements Factory<IMMessageDao> {
  private final Provider<AppDatabase> databaseProvider;

  private DatabaseModule_ProvideIMMessageDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public IMMessageDao get() {
    return provideIMMessageDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideIMMessageDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideIMMessageDaoFactory(databaseProvider);
  }

  public static IMMessageDao provideIMMessageDao(AppDatabase database) {
    // checkNotNullFromProvides throws on a null module result, so a null DAO fails at provision
    // time instead of being handed to callers.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideIMMessageDao(database));
  }
}
