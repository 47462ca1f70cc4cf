/*
 * Supplies a HuobanNetworkDataSource to Dagger from a HuobanInfoService. get() resolves the
 * service lazily from the stored provider and delegates to the static provideHuobanInfoDataSource,
 * which wraps DataSourceModule.INSTANCE.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.huoban.HuobanNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.HuobanInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideHuobanInfoDataSourceFactory implements Factory<HuobanNetworkDataSource> {
  private final Provider<HuobanInfoService> huobanInfoServiceProvider;

  private DataSourceModule_ProvideHuobanInfoDataSourceFactory(
      Provider<HuobanInfoService> huobanInfoServiceProvider) {
    this.huobanInfoServiceProvider = huobanInfoServiceProvider;
  }

  /**
   * Each call resolves the service anew and asks the module for a data source again; any reuse of
   * instances depends on the provider and the module.
   */
  @Override
  public HuobanNetworkDataSource get() {
    return provideHuobanInfoDataSource(huobanInfoServiceProvider.get());
  }

  public static DataSourceModule_ProvideHuobanInfoDataSourceFactory create(
      Provider<HuobanInfoService> huobanInfoServiceProvider) {
    return new DataSourceModule_ProvideHuobanInfoDataSourceFactory(huobanInfoServiceProvider);
  }

  public static HuobanNetworkDataSource provideHuobanInfoDataSource(
      HuobanInfoService huobanInfoService) {
    // Fails with a NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideHuobanInfoDataSource(huobanInfoService));
  }
}
