/*
 * Supplies the OkHttpClient returned by NetworkModule.INSTANCE.provideFileUploadOkHttpClient. The
 * client is built from an Android Context that get() resolves from the stored provider on each
 * call.
 */
package com.telmedor.baozang.app.core.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideFileUploadOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * The only dependency; the Context is resolved on each get() call, not when the factory is
   * built.
   */
  private final Provider<Context> contextProvider;

  private NetworkModule_ProvideFileUploadOkHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideFileUploadOkHttpClient(contextProvider.get());
  }

  public static NetworkModule_ProvideFileUploadOkHttpClientFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideFileUploadOkHttpClientFactory(contextProvider);
  }

  public static OkHttpClient provideFileUploadOkHttpClient(Context context) {
    // The module's client is null-checked before it is returned. The factory itself adds no
    // interceptors or settings.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFileUploadOkHttpClient(context));
  }
}
