/*
 * Supplies FootprintDao to Dagger from an AppDatabase. get resolves the database from the stored
 * provider, then provideFootprintDao delegates to the module's INSTANCE and rejects a null result.
 */
package com.telmedor.baozang.app.core.database.di;

import com.telmedor.baozang.app.core.database.AppDatabase;
import com.telmedor.baozang.app.core.database.dao.FootprintDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideFootprintDaoFactory implements Factory<FootprintDao> {
  private final Provider<AppDatabase> databaseProvider;

  private DatabaseModule_ProvideFootprintDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FootprintDao get() {
    return provideFootprintDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideFootprintDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideFootprintDaoFactory(databaseProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so a missing DAO fails here rather
   * than later, where it is used.
   */
  public static FootprintDao provideFootprintDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFootprintDao(database));
  }
}
