/*
 * Builds CouponViewModel instances for dependency injection. create stores providers for the
 * navigator, the app state and the coupon repository. Each get call asks all three providers for a
 * value and passes them to newInstance, which calls the constructor, so whether objects are shared
 * depends on the providers' scopes. newInstance can also be called directly with ready objects,
 * bypassing the providers.
 */
package com.telmedor.baozang.app.feature.market.viewmodel;

import com.telmedor.baozang.app.core.data.repository.CouponRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * 使用Dagger和Hilt框架的CouponViewModel依赖注入工厂
 * 为CouponViewModel提供依赖注入支持
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponViewModel_Factory implements Factory<CouponViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  // Private, so instances come only from create.
  private CouponViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CouponRepository> couponRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public CouponViewModel get() {
    // The arguments must stay in constructor order: navigator, app state, repository.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), couponRepositoryProvider.get());
  }

  public static CouponViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponViewModel_Factory(navigatorProvider, appStateProvider, couponRepositoryProvider);
  }

  public static CouponViewModel newInstance(AppNavigator navigator, AppState appState, CouponRepository couponRepository) {
    return new CouponViewModel(navigator, appState, couponRepository);
  }
}
