/*
 * Supplies MiniProgramRepository objects through Dagger's Factory interface, pairing one stored
 * Provider with a static builder. get pulls a data source from the Provider and forwards it to
 * newInstance.
 */
package com.telmedor.baozang.app.core.data.repository;

import com.telmedor.baozang.app.core.network.datasource.miniprogram.MiniProgramNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MiniProgramRepository_Factory implements Factory<MiniProgramRepository> {
  private final Provider<MiniProgramNetworkDataSource> miniProgramNetworkDataSourceProvider;

  private MiniProgramRepository_Factory(
      Provider<MiniProgramNetworkDataSource> miniProgramNetworkDataSourceProvider) {
    this.miniProgramNetworkDataSourceProvider = miniProgramNetworkDataSourceProvider;
  }

  @Override
  public MiniProgramRepository get() {
    return newInstance(miniProgramNetworkDataSourceProvider.get());
  }

  public static MiniProgramRepository_Factory create(
      Provider<MiniProgramNetworkDataSource> miniProgramNetworkDataSourceProvider) {
    // The Provider is only stored here, not called, so no data source is obtained until get runs.
    return new MiniProgramRepository_Factory(miniProgramNetworkDataSourceProvider);
  }

  /**
   * Static, so code that already holds a data source can build the repository without any
   * Provider.
   */
  public static MiniProgramRepository newInstance(
      MiniProgramNetworkDataSource miniProgramNetworkDataSource) {
    return new MiniProgramRepository(miniProgramNetworkDataSource);
  }
}
