/*
 * Builds BookMyBookListViewModel objects for Dagger. create keeps four providers. Every get call
 * draws one value from each provider and forwards them through newInstance to the view model
 * constructor. newInstance also works alone when the caller already holds the four dependencies.
 */
package com.telmedor.baozang.app.feature.book.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.BookRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BookMyBookListViewModel_Factory implements Factory<BookMyBookListViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BookRepository> bookRepositoryProvider;

  /**
   * Private, so create is the only way in. The constructor only keeps the providers and calls none
   * of them before get.
   */
  private BookMyBookListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BookRepository> bookRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
  }

  @Override
  public BookMyBookListViewModel get() {
    // No instance is kept between calls, so every get call constructs a separate
    // BookMyBookListViewModel.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), bookRepositoryProvider.get());
  }

  public static BookMyBookListViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BookRepository> bookRepositoryProvider) {
    return new BookMyBookListViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, bookRepositoryProvider);
  }

  /**
   * Arguments are forwarded by position, so they must follow the constructor's order: navigator,
   * app state, saved state, book repository.
   */
  public static BookMyBookListViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, BookRepository bookRepository) {
    return new BookMyBookListViewModel(navigator, appState, savedStateHandle, bookRepository);
  }
}
