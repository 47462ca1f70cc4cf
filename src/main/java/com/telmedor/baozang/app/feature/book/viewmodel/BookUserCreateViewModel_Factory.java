/*
 * Builds BookUserCreateViewModel objects for Dagger. create stores six providers, covering
 * navigation, app state, saved state, both repositories and the context. Each get call takes one
 * value from every provider and hands the six values to newInstance, which calls the view model
 * constructor. newInstance can also be used directly with ready-made dependencies, skipping the
 * providers.
 */
package com.telmedor.baozang.app.feature.book.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.BookRepository;
import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BookUserCreateViewModel_Factory implements Factory<BookUserCreateViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create. It stores the providers without calling them, so
   * nothing is built before get.
   */
  private BookUserCreateViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<BookRepository> bookRepositoryProvider, Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BookUserCreateViewModel get() {
    // Nothing is cached. newInstance always uses new, so repeated get calls give distinct view
    // models even when providers return shared repositories.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), commonRepositoryProvider.get(), bookRepositoryProvider.get(), contextProvider.get());
  }

  public static BookUserCreateViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<BookRepository> bookRepositoryProvider, Provider<Context> contextProvider) {
    return new BookUserCreateViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, commonRepositoryProvider, bookRepositoryProvider, contextProvider);
  }

  /**
   * Values are passed by position and must follow the constructor order: navigator, app state,
   * saved state, common repository, book repository, context. Swapping the two repository
   * arguments would not compile, since their types differ.
   */
  public static BookUserCreateViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, CommonRepository commonRepository,
      BookRepository bookRepository, Context context) {
    return new BookUserCreateViewModel(navigator, appState, savedStateHandle, commonRepository, bookRepository, context);
  }
}
