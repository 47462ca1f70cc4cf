/*
 * Creates JunyaoNetworkDataSourceImpl objects for Dagger, each wrapping a JunyaoService read from
 * a stored provider. The private constructor leaves create as the only way to obtain a factory.
 * get then resolves the service and delegates to newInstance.
 */
package com.telmedor.baozang.app.core.network.datasource.junyao;

import com.telmedor.baozang.app.core.network.service.JunyaoService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class JunyaoNetworkDataSourceImpl_Factory implements Factory<JunyaoNetworkDataSourceImpl> {
  private final Provider<JunyaoService> junyaoServiceProvider;

  private JunyaoNetworkDataSourceImpl_Factory(Provider<JunyaoService> junyaoServiceProvider) {
    this.junyaoServiceProvider = junyaoServiceProvider;
  }

  @Override
  public JunyaoNetworkDataSourceImpl get() {
    return newInstance(junyaoServiceProvider.get());
  }

  public static JunyaoNetworkDataSourceImpl_Factory create(
      Provider<JunyaoService> junyaoServiceProvider) {
    return new JunyaoNetworkDataSourceImpl_Factory(junyaoServiceProvider);
  }

  public static JunyaoNetworkDataSourceImpl newInstance(JunyaoService junyaoService) {
    // Every call constructs a new object, so two get calls never return the same data source.
    return new JunyaoNetworkDataSourceImpl(junyaoService);
  }
}
