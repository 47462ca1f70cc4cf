/*
 * Feeds MiniProgramNetworkDataSourceImpl instances into Dagger. The factory keeps a provider of
 * MiniProgramService. get resolves it at call time and passes the service to the static
 * newInstance, which runs the data source's constructor.
 */
package com.telmedor.baozang.app.core.network.datasource.miniprogram;

import com.telmedor.baozang.app.core.network.service.MiniProgramService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MiniProgramNetworkDataSourceImpl_Factory implements Factory<MiniProgramNetworkDataSourceImpl> {
  private final Provider<MiniProgramService> miniProgramServiceProvider;

  private MiniProgramNetworkDataSourceImpl_Factory(
      Provider<MiniProgramService> miniProgramServiceProvider) {
    this.miniProgramServiceProvider = miniProgramServiceProvider;
  }

  @Override
  public MiniProgramNetworkDataSourceImpl get() {
    // The service is fetched here rather than in the constructor, so building the factory does not
    // build the service.
    return newInstance(miniProgramServiceProvider.get());
  }

  public static MiniProgramNetworkDataSourceImpl_Factory create(
      Provider<MiniProgramService> miniProgramServiceProvider) {
    return new MiniProgramNetworkDataSourceImpl_Factory(miniProgramServiceProvider);
  }

  /**
   * Static, so the same construction can run with a service already in hand and no provider.
   */
  public static MiniProgramNetworkDataSourceImpl newInstance(
      MiniProgramService miniProgramService) {
    return new MiniProgramNetworkDataSourceImpl(miniProgramService);
  }
}
