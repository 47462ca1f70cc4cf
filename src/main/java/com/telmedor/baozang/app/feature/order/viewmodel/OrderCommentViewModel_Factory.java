/*
 * Builds OrderCommentViewModel instances for Dagger. create wraps five providers in a factory.
 * Each get call takes one value from every provider and passes the five values to newInstance,
 * which runs the view model's constructor. The inputs are the navigator, the app state, the
 * saved-state handle, and the file-upload and goods repositories, and the factory holds no other
 * state.
 */
package com.telmedor.baozang.app.feature.order.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.FileUploadRepository;
import com.telmedor.baozang.app.core.data.repository.GoodsRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderCommentViewModel_Factory implements Factory<OrderCommentViewModel> {
  // Each provider is stored without being resolved, and each get call asks it again. Whether the
  // same navigator or repository is shared between view models depends on how that provider was
  // bound elsewhere.
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FileUploadRepository> fileUploadRepositoryProvider;

  private final Provider<GoodsRepository> goodsRepositoryProvider;

  private OrderCommentViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<GoodsRepository> goodsRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fileUploadRepositoryProvider = fileUploadRepositoryProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
  }

  // Java evaluates arguments left to right, so the navigator provider is queried first and the
  // goods repository provider last. newInstance calls new, so every get returns a separate view
  // model.
  @Override
  public OrderCommentViewModel get() {
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), fileUploadRepositoryProvider.get(), goodsRepositoryProvider.get());
  }

  // This is the only way to obtain a factory, because the constructor is private. It only stores
  // the providers and queries none of them.
  public static OrderCommentViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<GoodsRepository> goodsRepositoryProvider) {
    return new OrderCommentViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, fileUploadRepositoryProvider, goodsRepositoryProvider);
  }

  // Lets callers that already hold all five dependencies build the view model directly, with no
  // providers involved.
  public static OrderCommentViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, FileUploadRepository fileUploadRepository,
      GoodsRepository goodsRepository) {
    return new OrderCommentViewModel(navigator, appState, savedStateHandle, fileUploadRepository, goodsRepository);
  }
}
