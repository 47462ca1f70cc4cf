/*
 * Builds HomeViewModel objects from six providers covering navigation, app state and the banner,
 * goods, treasure and coupon repositories. create() stores the providers, get() draws one value
 * from each and forwards them to the static newInstance(), and newInstance() calls the
 * constructor. Nothing is cached, so each get() yields a new view model.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

import com.telmedor.baozang.app.core.data.repository.BannerRepository;
import com.telmedor.baozang.app.core.data.repository.CouponRepository;
import com.telmedor.baozang.app.core.data.repository.GoodsRepository;
import com.telmedor.baozang.app.core.data.repository.TreasureRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<BannerRepository> bannerRepositoryProvider;

  private final Provider<GoodsRepository> goodsRepositoryProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  /**
   * Private, so create() is the only way in. Storing providers rather than values defers each
   * dependency until get().
   */
  private HomeViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<BannerRepository> bannerRepositoryProvider,
      Provider<GoodsRepository> goodsRepositoryProvider,
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are asked left to right in constructor order. If any throws, later providers are
    // not called and no view model exists.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), bannerRepositoryProvider.get(), goodsRepositoryProvider.get(), treasureRepositoryProvider.get(), couponRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<BannerRepository> bannerRepositoryProvider,
      Provider<GoodsRepository> goodsRepositoryProvider,
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    return new HomeViewModel_Factory(navigatorProvider, appStateProvider, bannerRepositoryProvider, goodsRepositoryProvider, treasureRepositoryProvider, couponRepositoryProvider);
  }

  /**
   * Parameter order mirrors both get() and the constructor. Adding a dependency means updating the
   * field, constructor, create(), get() and this method together.
   */
  public static HomeViewModel newInstance(AppNavigator navigator, AppState appState,
      BannerRepository bannerRepository, GoodsRepository goodsRepository,
      TreasureRepository treasureRepository, CouponRepository couponRepository) {
    return new HomeViewModel(navigator, appState, bannerRepository, goodsRepository, treasureRepository, couponRepository);
  }
}
