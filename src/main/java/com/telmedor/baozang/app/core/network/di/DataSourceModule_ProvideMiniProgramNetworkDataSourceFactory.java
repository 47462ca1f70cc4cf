/*
 * Supplies a MiniProgramNetworkDataSource to Dagger. get() takes a MiniProgramService from its
 * provider and builds the data source through DataSourceModule.INSTANCE. Control runs from get()
 * to the static provide method to the module, and the result is null-checked before it is
 * returned.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.miniprogram.MiniProgramNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.MiniProgramService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideMiniProgramNetworkDataSourceFactory implements Factory<MiniProgramNetworkDataSource> {
  private final Provider<MiniProgramService> miniProgramServiceProvider;

  private DataSourceModule_ProvideMiniProgramNetworkDataSourceFactory(
      Provider<MiniProgramService> miniProgramServiceProvider) {
    this.miniProgramServiceProvider = miniProgramServiceProvider;
  }

  @Override
  public MiniProgramNetworkDataSource get() {
    return provideMiniProgramNetworkDataSource(miniProgramServiceProvider.get());
  }

  public static DataSourceModule_ProvideMiniProgramNetworkDataSourceFactory create(
      Provider<MiniProgramService> miniProgramServiceProvider) {
    return new DataSourceModule_ProvideMiniProgramNetworkDataSourceFactory(miniProgramServiceProvider);
  }

  /**
   * Public and static, so code that already holds a MiniProgramService can build the data source
   * without going through a provider.
   */
  public static MiniProgramNetworkDataSource provideMiniProgramNetworkDataSource(
      MiniProgramService miniProgramService) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideMiniProgramNetworkDataSource(miniProgramService));
  }
}
