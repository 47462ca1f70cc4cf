/*
 * Supplies PointsRepository objects through Dagger's Factory interface. The only way in is create,
 * since the constructor is private, and get turns the stored Provider's value into a repository
 * through newInstance.
 */
package com.telmedor.baozang.app.core.data.repository;

import com.telmedor.baozang.app.core.network.datasource.points.PointsNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PointsRepository_Factory implements Factory<PointsRepository> {
  private final Provider<PointsNetworkDataSource> pointsNetworkDataSourceProvider;

  private PointsRepository_Factory(
      Provider<PointsNetworkDataSource> pointsNetworkDataSourceProvider) {
    this.pointsNetworkDataSourceProvider = pointsNetworkDataSourceProvider;
  }

  @Override
  public PointsRepository get() {
    // Each call yields a new repository, built from whatever the Provider returns at that moment.
    return newInstance(pointsNetworkDataSourceProvider.get());
  }

  public static PointsRepository_Factory create(
      Provider<PointsNetworkDataSource> pointsNetworkDataSourceProvider) {
    return new PointsRepository_Factory(pointsNetworkDataSourceProvider);
  }

  public static PointsRepository newInstance(
      PointsNetworkDataSource pointsNetworkDataSource) {
    return new PointsRepository(pointsNetworkDataSource);
  }
}
