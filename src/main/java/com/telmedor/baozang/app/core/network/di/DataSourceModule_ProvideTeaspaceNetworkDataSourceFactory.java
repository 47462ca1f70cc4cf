/*
 * Supplies a TeaspaceNetworkDataSource to Dagger from a TeaspaceService. get() resolves the
 * service from the stored provider and calls the static provideTeaspaceNetworkDataSource, which
 * delegates to DataSourceModule.INSTANCE and rejects a null result.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.teaspace.TeaspaceNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.TeaspaceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideTeaspaceNetworkDataSourceFactory implements Factory<TeaspaceNetworkDataSource> {
  /**
   * Stored unresolved; the TeaspaceService is obtained only when get() runs.
   */
  private final Provider<TeaspaceService> teaspaceServiceProvider;

  private DataSourceModule_ProvideTeaspaceNetworkDataSourceFactory(
      Provider<TeaspaceService> teaspaceServiceProvider) {
    this.teaspaceServiceProvider = teaspaceServiceProvider;
  }

  @Override
  public TeaspaceNetworkDataSource get() {
    return provideTeaspaceNetworkDataSource(teaspaceServiceProvider.get());
  }

  public static DataSourceModule_ProvideTeaspaceNetworkDataSourceFactory create(
      Provider<TeaspaceService> teaspaceServiceProvider) {
    return new DataSourceModule_ProvideTeaspaceNetworkDataSourceFactory(teaspaceServiceProvider);
  }

  /**
   * Can be used directly with a resolved service, and it performs the same null check as the get()
   * path.
   */
  public static TeaspaceNetworkDataSource provideTeaspaceNetworkDataSource(
      TeaspaceService teaspaceService) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideTeaspaceNetworkDataSource(teaspaceService));
  }
}
