/*
 * Supplies SearchHistoryDao to the Dagger graph. get() first obtains AppDatabase from its
 * provider, then asks DatabaseModule.provideSearchHistoryDao for the DAO, so the DAO always comes
 * from whichever database the graph supplies.
 */
package com.telmedor.baozang.app.core.database.di;

import com.telmedor.baozang.app.core.database.AppDatabase;
import com.telmedor.baozang.app.core.database.dao.SearchHistoryDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies SearchHistoryDao from the database.
 */
public final class DatabaseModule_ProvideSearchHistoryDaoFactory implements Factory<SearchHistoryDao> {
  private final Provider<AppDatabase> databaseProvider;

  private DatabaseModule_ProvideSearchHistoryDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchHistoryDao get() {
    // Nothing is cached here; each call fetches the database from the provider and calls the
    // module method again.
    return provideSearchHistoryDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideSearchHistoryDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideSearchHistoryDaoFactory(databaseProvider);
  }

  public static SearchHistoryDao provideSearchHistoryDao(AppDatabase database) {
    // A null from the module method makes checkNotNullFromProvides throw rather than return null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSearchHistoryDao(database));
  }
}
