/*
 * Builds AddressDetailViewModel objects for Dagger from four providers: a navigator, the shared
 * AppState, a SavedStateHandle and an AddressRepository. create() stores the providers once. Each
 * get() then pulls one value from every provider and hands them to newInstance, which calls the
 * view model constructor. newInstance is static, so code that already holds the four dependencies
 * can build the view model without a factory object.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.AddressRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddressDetailViewModel_Factory implements Factory<AddressDetailViewModel> {
  /**
   * Each provider is kept unresolved, so nothing is looked up until get() runs.
   */
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private AddressDetailViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  @Override
  public AddressDetailViewModel get() {
    // Each call builds a new view model; the argument order matches the newInstance and
    // constructor parameters one to one.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), addressRepositoryProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to get a factory.
   */
  public static AddressDetailViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    return new AddressDetailViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, addressRepositoryProvider);
  }

  public static AddressDetailViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, AddressRepository addressRepository) {
    return new AddressDetailViewModel(navigator, appState, savedStateHandle, addressRepository);
  }
}
