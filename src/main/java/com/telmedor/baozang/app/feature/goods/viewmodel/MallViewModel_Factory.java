/*
 * Builds MallViewModel instances for Dagger from five providers: navigator, app state, and the
 * banner, goods and coupon repositories. create wraps the providers in a factory, get resolves
 * each one at call time, and newInstance passes the values positionally to the view model
 * constructor. The factory keeps no state of its own, so whether view models share dependencies is
 * decided by each provider's scope.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel;

import com.telmedor.baozang.app.core.data.repository.BannerRepository;
import com.telmedor.baozang.app.core.data.repository.CouponRepository;
import com.telmedor.baozang.app.core.data.repository.GoodsRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MallViewModel_Factory implements Factory<MallViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<BannerRepository> bannerRepositoryProvider;

  private final Provider<GoodsRepository> goodsRepositoryProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  /**
   * Private so that construction goes through create; no provider is touched until get runs.
   */
  private MallViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<BannerRepository> bannerRepositoryProvider,
      Provider<GoodsRepository> goodsRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public MallViewModel get() {
    // All five providers are read on every call, in constructor parameter order, so each view
    // model receives the values its providers return at that moment.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), bannerRepositoryProvider.get(), goodsRepositoryProvider.get(), couponRepositoryProvider.get());
  }

  public static MallViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<BannerRepository> bannerRepositoryProvider,
      Provider<GoodsRepository> goodsRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    return new MallViewModel_Factory(navigatorProvider, appStateProvider, bannerRepositoryProvider, goodsRepositoryProvider, couponRepositoryProvider);
  }

  /**
   * Lets callers that already hold all five dependencies build the view model without wrapping
   * them in providers.
   */
  public static MallViewModel newInstance(AppNavigator navigator, AppState appState,
      BannerRepository bannerRepository, GoodsRepository goodsRepository,
      CouponRepository couponRepository) {
    return new MallViewModel(navigator, appState, bannerRepository, goodsRepository, couponRepository);
  }
}
