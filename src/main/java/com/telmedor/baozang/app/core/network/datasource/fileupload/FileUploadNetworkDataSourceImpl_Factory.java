/*
 * Builds FileUploadNetworkDataSourceImpl objects for Dagger from two providers, a
 * CommonNetworkDataSource and a FileUploadService, so this data source relies on another data
 * source as well as a service. On each get, both providers are resolved and their results go to
 * newInstance, which calls the two-argument constructor.
 */
package com.telmedor.baozang.app.core.network.datasource.fileupload;

import com.telmedor.baozang.app.core.network.datasource.common.CommonNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.FileUploadService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileUploadNetworkDataSourceImpl_Factory implements Factory<FileUploadNetworkDataSourceImpl> {
  /**
   * Supplies the data source dependency, which comes first in the constructor's parameter list.
   */
  private final Provider<CommonNetworkDataSource> commonNetworkDataSourceProvider;

  private final Provider<FileUploadService> fileUploadServiceProvider;

  private FileUploadNetworkDataSourceImpl_Factory(
      Provider<CommonNetworkDataSource> commonNetworkDataSourceProvider,
      Provider<FileUploadService> fileUploadServiceProvider) {
    this.commonNetworkDataSourceProvider = commonNetworkDataSourceProvider;
    this.fileUploadServiceProvider = fileUploadServiceProvider;
  }

  @Override
  public FileUploadNetworkDataSourceImpl get() {
    // Java evaluates arguments left to right, so the common data source provider is called before
    // the file upload service provider on every call.
    return newInstance(commonNetworkDataSourceProvider.get(), fileUploadServiceProvider.get());
  }

  public static FileUploadNetworkDataSourceImpl_Factory create(
      Provider<CommonNetworkDataSource> commonNetworkDataSourceProvider,
      Provider<FileUploadService> fileUploadServiceProvider) {
    return new FileUploadNetworkDataSourceImpl_Factory(commonNetworkDataSourceProvider, fileUploadServiceProvider);
  }

  /**
   * Parameter order matches the constructor, common data source first and upload service second;
   * swapping them here would not compile because the types differ.
   */
  public static FileUploadNetworkDataSourceImpl newInstance(
      CommonNetworkDataSource commonNetworkDataSource, FileUploadService fileUploadService) {
    return new FileUploadNetworkDataSourceImpl(commonNetworkDataSource, fileUploadService);
  }
}
