/*
 * Creates GoodsNetworkDataSourceImpl objects for Dagger: create stores a GoodsService provider,
 * and get resolves it and calls newInstance, which runs the constructor.
 */
package com.telmedor.baozang.app.core.network.datasource.goods;

import com.telmedor.baozang.app.core.network.service.GoodsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsNetworkDataSourceImpl_Factory implements Factory<GoodsNetworkDataSourceImpl> {
  private final Provider<GoodsService> goodsServiceProvider;

  private GoodsNetworkDataSourceImpl_Factory(Provider<GoodsService> goodsServiceProvider) {
    this.goodsServiceProvider = goodsServiceProvider;
  }

  @Override
  public GoodsNetworkDataSourceImpl get() {
    // Resolution is deferred to this point, so building the factory costs nothing until a data
    // source is needed.
    return newInstance(goodsServiceProvider.get());
  }

  public static GoodsNetworkDataSourceImpl_Factory create(
      Provider<GoodsService> goodsServiceProvider) {
    return new GoodsNetworkDataSourceImpl_Factory(goodsServiceProvider);
  }

  /**
   * Direct construction from a given service, used by get and open to other callers.
   */
  public static GoodsNetworkDataSourceImpl newInstance(GoodsService goodsService) {
    return new GoodsNetworkDataSourceImpl(goodsService);
  }
}
