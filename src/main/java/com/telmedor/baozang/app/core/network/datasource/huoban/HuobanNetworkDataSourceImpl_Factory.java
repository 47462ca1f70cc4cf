/*
 * Supplies HuobanNetworkDataSourceImpl objects to Dagger, each built around a HuobanInfoService
 * taken from a provider. Callers get the factory only through create. Each get call then asks the
 * provider for a service and passes it to newInstance, which constructs a new data source every
 * time.
 */
package com.telmedor.baozang.app.core.network.datasource.huoban;

import com.telmedor.baozang.app.core.network.service.HuobanInfoService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanNetworkDataSourceImpl_Factory implements Factory<HuobanNetworkDataSourceImpl> {
  private final Provider<HuobanInfoService> huobanInfoServiceProvider;

  private HuobanNetworkDataSourceImpl_Factory(Provider<HuobanInfoService> huobanInfoServiceProvider) {
    this.huobanInfoServiceProvider = huobanInfoServiceProvider;
  }

  @Override
  public HuobanNetworkDataSourceImpl get() {
    // The provider is queried on every call, so whether the service is shared depends on how the
    // service itself is bound.
    return newInstance(huobanInfoServiceProvider.get());
  }

  public static HuobanNetworkDataSourceImpl_Factory create(
      Provider<HuobanInfoService> huobanInfoServiceProvider) {
    return new HuobanNetworkDataSourceImpl_Factory(huobanInfoServiceProvider);
  }

  public static HuobanNetworkDataSourceImpl newInstance(HuobanInfoService huobanInfoService) {
    return new HuobanNetworkDataSourceImpl(huobanInfoService);
  }
}
