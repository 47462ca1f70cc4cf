/*
 * Builds BannerNetworkDataSourceImpl objects for Dagger's Factory interface: create wraps a
 * BannerService provider, and get pulls a service from that provider and passes it to newInstance,
 * which calls the constructor.
 */
package com.telmedor.baozang.app.core.network.datasource.banner;

import com.telmedor.baozang.app.core.network.service.BannerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BannerNetworkDataSourceImpl_Factory implements Factory<BannerNetworkDataSourceImpl> {
  /**
   * Kept as a provider rather than a resolved service, so the service is asked for only when get
   * runs.
   */
  private final Provider<BannerService> bannerServiceProvider;

  private BannerNetworkDataSourceImpl_Factory(Provider<BannerService> bannerServiceProvider) {
    this.bannerServiceProvider = bannerServiceProvider;
  }

  @Override
  public BannerNetworkDataSourceImpl get() {
    return newInstance(bannerServiceProvider.get());
  }

  public static BannerNetworkDataSourceImpl_Factory create(
      Provider<BannerService> bannerServiceProvider) {
    return new BannerNetworkDataSourceImpl_Factory(bannerServiceProvider);
  }

  public static BannerNetworkDataSourceImpl newInstance(BannerService bannerService) {
    return new BannerNetworkDataSourceImpl(bannerService);
  }
}
