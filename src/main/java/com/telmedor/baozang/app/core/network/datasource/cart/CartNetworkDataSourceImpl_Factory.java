/*
 * Produces CartNetworkDataSourceImpl objects for Dagger: create stores a CartService provider, and
 * get resolves that provider and forwards the service to the constructor through newInstance.
 */
package com.telmedor.baozang.app.core.network.datasource.cart;

import com.telmedor.baozang.app.core.network.service.CartService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CartNetworkDataSourceImpl_Factory implements Factory<CartNetworkDataSourceImpl> {
  private final Provider<CartService> cartServiceProvider;

  private CartNetworkDataSourceImpl_Factory(Provider<CartService> cartServiceProvider) {
    this.cartServiceProvider = cartServiceProvider;
  }

  @Override
  public CartNetworkDataSourceImpl get() {
    // The provider is read at call time rather than in the constructor, so each data source gets
    // whatever the provider returns at that moment.
    return newInstance(cartServiceProvider.get());
  }

  public static CartNetworkDataSourceImpl_Factory create(
      Provider<CartService> cartServiceProvider) {
    return new CartNetworkDataSourceImpl_Factory(cartServiceProvider);
  }

  public static CartNetworkDataSourceImpl newInstance(CartService cartService) {
    return new CartNetworkDataSourceImpl(cartService);
  }
}
