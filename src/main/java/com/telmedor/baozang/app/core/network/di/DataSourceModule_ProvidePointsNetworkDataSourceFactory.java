/*
 * Supplies a PointsNetworkDataSource to Dagger. The factory is built only through create() and
 * keeps a PointsService provider. get() resolves that provider before building the data source
 * through DataSourceModule.INSTANCE.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.points.PointsNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.PointsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvidePointsNetworkDataSourceFactory implements Factory<PointsNetworkDataSource> {
  private final Provider<PointsService> pointsServiceProvider;

  private DataSourceModule_ProvidePointsNetworkDataSourceFactory(
      Provider<PointsService> pointsServiceProvider) {
    this.pointsServiceProvider = pointsServiceProvider;
  }

  @Override
  public PointsNetworkDataSource get() {
    // The provider is asked on each call, so any reuse of the service depends on how that provider
    // is bound.
    return providePointsNetworkDataSource(pointsServiceProvider.get());
  }

  public static DataSourceModule_ProvidePointsNetworkDataSourceFactory create(
      Provider<PointsService> pointsServiceProvider) {
    return new DataSourceModule_ProvidePointsNetworkDataSourceFactory(pointsServiceProvider);
  }

  public static PointsNetworkDataSource providePointsNetworkDataSource(
      PointsService pointsService) {
    // A null module result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.providePointsNetworkDataSource(pointsService));
  }
}
