/*
 * Yields CommonNetworkDataSourceImpl objects for Dagger from a stored CommonService provider; get
 * resolves the service, and newInstance calls the constructor with it.
 */
package com.telmedor.baozang.app.core.network.datasource.common;

import com.telmedor.baozang.app.core.network.service.CommonService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommonNetworkDataSourceImpl_Factory implements Factory<CommonNetworkDataSourceImpl> {
  private final Provider<CommonService> commonServiceProvider;

  private CommonNetworkDataSourceImpl_Factory(Provider<CommonService> commonServiceProvider) {
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public CommonNetworkDataSourceImpl get() {
    return newInstance(commonServiceProvider.get());
  }

  /**
   * Wraps the provider without calling it, so no service is resolved until get runs.
   */
  public static CommonNetworkDataSourceImpl_Factory create(
      Provider<CommonService> commonServiceProvider) {
    return new CommonNetworkDataSourceImpl_Factory(commonServiceProvider);
  }

  /**
   * Builds the data source straight from an already available service, with no provider involved.
   */
  public static CommonNetworkDataSourceImpl newInstance(CommonService commonService) {
    return new CommonNetworkDataSourceImpl(commonService);
  }
}
