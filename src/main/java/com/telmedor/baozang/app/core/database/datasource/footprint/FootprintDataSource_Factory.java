/*
 * Supplies FootprintDataSource instances to Dagger. create stores a provider of FootprintDao; each
 * get call asks that provider for a DAO and passes it to newInstance, which builds a new data
 * source around it.
 */
package com.telmedor.baozang.app.core.database.datasource.footprint;

import com.telmedor.baozang.app.core.database.dao.FootprintDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FootprintDataSource_Factory implements Factory<FootprintDataSource> {
  /**
   * Held as a provider rather than a DAO, so the DAO is fetched only when get runs.
   */
  private final Provider<FootprintDao> footprintDaoProvider;

  private FootprintDataSource_Factory(Provider<FootprintDao> footprintDaoProvider) {
    this.footprintDaoProvider = footprintDaoProvider;
  }

  @Override
  public FootprintDataSource get() {
    return newInstance(footprintDaoProvider.get());
  }

  public static FootprintDataSource_Factory create(Provider<FootprintDao> footprintDaoProvider) {
    return new FootprintDataSource_Factory(footprintDaoProvider);
  }

  public static FootprintDataSource newInstance(FootprintDao footprintDao) {
    return new FootprintDataSource(footprintDao);
  }
}
