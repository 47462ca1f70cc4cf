/*
 * Provides FileUploadServiceImpl objects for Dagger from two providers, one for the OkHttpClient
 * and one for the Android Context, which create stores and each get call reads.
 */
package com.telmedor.baozang.app.core.network.service.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class FileUploadServiceImpl_Factory implements Factory<FileUploadServiceImpl> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  private FileUploadServiceImpl_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUploadServiceImpl get() {
    // Both providers are asked afresh on every call, the client first, and their results pass to
    // newInstance in that order.
    return newInstance(okHttpClientProvider.get(), contextProvider.get());
  }

  public static FileUploadServiceImpl_Factory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new FileUploadServiceImpl_Factory(okHttpClientProvider, contextProvider);
  }

  /**
   * Lets a caller build the service directly when both dependencies are already at hand, without
   * going through a factory.
   */
  public static FileUploadServiceImpl newInstance(OkHttpClient okHttpClient, Context context) {
    return new FileUploadServiceImpl(okHttpClient, context);
  }
}
