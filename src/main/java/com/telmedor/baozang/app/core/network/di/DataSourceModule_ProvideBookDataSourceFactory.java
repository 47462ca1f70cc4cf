/*
 * Supplies a BookNetworkDataSource to Dagger by calling provideBookDataSource on
 * DataSourceModule.INSTANCE. get reads a BookService from the stored provider and hands it to the
 * static helper of the same name. That helper delegates to the module and fails fast on a null
 * return.
 */
package com.telmedor.baozang.app.core.network.di;

import com.telmedor.baozang.app.core.network.datasource.book.BookNetworkDataSource;
import com.telmedor.baozang.app.core.network.service.BookService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataSourceModule_ProvideBookDataSourceFactory implements Factory<BookNetworkDataSource> {
  private final Provider<BookService> bookServiceProvider;

  private DataSourceModule_ProvideBookDataSourceFactory(
      Provider<BookService> bookServiceProvider) {
    this.bookServiceProvider = bookServiceProvider;
  }

  @Override
  public BookNetworkDataSource get() {
    return provideBookDataSource(bookServiceProvider.get());
  }

  public static DataSourceModule_ProvideBookDataSourceFactory create(
      Provider<BookService> bookServiceProvider) {
    return new DataSourceModule_ProvideBookDataSourceFactory(bookServiceProvider);
  }

  public static BookNetworkDataSource provideBookDataSource(BookService bookService) {
    // A null from the module raises a NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideBookDataSource(bookService));
  }
}
