/*
 * Builds GoodsDetailViewModel instances for dependency injection from nine providers: the
 * navigator, the app state, a SavedStateHandle, an Android Context, the goods, cart, footprint and
 * coupon repositories, and a chat message sender. The constructor is private, so create() is the
 * only way to get a factory. get() resolves every provider on each call and forwards the values to
 * newInstance(), the single caller of the view model constructor. Adding or removing a dependency
 * means editing the fields, constructor, create(), get() and newInstance() together, in the same
 * order everywhere.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.i.ChatMessageSender;
import com.telmedor.baozang.app.core.data.repository.CartRepository;
import com.telmedor.baozang.app.core.data.repository.CouponRepository;
import com.telmedor.baozang.app.core.data.repository.FootprintRepository;
import com.telmedor.baozang.app.core.data.repository.GoodsRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsDetailViewModel_Factory implements Factory<GoodsDetailViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The Context arrives from the injection graph like any other dependency; whichever binding
   * supplies it decides which Context the view model receives.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GoodsRepository> goodsRepositoryProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<FootprintRepository> footprintRepositoryProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  private final Provider<ChatMessageSender> chatMessageSenderProvider;

  /**
   * Only stores the nine providers and resolves none of them, so building the factory costs little
   * and any dependency failure appears at get().
   */
  private GoodsDetailViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<GoodsRepository> goodsRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider,
      Provider<FootprintRepository> footprintRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<ChatMessageSender> chatMessageSenderProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.footprintRepositoryProvider = footprintRepositoryProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.chatMessageSenderProvider = chatMessageSenderProvider;
  }

  @Override
  public GoodsDetailViewModel get() {
    // All nine providers are queried on every call, left to right. If any provider throws, the
    // rest are skipped and no view model is constructed.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), contextProvider.get(), goodsRepositoryProvider.get(), cartRepositoryProvider.get(), footprintRepositoryProvider.get(), couponRepositoryProvider.get(), chatMessageSenderProvider.get());
  }

  public static GoodsDetailViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<GoodsRepository> goodsRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider,
      Provider<FootprintRepository> footprintRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<ChatMessageSender> chatMessageSenderProvider) {
    return new GoodsDetailViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, contextProvider, goodsRepositoryProvider, cartRepositoryProvider, footprintRepositoryProvider, couponRepositoryProvider, chatMessageSenderProvider);
  }

  /**
   * Can be called directly with dependencies already built, skipping the providers. All nine
   * parameter types differ, so passing arguments out of order fails to compile instead of
   * miswiring.
   */
  public static GoodsDetailViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, Context context, GoodsRepository goodsRepository,
      CartRepository cartRepository, FootprintRepository footprintRepository,
      CouponRepository couponRepository, ChatMessageSender chatMessageSender) {
    // Each call returns a new view model; the arguments go positionally, in constructor order.
    return new GoodsDetailViewModel(navigator, appState, savedStateHandle, context, goodsRepository, cartRepository, footprintRepository, couponRepository, chatMessageSender);
  }
}
