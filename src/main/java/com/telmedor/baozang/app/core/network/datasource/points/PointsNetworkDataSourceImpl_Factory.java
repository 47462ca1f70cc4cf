/*
 * Supplies PointsNetworkDataSourceImpl instances to Dagger. The factory stores a provider of
 * PointsService obtained through create. Each get call resolves that provider and forwards the
 * service to newInstance, which constructs a new data source.
 */
package com.telmedor.baozang.app.core.network.datasource.points;

import com.telmedor.baozang.app.core.network.service.PointsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PointsNetworkDataSourceImpl_Factory implements Factory<PointsNetworkDataSourceImpl> {
  private final Provider<PointsService> pointsServiceProvider;

  private PointsNetworkDataSourceImpl_Factory(Provider<PointsService> pointsServiceProvider) {
    this.pointsServiceProvider = pointsServiceProvider;
  }

  @Override
  public PointsNetworkDataSourceImpl get() {
    return newInstance(pointsServiceProvider.get());
  }

  public static PointsNetworkDataSourceImpl_Factory create(
      Provider<PointsService> pointsServiceProvider) {
    return new PointsNetworkDataSourceImpl_Factory(pointsServiceProvider);
  }

  public static PointsNetworkDataSourceImpl newInstance(PointsService pointsService) {
    // Returns a distinct object per call, so any reuse has to come from how this binding is
    // scoped.
    return new PointsNetworkDataSourceImpl(pointsService);
  }
}
