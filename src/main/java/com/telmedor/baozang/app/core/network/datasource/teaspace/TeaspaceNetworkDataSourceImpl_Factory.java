/*
 * Builds TeaspaceNetworkDataSourceImpl objects for Dagger around a TeaspaceService. create wraps a
 * provider in a new factory. get resolves that provider at call time and passes the service to
 * newInstance, which runs the constructor and returns the new data source.
 */
package com.telmedor.baozang.app.core.network.datasource.teaspace;

import com.telmedor.baozang.app.core.network.service.TeaspaceService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TeaspaceNetworkDataSourceImpl_Factory implements Factory<TeaspaceNetworkDataSourceImpl> {
  private final Provider<TeaspaceService> teaspaceServiceProvider;

  private TeaspaceNetworkDataSourceImpl_Factory(
      Provider<TeaspaceService> teaspaceServiceProvider) {
    this.teaspaceServiceProvider = teaspaceServiceProvider;
  }

  @Override
  public TeaspaceNetworkDataSourceImpl get() {
    // Any exception thrown while the provider builds the service propagates out of this call
    // unchanged.
    return newInstance(teaspaceServiceProvider.get());
  }

  public static TeaspaceNetworkDataSourceImpl_Factory create(
      Provider<TeaspaceService> teaspaceServiceProvider) {
    return new TeaspaceNetworkDataSourceImpl_Factory(teaspaceServiceProvider);
  }

  public static TeaspaceNetworkDataSourceImpl newInstance(TeaspaceService teaspaceService) {
    return new TeaspaceNetworkDataSourceImpl(teaspaceService);
  }
}
