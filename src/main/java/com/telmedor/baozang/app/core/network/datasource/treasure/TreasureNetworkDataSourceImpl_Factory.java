/*
 * Supplies TreasureNetworkDataSourceImpl instances to Dagger, each constructed with a
 * TreasureService. The provider passed to create is stored once. Every get call resolves it again
 * and routes the result through newInstance, so repeated calls build separate data source objects.
 */
package com.telmedor.baozang.app.core.network.datasource.treasure;

import com.telmedor.baozang.app.core.network.service.TreasureService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TreasureNetworkDataSourceImpl_Factory implements Factory<TreasureNetworkDataSourceImpl> {
  private final Provider<TreasureService> treasureServiceProvider;

  private TreasureNetworkDataSourceImpl_Factory(
      Provider<TreasureService> treasureServiceProvider) {
    this.treasureServiceProvider = treasureServiceProvider;
  }

  @Override
  public TreasureNetworkDataSourceImpl get() {
    return newInstance(treasureServiceProvider.get());
  }

  public static TreasureNetworkDataSourceImpl_Factory create(
      Provider<TreasureService> treasureServiceProvider) {
    return new TreasureNetworkDataSourceImpl_Factory(treasureServiceProvider);
  }

  public static TreasureNetworkDataSourceImpl newInstance(TreasureService treasureService) {
    // Usable directly with an existing service, bypassing the provider lookup.
    return new TreasureNetworkDataSourceImpl(treasureService);
  }
}
