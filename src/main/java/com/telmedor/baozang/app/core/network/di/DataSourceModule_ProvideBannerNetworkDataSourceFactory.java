/*
 * Produces a BannerNetworkDataSource for Dagger through DataSourceModule's
 * provideBannerNetworkDataSource. A BannerService provider is captured by create. Each get call
 * resolves it and passes the service to the static helper, which calls DataSourceModule.INSTANCE
 * and verifies the result is not null.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.banner.BannerNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.BannerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideBannerNetworkDataSourceFactory implements Factory<BannerNetworkDataSource> {
  private final Provider<BannerService> bannerServiceProvider;

  private DataSourceModule_ProvideBannerNetworkDataSourceFactory(
      Provider<BannerService> bannerServiceProvider) {
    this.bannerServiceProvider = bannerServiceProvider;
  }

  @Override
  public BannerNetworkDataSource get() {
    return provideBannerNetworkDataSource(bannerServiceProvider.get());
  }

  public static DataSourceModule_ProvideBannerNetworkDataSourceFactory create(
      Provider<BannerService> bannerServiceProvider) {
    return new DataSourceModule_ProvideBannerNetworkDataSourceFactory(bannerServiceProvider);
  }

  public static BannerNetworkDataSource provideBannerNetworkDataSource(
      BannerService bannerService) {
    // The concrete type returned is chosen by the module method; this factory sees only the
    // interface type.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideBannerNetworkDataSource(bannerService));
  }
}
