/*
 * Dagger factory for BookService, built the same way as the AuthService one. Each get() fetches
 * Retrofit from retrofitProvider, then the static provideBookService hands it to
 * ServiceModule.INSTANCE.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.service.BookService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Supplies BookService from Retrofit.
 */
public final class ServiceModule_ProvideBookServiceFactory implements Factory<BookService> {
  private final Provider<Retrofit> retrofitProvider;

  private ServiceModule_ProvideBookServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookService get() {
    // This factory stores no result, so each get() runs the module method again.
    return provideBookService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideBookServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideBookServiceFactory(retrofitProvider);
  }

  public static BookService provideBookService(Retrofit retrofit) {
    // A null from the module fails here with an exception, so it never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideBookService(retrofit));
  }
}
