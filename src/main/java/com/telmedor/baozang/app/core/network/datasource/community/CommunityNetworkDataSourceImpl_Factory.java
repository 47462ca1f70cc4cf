/*
 * Creates CommunityNetworkDataSourceImpl objects for Dagger's Factory interface: the factory keeps
 * a CommunityService provider from create, and each get resolves it and builds a new data source
 * through newInstance.
 */
package com.telmedor.baozang.app.core.network.datasource.community;

import com.telmedor.baozang.app.core.network.service.CommunityService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommunityNetworkDataSourceImpl_Factory implements Factory<CommunityNetworkDataSourceImpl> {
  /**
   * Set once in the constructor and never reassigned, so every get call draws from the same
   * provider.
   */
  private final Provider<CommunityService> communityServiceProvider;

  private CommunityNetworkDataSourceImpl_Factory(
      Provider<CommunityService> communityServiceProvider) {
    this.communityServiceProvider = communityServiceProvider;
  }

  @Override
  public CommunityNetworkDataSourceImpl get() {
    return newInstance(communityServiceProvider.get());
  }

  public static CommunityNetworkDataSourceImpl_Factory create(
      Provider<CommunityService> communityServiceProvider) {
    return new CommunityNetworkDataSourceImpl_Factory(communityServiceProvider);
  }

  /**
   * Usable on its own when a CommunityService is already in hand, since it skips the provider.
   */
  public static CommunityNetworkDataSourceImpl newInstance(CommunityService communityService) {
    return new CommunityNetworkDataSourceImpl(communityService);
  }
}
