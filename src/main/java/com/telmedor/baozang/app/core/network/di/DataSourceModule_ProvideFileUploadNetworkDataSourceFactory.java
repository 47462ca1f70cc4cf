/*
 * Supplies a FileUploadNetworkDataSource to Dagger. get() resolves a CommonNetworkDataSource and a
 * FileUploadService from the two stored providers. It then hands them to the static provide
 * method, which calls DataSourceModule.INSTANCE and rejects a null result. The constructor is
 * private, so create() is the only way to build the factory.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.common.CommonNetworkDataSource;
import com.telmedor.baozang.app.core.network.datasource.fileupload.FileUploadNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.FileUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideFileUploadNetworkDataSourceFactory implements Factory<FileUploadNetworkDataSource> {
  private final Provider<CommonNetworkDataSource> commonNetworkDataSourceProvider;

  private final Provider<FileUploadService> fileUploadServiceProvider;

  private DataSourceModule_ProvideFileUploadNetworkDataSourceFactory(
      Provider<CommonNetworkDataSource> commonNetworkDataSourceProvider,
      Provider<FileUploadService> fileUploadServiceProvider) {
    this.commonNetworkDataSourceProvider = commonNetworkDataSourceProvider;
    this.fileUploadServiceProvider = fileUploadServiceProvider;
  }

  @Override
  public FileUploadNetworkDataSource get() {
    // Java evaluates arguments left to right, so the common data source is resolved before the
    // upload service. Nothing is cached here, so each call asks both providers and the module
    // again.
    return provideFileUploadNetworkDataSource(commonNetworkDataSourceProvider.get(), fileUploadServiceProvider.get());
  }

  public static DataSourceModule_ProvideFileUploadNetworkDataSourceFactory create(
      Provider<CommonNetworkDataSource> commonNetworkDataSourceProvider,
      Provider<FileUploadService> fileUploadServiceProvider) {
    return new DataSourceModule_ProvideFileUploadNetworkDataSourceFactory(commonNetworkDataSourceProvider, fileUploadServiceProvider);
  }

  public static FileUploadNetworkDataSource provideFileUploadNetworkDataSource(
      CommonNetworkDataSource commonNetworkDataSource, FileUploadService fileUploadService) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null data source never reaches the caller.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideFileUploadNetworkDataSource(commonNetworkDataSource, fileUploadService));
  }
}
