/*
 * Supplies a JunyaoNetworkDataSource to Dagger. create() stores a JunyaoService provider, and
 * get() resolves it and routes the service through the static provide method to
 * DataSourceModule.INSTANCE.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.junyao.JunyaoNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.JunyaoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideJunyaoNetworkDataSourceFactory implements Factory<JunyaoNetworkDataSource> {
  /**
   * Held unresolved, so the service is requested only when get() is called, not when the factory
   * is built.
   */
  private final Provider<JunyaoService> junyaoServiceProvider;

  private DataSourceModule_ProvideJunyaoNetworkDataSourceFactory(
      Provider<JunyaoService> junyaoServiceProvider) {
    this.junyaoServiceProvider = junyaoServiceProvider;
  }

  @Override
  public JunyaoNetworkDataSource get() {
    return provideJunyaoNetworkDataSource(junyaoServiceProvider.get());
  }

  public static DataSourceModule_ProvideJunyaoNetworkDataSourceFactory create(
      Provider<JunyaoService> junyaoServiceProvider) {
    return new DataSourceModule_ProvideJunyaoNetworkDataSourceFactory(junyaoServiceProvider);
  }

  public static JunyaoNetworkDataSource provideJunyaoNetworkDataSource(
      JunyaoService junyaoService) {
    // Null results from the module are rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideJunyaoNetworkDataSource(junyaoService));
  }
}
