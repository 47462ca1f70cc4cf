/*
 * Supplies a UserInfoNetworkDataSource to Dagger. get() resolves a UserInfoService from the stored
 * provider and hands it to the static provide method, which calls DataSourceModule.INSTANCE and
 * throws if the result is null.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.userinfo.UserInfoNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.UserInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideUserInfoNetworkDataSourceFactory implements Factory<UserInfoNetworkDataSource> {
  private final Provider<UserInfoService> userInfoServiceProvider;

  private DataSourceModule_ProvideUserInfoNetworkDataSourceFactory(
      Provider<UserInfoService> userInfoServiceProvider) {
    this.userInfoServiceProvider = userInfoServiceProvider;
  }

  @Override
  public UserInfoNetworkDataSource get() {
    // Resolves the service on every call; this class keeps no instance between calls.
    return provideUserInfoNetworkDataSource(userInfoServiceProvider.get());
  }

  public static DataSourceModule_ProvideUserInfoNetworkDataSourceFactory create(
      Provider<UserInfoService> userInfoServiceProvider) {
    // This is the only way to build the factory, since the constructor is private.
    return new DataSourceModule_ProvideUserInfoNetworkDataSourceFactory(userInfoServiceProvider);
  }

  public static UserInfoNetworkDataSource provideUserInfoNetworkDataSource(
      UserInfoService userInfoService) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideUserInfoNetworkDataSource(userInfoService));
  }
}
