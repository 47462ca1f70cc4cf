/*
 * Supplies a CouponNetworkDataSource to Dagger through DataSourceModule's
 * provideCouponNetworkDataSource. get resolves the CouponService provider captured by create and
 * hands the service to the static helper. That helper calls DataSourceModule.INSTANCE and rejects
 * a null return.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.coupon.CouponNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.CouponService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideCouponNetworkDataSourceFactory implements Factory<CouponNetworkDataSource> {
  private final Provider<CouponService> couponServiceProvider;

  private DataSourceModule_ProvideCouponNetworkDataSourceFactory(
      Provider<CouponService> couponServiceProvider) {
    this.couponServiceProvider = couponServiceProvider;
  }

  @Override
  public CouponNetworkDataSource get() {
    return provideCouponNetworkDataSource(couponServiceProvider.get());
  }

  public static DataSourceModule_ProvideCouponNetworkDataSourceFactory create(
      Provider<CouponService> couponServiceProvider) {
    return new DataSourceModule_ProvideCouponNetworkDataSourceFactory(couponServiceProvider);
  }

  /**
   * Static, so the module call can run with a service already available and no provider at all.
   */
  public static CouponNetworkDataSource provideCouponNetworkDataSource(
      CouponService couponService) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideCouponNetworkDataSource(couponService));
  }
}
