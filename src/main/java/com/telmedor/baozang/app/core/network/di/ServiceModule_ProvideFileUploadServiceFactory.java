/*
 * Builds FileUploadService for Dagger from an OkHttpClient and an Android Context rather than from
 * Retrofit; get() draws one value from each stored provider and hands both to
 * ServiceModule.INSTANCE.provideFileUploadService.
 */
package com.telmedor.baozang.app.core.network.di;

import android.content.Context;

import com.telmedor.baozang.app.core.network.service.FileUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ServiceModule_ProvideFileUploadServiceFactory implements Factory<FileUploadService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  private ServiceModule_ProvideFileUploadServiceFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUploadService get() {
    // Java evaluates arguments left to right, so the client is fetched before the context, and
    // both are fetched again on every call since nothing is cached here.
    return provideFileUploadService(okHttpClientProvider.get(), contextProvider.get());
  }

  public static ServiceModule_ProvideFileUploadServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new ServiceModule_ProvideFileUploadServiceFactory(okHttpClientProvider, contextProvider);
  }

  public static FileUploadService provideFileUploadService(OkHttpClient okHttpClient,
      Context context) {
    // A null result from the module method throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideFileUploadService(okHttpClient, context));
  }
}
