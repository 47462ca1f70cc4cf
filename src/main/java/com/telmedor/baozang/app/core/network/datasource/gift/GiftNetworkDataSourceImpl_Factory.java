/*
 * Produces GiftNetworkDataSourceImpl objects for Dagger's Factory interface: the data source is
 * built from a GiftOrderService, which get resolves from the stored provider before passing it to
 * newInstance.
 */
package com.telmedor.baozang.app.core.network.datasource.gift;

import com.telmedor.baozang.app.core.network.service.GiftOrderService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GiftNetworkDataSourceImpl_Factory implements Factory<GiftNetworkDataSourceImpl> {
  /**
   * The only dependency; the gift data source takes an order service, not a service named after
   * gifts alone.
   */
  private final Provider<GiftOrderService> giftOrderServiceProvider;

  private GiftNetworkDataSourceImpl_Factory(
      Provider<GiftOrderService> giftOrderServiceProvider) {
    this.giftOrderServiceProvider = giftOrderServiceProvider;
  }

  @Override
  public GiftNetworkDataSourceImpl get() {
    // Builds a new instance per call rather than returning a shared one.
    return newInstance(giftOrderServiceProvider.get());
  }

  public static GiftNetworkDataSourceImpl_Factory create(
      Provider<GiftOrderService> giftOrderServiceProvider) {
    return new GiftNetworkDataSourceImpl_Factory(giftOrderServiceProvider);
  }

  public static GiftNetworkDataSourceImpl newInstance(GiftOrderService giftOrderService) {
    return new GiftNetworkDataSourceImpl(giftOrderService);
  }
}
