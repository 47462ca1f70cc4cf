/*
 * Supplies TreasureRepository objects through Dagger's Factory interface. create stores a Provider
 * of the network data source, and get resolves it and builds the repository through newInstance.
 */
package com.telmedor.baozang.app.core.data.repository;

import com.telmedor.baozang.app.core.network.datasource.treasure.TreasureNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TreasureRepository_Factory implements Factory<TreasureRepository> {
  private final Provider<TreasureNetworkDataSource> treasureNetworkDataSourceProvider;

  private TreasureRepository_Factory(
      Provider<TreasureNetworkDataSource> treasureNetworkDataSourceProvider) {
    this.treasureNetworkDataSourceProvider = treasureNetworkDataSourceProvider;
  }

  @Override
  public TreasureRepository get() {
    // Nothing is cached, so each call produces a separate repository from the Provider's current
    // value.
    return newInstance(treasureNetworkDataSourceProvider.get());
  }

  public static TreasureRepository_Factory create(
      Provider<TreasureNetworkDataSource> treasureNetworkDataSourceProvider) {
    return new TreasureRepository_Factory(treasureNetworkDataSourceProvider);
  }

  public static TreasureRepository newInstance(
      TreasureNetworkDataSource treasureNetworkDataSource) {
    return new TreasureRepository(treasureNetworkDataSource);
  }
}
