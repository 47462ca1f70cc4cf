/*
 * Supplies JunyaoRepository objects through Dagger's Factory interface: create keeps a Provider of
 * the network data source, and each get call asks that Provider for a data source and passes it to
 * newInstance, which runs the repository constructor.
 */
package com.telmedor.baozang.app.core.data.repository;

import com.telmedor.baozang.app.core.network.datasource.junyao.JunyaoNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class JunyaoRepository_Factory implements Factory<JunyaoRepository> {
  private final Provider<JunyaoNetworkDataSource> junyaoNetworkDataSourceProvider;

  private JunyaoRepository_Factory(
      Provider<JunyaoNetworkDataSource> junyaoNetworkDataSourceProvider) {
    this.junyaoNetworkDataSourceProvider = junyaoNetworkDataSourceProvider;
  }

  @Override
  public JunyaoRepository get() {
    // Builds a fresh repository on every call, since this factory caches nothing.
    return newInstance(junyaoNetworkDataSourceProvider.get());
  }

  public static JunyaoRepository_Factory create(
      Provider<JunyaoNetworkDataSource> junyaoNetworkDataSourceProvider) {
    return new JunyaoRepository_Factory(junyaoNetworkDataSourceProvider);
  }

  public static JunyaoRepository newInstance(JunyaoNetworkDataSource junyaoNetworkDataSource) {
    return new JunyaoRepository(junyaoNetworkDataSource);
  }
}
