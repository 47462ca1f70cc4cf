/*
 * Supplies a TreasureNetworkDataSource to Dagger. get() takes a TreasureService from the field
 * named orderServiceProvider and builds the result through
 * DataSourceModule.INSTANCE.provideTreasureOrderNetworkDataSource.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.treasure.TreasureNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.TreasureService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideTreasureOrderNetworkDataSourceFactory implements Factory<TreasureNetworkDataSource> {
  /**
   * Holds a provider of TreasureService, the only dependency this factory resolves, even though
   * the field is named orderServiceProvider.
   */
  private final Provider<TreasureService> orderServiceProvider;

  private DataSourceModule_ProvideTreasureOrderNetworkDataSourceFactory(
      Provider<TreasureService> orderServiceProvider) {
    this.orderServiceProvider = orderServiceProvider;
  }

  @Override
  public TreasureNetworkDataSource get() {
    return provideTreasureOrderNetworkDataSource(orderServiceProvider.get());
  }

  public static DataSourceModule_ProvideTreasureOrderNetworkDataSourceFactory create(
      Provider<TreasureService> orderServiceProvider) {
    return new DataSourceModule_ProvideTreasureOrderNetworkDataSourceFactory(orderServiceProvider);
  }

  public static TreasureNetworkDataSource provideTreasureOrderNetworkDataSource(
      TreasureService orderService) {
    // The module result is null-checked, so a null surfaces as a NullPointerException here rather
    // than later.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideTreasureOrderNetworkDataSource(orderService));
  }
}
