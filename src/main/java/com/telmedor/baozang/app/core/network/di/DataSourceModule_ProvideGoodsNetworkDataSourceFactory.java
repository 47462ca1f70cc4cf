/*
 * Supplies a GoodsNetworkDataSource to Dagger. Each call to get() takes a GoodsService from the
 * stored provider and builds the result through DataSourceModule.INSTANCE; this class does no
 * caching.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.goods.GoodsNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.GoodsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideGoodsNetworkDataSourceFactory implements Factory<GoodsNetworkDataSource> {
  private final Provider<GoodsService> goodsServiceProvider;

  private DataSourceModule_ProvideGoodsNetworkDataSourceFactory(
      Provider<GoodsService> goodsServiceProvider) {
    this.goodsServiceProvider = goodsServiceProvider;
  }

  @Override
  public GoodsNetworkDataSource get() {
    return provideGoodsNetworkDataSource(goodsServiceProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory. The provider is
   * stored, not resolved, until get() runs.
   */
  public static DataSourceModule_ProvideGoodsNetworkDataSourceFactory create(
      Provider<GoodsService> goodsServiceProvider) {
    return new DataSourceModule_ProvideGoodsNetworkDataSourceFactory(goodsServiceProvider);
  }

  public static GoodsNetworkDataSource provideGoodsNetworkDataSource(GoodsService goodsService) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideGoodsNetworkDataSource(goodsService));
  }
}
