/*
 * Supplies SearchHistoryRepository objects through Dagger's Factory interface, backed by a
 * SearchHistoryDataSource from the database layer rather than a network source. get resolves the
 * stored Provider and passes the result to newInstance.
 */
package com.telmedor.baozang.app.core.data.repository;

import com.telmedor.baozang.app.core.database.datasource.searchhistory.SearchHistoryDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchHistoryRepository_Factory implements Factory<SearchHistoryRepository> {
  private final Provider<SearchHistoryDataSource> searchHistoryDataSourceProvider;

  private SearchHistoryRepository_Factory(
      Provider<SearchHistoryDataSource> searchHistoryDataSourceProvider) {
    this.searchHistoryDataSourceProvider = searchHistoryDataSourceProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    // The Provider is consulted on each call, so the data source is not fixed when create runs.
    return newInstance(searchHistoryDataSourceProvider.get());
  }

  public static SearchHistoryRepository_Factory create(
      Provider<SearchHistoryDataSource> searchHistoryDataSourceProvider) {
    return new SearchHistoryRepository_Factory(searchHistoryDataSourceProvider);
  }

  public static SearchHistoryRepository newInstance(
      SearchHistoryDataSource searchHistoryDataSource) {
    return new SearchHistoryRepository(searchHistoryDataSource);
  }
}
