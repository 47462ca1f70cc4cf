/*
 * Supplies a CommonNetworkDataSource to Dagger by delegating to provideCommonNetworkDataSource on
 * DataSourceModule.INSTANCE. create captures a CommonService provider. get resolves it when called
 * and passes the service to the static helper, which forwards it to the module and throws if the
 * module returns null.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.common.CommonNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.CommonService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideCommonNetworkDataSourceFactory implements Factory<CommonNetworkDataSource> {
  private final Provider<CommonService> commonServiceProvider;

  private DataSourceModule_ProvideCommonNetworkDataSourceFactory(
      Provider<CommonService> commonServiceProvider) {
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public CommonNetworkDataSource get() {
    // The service is resolved only now, so creating the factory does not build it.
    return provideCommonNetworkDataSource(commonServiceProvider.get());
  }

  public static DataSourceModule_ProvideCommonNetworkDataSourceFactory create(
      Provider<CommonService> commonServiceProvider) {
    return new DataSourceModule_ProvideCommonNetworkDataSourceFactory(commonServiceProvider);
  }

  public static CommonNetworkDataSource provideCommonNetworkDataSource(
      CommonService commonService) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideCommonNetworkDataSource(commonService));
  }
}
