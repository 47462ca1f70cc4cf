/*
 * Supplies SearchHistoryDataSource instances to Dagger by pairing a provider of SearchHistoryDao
 * with the data source constructor. create captures the provider, and each get call resolves a DAO
 * from it and passes it to newInstance.
 */
package com.telmedor.baozang.app.core.database.datasource.searchhistory;

import com.telmedor.baozang.app.core.database.dao.SearchHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchHistoryDataSource_Factory implements Factory<SearchHistoryDataSource> {
  private final Provider<SearchHistoryDao> searchHistoryDaoProvider;

  private SearchHistoryDataSource_Factory(Provider<SearchHistoryDao> searchHistoryDaoProvider) {
    this.searchHistoryDaoProvider = searchHistoryDaoProvider;
  }

  /**
   * Each call constructs a new SearchHistoryDataSource; this factory caches no instance.
   */
  @Override
  public SearchHistoryDataSource get() {
    return newInstance(searchHistoryDaoProvider.get());
  }

  public static SearchHistoryDataSource_Factory create(
      Provider<SearchHistoryDao> searchHistoryDaoProvider) {
    return new SearchHistoryDataSource_Factory(searchHistoryDaoProvider);
  }

  public static SearchHistoryDataSource newInstance(SearchHistoryDao searchHistoryDao) {
    return new SearchHistoryDataSource(searchHistoryDao);
  }
}
