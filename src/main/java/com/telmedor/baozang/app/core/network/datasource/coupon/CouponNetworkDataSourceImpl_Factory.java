/*
 * Makes CouponNetworkDataSourceImpl objects for Dagger: create stores a CouponService provider,
 * get asks it for a service, and newInstance passes that service to the constructor.
 */
package com.telmedor.baozang.app.core.network.datasource.coupon;

import com.telmedor.baozang.app.core.network.service.CouponService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponNetworkDataSourceImpl_Factory implements Factory<CouponNetworkDataSourceImpl> {
  private final Provider<CouponService> couponServiceProvider;

  private CouponNetworkDataSourceImpl_Factory(Provider<CouponService> couponServiceProvider) {
    this.couponServiceProvider = couponServiceProvider;
  }

  @Override
  public CouponNetworkDataSourceImpl get() {
    // A fresh data source comes back on every call; this factory keeps no instance of its own.
    return newInstance(couponServiceProvider.get());
  }

  public static CouponNetworkDataSourceImpl_Factory create(
      Provider<CouponService> couponServiceProvider) {
    return new CouponNetworkDataSourceImpl_Factory(couponServiceProvider);
  }

  /**
   * Shared by get and by any caller holding a CouponService, so construction stays in one place.
   */
  public static CouponNetworkDataSourceImpl newInstance(CouponService couponService) {
    return new CouponNetworkDataSourceImpl(couponService);
  }
}
