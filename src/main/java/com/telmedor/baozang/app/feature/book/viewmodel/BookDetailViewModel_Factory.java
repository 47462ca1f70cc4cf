/*
 * Builds BookDetailViewModel objects for Dagger. create stores six providers. Each get call asks
 * every provider for one value and passes the six values to newInstance, which runs the view model
 * constructor. newInstance can also be called on its own with ready-made dependencies, bypassing
 * the providers.
 */
package com.telmedor.baozang.app.feature.book.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.i.ChatMessageSender;
import com.telmedor.baozang.app.core.data.repository.BookRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BookDetailViewModel_Factory implements Factory<BookDetailViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<ChatMessageSender> chatMessageSenderProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create. Storing the providers here calls none of them, so
   * no dependency is built until get runs.
   */
  private BookDetailViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<ChatMessageSender> chatMessageSenderProvider, Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.chatMessageSenderProvider = chatMessageSenderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BookDetailViewModel get() {
    // Nothing is cached. newInstance always uses new, so two get calls return two distinct view
    // models, even if a provider hands back the same repository both times.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), bookRepositoryProvider.get(), chatMessageSenderProvider.get(), contextProvider.get());
  }

  public static BookDetailViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<ChatMessageSender> chatMessageSenderProvider, Provider<Context> contextProvider) {
    return new BookDetailViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, bookRepositoryProvider, chatMessageSenderProvider, contextProvider);
  }

  /**
   * Arguments are passed on by position, so their order must match the BookDetailViewModel
   * constructor: navigator, app state, saved state, book repository, chat sender, context.
   */
  public static BookDetailViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, BookRepository bookRepository,
      ChatMessageSender chatMessageSender, Context context) {
    return new BookDetailViewModel(navigator, appState, savedStateHandle, bookRepository, chatMessageSender, context);
  }
}
