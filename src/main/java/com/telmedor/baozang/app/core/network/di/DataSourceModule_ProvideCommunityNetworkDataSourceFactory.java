/*
 * Gives Dagger a CommunityNetworkDataSource built by DataSourceModule's
 * provideCommunityNetworkDataSource. The factory keeps a CommunityService provider. Each get call
 * resolves it and passes the service to a static method that calls DataSourceModule.INSTANCE and
 * checks the result for null before returning it.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.community.CommunityNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.CommunityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideCommunityNetworkDataSourceFactory implements Factory<CommunityNetworkDataSource> {
  private final Provider<CommunityService> communityServiceProvider;

  private DataSourceModule_ProvideCommunityNetworkDataSourceFactory(
      Provider<CommunityService> communityServiceProvider) {
    this.communityServiceProvider = communityServiceProvider;
  }

  @Override
  public CommunityNetworkDataSource get() {
    return provideCommunityNetworkDataSource(communityServiceProvider.get());
  }

  public static DataSourceModule_ProvideCommunityNetworkDataSourceFactory create(
      Provider<CommunityService> communityServiceProvider) {
    return new DataSourceModule_ProvideCommunityNetworkDataSourceFactory(communityServiceProvider);
  }

  public static CommunityNetworkDataSource provideCommunityNetworkDataSource(
      CommunityService communityService) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideCommunityNetworkDataSource(communityService));
  }
}
