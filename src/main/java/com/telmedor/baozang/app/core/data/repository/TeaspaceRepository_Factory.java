/*
 * Supplies TeaspaceRepository objects through Dagger's Factory interface. create stores a Provider
 * of the network data source, and get resolves it and builds the repository through newInstance.
 */
package com.telmedor.baozang.app.core.data.repository;

import com.telmedor.baozang.app.core.network.datasource.teaspace.TeaspaceNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TeaspaceRepository_Factory implements Factory<TeaspaceRepository> {
  private final Provider<TeaspaceNetworkDataSource> teaspaceNetworkDataSourceProvider;

  private TeaspaceRepository_Factory(
      Provider<TeaspaceNetworkDataSource> teaspaceNetworkDataSourceProvider) {
    this.teaspaceNetworkDataSourceProvider = teaspaceNetworkDataSourceProvider;
  }

  @Override
  public TeaspaceRepository get() {
    return newInstance(teaspaceNetworkDataSourceProvider.get());
  }

  public static TeaspaceRepository_Factory create(
      Provider<TeaspaceNetworkDataSource> teaspaceNetworkDataSourceProvider) {
    return new TeaspaceRepository_Factory(teaspaceNetworkDataSourceProvider);
  }

  /**
   * Static, so a repository can be built directly from a data source without going through a
   * Provider.
   */
  public static TeaspaceRepository newInstance(
      TeaspaceNetworkDataSource teaspaceNetworkDataSource) {
    return new TeaspaceRepository(teaspaceNetworkDataSource);
  }
}
