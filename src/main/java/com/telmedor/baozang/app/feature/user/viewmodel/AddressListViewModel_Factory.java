/*
 * Builds AddressListViewModel objects for Dagger from four providers: a navigator, the shared
 * AppState, a SavedStateHandle and an AddressRepository. create() stores the providers once. Each
 * get() then pulls one value from every provider and passes them to newInstance, which calls the
 * constructor. Callers that already hold the dependencies can use the static newInstance without a
 * factory object.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.AddressRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddressListViewModel_Factory implements Factory<AddressListViewModel> {
  /**
   * Each provider is kept unresolved, so nothing is looked up until get() runs.
   */
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private AddressListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  @Override
  public AddressListViewModel get() {
    // Each call builds a new view model; the argument order matches the newInstance and
    // constructor parameters one to one.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), addressRepositoryProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to get a factory.
   */
  public static AddressListViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    return new AddressListViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, addressRepositoryProvider);
  }

  public static AddressListViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, AddressRepository addressRepository) {
    return new AddressListViewModel(navigator, appState, savedStateHandle, addressRepository);
  }
}
