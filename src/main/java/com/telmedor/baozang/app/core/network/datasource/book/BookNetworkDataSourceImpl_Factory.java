/*
 * Supplies BookNetworkDataSourceImpl objects through Dagger's Factory interface by resolving a
 * BookService from the stored provider on each get call and handing it to newInstance.
 */
package com.telmedor.baozang.app.core.network.datasource.book;

import com.telmedor.baozang.app.core.network.service.BookService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BookNetworkDataSourceImpl_Factory implements Factory<BookNetworkDataSourceImpl> {
  private final Provider<BookService> bookServiceProvider;

  /**
   * Private, so the only way to obtain a factory is the static create method.
   */
  private BookNetworkDataSourceImpl_Factory(Provider<BookService> bookServiceProvider) {
    this.bookServiceProvider = bookServiceProvider;
  }

  @Override
  public BookNetworkDataSourceImpl get() {
    // No instance is cached here; each call builds a new data source.
    return newInstance(bookServiceProvider.get());
  }

  public static BookNetworkDataSourceImpl_Factory create(
      Provider<BookService> bookServiceProvider) {
    return new BookNetworkDataSourceImpl_Factory(bookServiceProvider);
  }

  public static BookNetworkDataSourceImpl newInstance(BookService bookService) {
    return new BookNetworkDataSourceImpl(bookService);
  }
}
