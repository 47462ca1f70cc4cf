/*
 * Declares the dependency-injection component tree for the app, using Dagger with Hilt's Android
 * component types. SingletonC is the root and holds the modules listed in its @Component, such as
 * AppStateModule, DatabaseModule and NetworkModule. ActivityRetainedC and ServiceC sit below the
 * root, ActivityC and ViewModelC below ActivityRetainedC, FragmentC and ViewC below ActivityC, and
 * ViewWithFragmentC below FragmentC. Each parent-child link exists only because the parent lists
 * one of the builder modules at the bottom, which declares the child and binds its builder to
 * Hilt's generic builder type. A child sees every binding of its ancestors, and a component's
 * scope annotation makes a binding with that scope one instance per component instance.
 */
package com.telmedor.baozang.app;

import com.telmedor.baozang.app.core.data.di.AppStateModule;
import com.telmedor.baozang.app.core.database.di.DatabaseModule;
import com.telmedor.baozang.app.core.datastore.di.DataStoreModule;
import com.telmedor.baozang.app.core.network.di.DataSourceModule;
import com.telmedor.baozang.app.core.network.di.NetworkModule;
import com.telmedor.baozang.app.core.network.di.ServiceModule;
// Lines commented out: view models still out of the build (pom.xml). They come back with them.
import com.telmedor.baozang.app.feature.auth.viewmodel.AccountLoginViewModel_HiltModules;
import com.telmedor.baozang.app.feature.auth.viewmodel.LoginViewModel_HiltModules;
import com.telmedor.baozang.app.feature.auth.viewmodel.RegisterViewModel_HiltModules;
import com.telmedor.baozang.app.feature.auth.viewmodel.ResetPasswordViewModel_HiltModules;
import com.telmedor.baozang.app.feature.auth.viewmodel.SmsLoginViewModel_HiltModules;
import com.telmedor.baozang.app.feature.book.viewmodel.BookDetailViewModel_HiltModules;
import com.telmedor.baozang.app.feature.book.viewmodel.BookHomeViewModel_HiltModules;
import com.telmedor.baozang.app.feature.book.viewmodel.BookMyBookListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.book.viewmodel.BookUserCreateViewModel_HiltModules;
import com.telmedor.baozang.app.feature.cart.viewmodel.CartViewModel_HiltModules;
import com.telmedor.baozang.app.feature.chat.manager.ChatMessageSenderModule;
import com.telmedor.baozang.app.feature.chat.viewmodel.IMChatListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.chat.viewmodel.IMChatViewModel_HiltModules;
import com.telmedor.baozang.app.feature.chat.viewmodel.IMForwardSelectFriendViewModel_HiltModules;
import com.telmedor.baozang.app.feature.chat.viewmodel.IMFriendListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.chat.viewmodel.IMFriendRequestListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.chat.viewmodel.IMFriendSearchViewModel_HiltModules;
import com.telmedor.baozang.app.feature.chat.viewmodel.IMPointsTransferViewModel_HiltModules;
import com.telmedor.baozang.app.feature.common.viewmodel.AboutViewModel_HiltModules;
import com.telmedor.baozang.app.feature.common.viewmodel.CameraCaptureViewModel_HiltModules;
import com.telmedor.baozang.app.feature.common.viewmodel.CitySelectViewModel_HiltModules;
import com.telmedor.baozang.app.feature.common.viewmodel.LogisticsTraceViewModel_HiltModules;
import com.telmedor.baozang.app.feature.common.viewmodel.PrivacyPolicyViewModel_HiltModules;
import com.telmedor.baozang.app.feature.common.viewmodel.QRCodeScannerViewModel_HiltModules;
import com.telmedor.baozang.app.feature.common.viewmodel.SettingsViewModel_HiltModules;
import com.telmedor.baozang.app.feature.common.viewmodel.UserAgreementViewModel_HiltModules;
import com.telmedor.baozang.app.feature.common.viewmodel.WebViewModel_HiltModules;
import com.telmedor.baozang.app.feature.community.viewmodel.CommunityViewModel_HiltModules;
import com.telmedor.baozang.app.feature.cs.viewmodel.CsChatViewModel_HiltModules;
import com.telmedor.baozang.app.feature.feedback.viewmodel.FeedbackListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.feedback.viewmodel.FeedbackSubmitViewModel_HiltModules;
import com.telmedor.baozang.app.feature.gift.viewmodel.GiftOrderConfirmViewModel_HiltModules;
import com.telmedor.baozang.app.feature.gift.viewmodel.GiftOrderDetailViewModel_HiltModules;
import com.telmedor.baozang.app.feature.gift.viewmodel.GiftOrderListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.gift.viewmodel.GiftOrderPayViewModel_HiltModules;
import com.telmedor.baozang.app.feature.goods.viewmodel.CategoryViewModel_HiltModules;
import com.telmedor.baozang.app.feature.goods.viewmodel.GoodsCategoryViewModel_HiltModules;
import com.telmedor.baozang.app.feature.goods.viewmodel.GoodsCommentViewModel_HiltModules;
import com.telmedor.baozang.app.feature.goods.viewmodel.GoodsDetailViewModel_HiltModules;
import com.telmedor.baozang.app.feature.goods.viewmodel.GoodsSearchViewModel_HiltModules;
import com.telmedor.baozang.app.feature.goods.viewmodel.MallViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanAccountCenterViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanAmountListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanBankCardAddViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanBankCardDetailViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanBankCardViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanBusinessViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanCashoutViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanCustomerListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanDistributionTenureViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanHelperAddViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanHelperListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanHomeViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanInfoChangeViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanLoginViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanPointsActionViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanPointsListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanPointsViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanPromotionCodeViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanRegisterViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanSupplyTenureViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureCreateViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureDetailViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureOrderDetailViewModel_HiltModules;
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureOrderListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.junyao.viewmodel.JunyaoViewModel_HiltModules;
import com.telmedor.baozang.app.feature.launch.viewmodel.GuideViewModel_HiltModules;
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel_HiltModules;
import com.telmedor.baozang.app.feature.location.viewmodel.LocationViewModel_HiltModules;
import com.telmedor.baozang.app.feature.main.viewmodel.FindViewModel_HiltModules;
import com.telmedor.baozang.app.feature.main.viewmodel.HomeViewModel_HiltModules;
import com.telmedor.baozang.app.feature.main.viewmodel.MainViewModel_HiltModules;
import com.telmedor.baozang.app.feature.main.viewmodel.MeViewModel_HiltModules;
import com.telmedor.baozang.app.feature.market.viewmodel.CouponViewModel_HiltModules;
import com.telmedor.baozang.app.feature.order.viewmodel.OrderCommentViewModel_HiltModules;
import com.telmedor.baozang.app.feature.order.viewmodel.OrderConfirmViewModel_HiltModules;
import com.telmedor.baozang.app.feature.order.viewmodel.OrderDetailViewModel_HiltModules;
import com.telmedor.baozang.app.feature.order.viewmodel.OrderListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.order.viewmodel.OrderPayViewModel_HiltModules;
import com.telmedor.baozang.app.feature.order.viewmodel.OrderRefundViewModel_HiltModules;
import com.telmedor.baozang.app.feature.points.viewmodel.PointsExchangeGoodsViewModel_HiltModules;
import com.telmedor.baozang.app.feature.points.viewmodel.PointsExchangeOrderViewModel_HiltModules;
import com.telmedor.baozang.app.feature.points.viewmodel.PointsExchangeViewModel_HiltModules;
import com.telmedor.baozang.app.feature.points.viewmodel.PointsPageViewModel_HiltModules;
import com.telmedor.baozang.app.feature.points.viewmodel.PointsReceiveViewModel_HiltModules;
import com.telmedor.baozang.app.feature.program.viewmodel.ProgramPageViewModel_HiltModules;
import com.telmedor.baozang.app.feature.teaspace.viewmodel.TeaspaceDetailViewModel_HiltModules;
import com.telmedor.baozang.app.feature.teaspace.viewmodel.TeaspaceListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.teaspace.viewmodel.TeaspaceMealDetailViewModel_HiltModules;
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureCreateSelectGoodsViewModel_HiltModules;
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureCreateViewModel_HiltModules;
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureDetailViewModel_HiltModules;
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureExcavatorListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureExploreViewModel_HiltModules;
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureOrderConfirmViewModel_HiltModules;
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureOrderDetailViewModel_HiltModules;
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureOrderListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureSelectLocationViewModel_HiltModules;
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureUserBuryDetailViewModel_HiltModules;
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureUserBuryListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.user.viewmodel.AddressDetailViewModel_HiltModules;
import com.telmedor.baozang.app.feature.user.viewmodel.AddressListViewModel_HiltModules;
import com.telmedor.baozang.app.feature.user.viewmodel.FootprintViewModel_HiltModules;
import com.telmedor.baozang.app.feature.user.viewmodel.HelperCustomerViewModel_HiltModules;
import com.telmedor.baozang.app.feature.user.viewmodel.HelperViewModel_HiltModules;
import com.telmedor.baozang.app.feature.user.viewmodel.PasswordChangeViewModel_HiltModules;
import com.telmedor.baozang.app.feature.user.viewmodel.ProfileViewModel_HiltModules;
import com.telmedor.baozang.app.feature.user.viewmodel.UserInfoChangeViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

public final class Application_HiltComponents {
  /**
   * Private and empty, so nothing outside this class can create an instance; Dagger works from the
   * annotated nested types, not from objects of this holder.
   */
  private Application_HiltComponents() {
  }

  /**
   * A component whose lifetime is the application.
   */
  @Component(
      modules = {
          AppStateModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ChatMessageSenderModule.class,
          DataSourceModule.class,
          DataStoreModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          ServiceModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements Application_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Parent of the activity and view model components; holds the view model key modules.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.KeyModule.class,
          AccountLoginViewModel_HiltModules.KeyModule.class,
          AddressDetailViewModel_HiltModules.KeyModule.class,
          AddressListViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BookDetailViewModel_HiltModules.KeyModule.class,
          BookHomeViewModel_HiltModules.KeyModule.class,
          BookMyBookListViewModel_HiltModules.KeyModule.class,
          BookUserCreateViewModel_HiltModules.KeyModule.class,
          CameraCaptureViewModel_HiltModules.KeyModule.class,
          CartViewModel_HiltModules.KeyModule.class,
          CategoryViewModel_HiltModules.KeyModule.class,
          com.telmedor.baozang.app.feature.main.viewmodel.CategoryViewModel_HiltModules.KeyModule.class,
          CitySelectViewModel_HiltModules.KeyModule.class,
          CommunityViewModel_HiltModules.KeyModule.class,
          CouponViewModel_HiltModules.KeyModule.class,
          CsChatViewModel_HiltModules.KeyModule.class,
          FeedbackListViewModel_HiltModules.KeyModule.class,
          FeedbackSubmitViewModel_HiltModules.KeyModule.class,
          FindViewModel_HiltModules.KeyModule.class,
          FootprintViewModel_HiltModules.KeyModule.class,
          GiftOrderConfirmViewModel_HiltModules.KeyModule.class,
          GiftOrderDetailViewModel_HiltModules.KeyModule.class,
          GiftOrderListViewModel_HiltModules.KeyModule.class,
          GiftOrderPayViewModel_HiltModules.KeyModule.class,
          GoodsCategoryViewModel_HiltModules.KeyModule.class,
          GoodsCommentViewModel_HiltModules.KeyModule.class,
          GoodsDetailViewModel_HiltModules.KeyModule.class,
          GoodsSearchViewModel_HiltModules.KeyModule.class,
          GuideViewModel_HiltModules.KeyModule.class,
          HelperCustomerViewModel_HiltModules.KeyModule.class,
          HelperViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          HuobanAccountCenterViewModel_HiltModules.KeyModule.class,
          HuobanAmountListViewModel_HiltModules.KeyModule.class,
          HuobanBankCardAddViewModel_HiltModules.KeyModule.class,
          HuobanBankCardDetailViewModel_HiltModules.KeyModule.class,
          HuobanBankCardViewModel_HiltModules.KeyModule.class,
          HuobanBusinessViewModel_HiltModules.KeyModule.class,
          HuobanCashoutViewModel_HiltModules.KeyModule.class,
          HuobanCustomerListViewModel_HiltModules.KeyModule.class,
          HuobanDistributionTenureViewModel_HiltModules.KeyModule.class,
          HuobanHelperAddViewModel_HiltModules.KeyModule.class,
          HuobanHelperListViewModel_HiltModules.KeyModule.class,
          HuobanHomeViewModel_HiltModules.KeyModule.class,
          HuobanInfoChangeViewModel_HiltModules.KeyModule.class,
          HuobanLoginViewModel_HiltModules.KeyModule.class,
          HuobanPointsActionViewModel_HiltModules.KeyModule.class,
          HuobanPointsListViewModel_HiltModules.KeyModule.class,
          HuobanPointsViewModel_HiltModules.KeyModule.class,
          HuobanPromotionCodeViewModel_HiltModules.KeyModule.class,
          HuobanRegisterViewModel_HiltModules.KeyModule.class,
          HuobanSupplyTenureViewModel_HiltModules.KeyModule.class,
          HuobanTreasureCreateViewModel_HiltModules.KeyModule.class,
          HuobanTreasureDetailViewModel_HiltModules.KeyModule.class,
          HuobanTreasureListViewModel_HiltModules.KeyModule.class,
          HuobanTreasureOrderDetailViewModel_HiltModules.KeyModule.class,
          HuobanTreasureOrderListViewModel_HiltModules.KeyModule.class,
          IMChatListViewModel_HiltModules.KeyModule.class,
          IMChatViewModel_HiltModules.KeyModule.class,
          IMForwardSelectFriendViewModel_HiltModules.KeyModule.class,
          IMFriendListViewModel_HiltModules.KeyModule.class,
          IMFriendRequestListViewModel_HiltModules.KeyModule.class,
          IMFriendSearchViewModel_HiltModules.KeyModule.class,
          IMPointsTransferViewModel_HiltModules.KeyModule.class,
          JunyaoViewModel_HiltModules.KeyModule.class,
          LocationViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          LogisticsTraceViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MallViewModel_HiltModules.KeyModule.class,
          MeViewModel_HiltModules.KeyModule.class,
          OrderCommentViewModel_HiltModules.KeyModule.class,
          OrderConfirmViewModel_HiltModules.KeyModule.class,
          OrderDetailViewModel_HiltModules.KeyModule.class,
          OrderListViewModel_HiltModules.KeyModule.class,
          OrderPayViewModel_HiltModules.KeyModule.class,
          OrderRefundViewModel_HiltModules.KeyModule.class,
          PasswordChangeViewModel_HiltModules.KeyModule.class,
          PointsExchangeGoodsViewModel_HiltModules.KeyModule.class,
          PointsExchangeOrderViewModel_HiltModules.KeyModule.class,
          PointsExchangeViewModel_HiltModules.KeyModule.class,
          PointsPageViewModel_HiltModules.KeyModule.class,
          PointsReceiveViewModel_HiltModules.KeyModule.class,
          PrivacyPolicyViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          ProgramPageViewModel_HiltModules.KeyModule.class,
          QRCodeScannerViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          ResetPasswordViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SmsLoginViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          TeaspaceDetailViewModel_HiltModules.KeyModule.class,
          TeaspaceListViewModel_HiltModules.KeyModule.class,
          TeaspaceMealDetailViewModel_HiltModules.KeyModule.class,
          TreasureCreateSelectGoodsViewModel_HiltModules.KeyModule.class,
          TreasureCreateViewModel_HiltModules.KeyModule.class,
          TreasureDetailViewModel_HiltModules.KeyModule.class,
          TreasureExcavatorListViewModel_HiltModules.KeyModule.class,
          TreasureExploreViewModel_HiltModules.KeyModule.class,
          TreasureListViewModel_HiltModules.KeyModule.class,
          TreasureOrderConfirmViewModel_HiltModules.KeyModule.class,
          TreasureOrderDetailViewModel_HiltModules.KeyModule.class,
          TreasureOrderListViewModel_HiltModules.KeyModule.class,
          TreasureSelectLocationViewModel_HiltModules.KeyModule.class,
          TreasureUserBuryDetailViewModel_HiltModules.KeyModule.class,
          TreasureUserBuryListViewModel_HiltModules.KeyModule.class,
          UserAgreementViewModel_HiltModules.KeyModule.class,
          UserInfoChangeViewModel_HiltModules.KeyModule.class,
          WebViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder, and ActivityRetainedCBuilderModule binds it to
    // ActivityRetainedComponentBuilder inside SingletonC, which exposes it through the entry point
    // SingletonC implements. Bindings marked @ActivityRetainedScoped get one instance per built
    // ActivityRetainedC and are shared by the ActivityC and ViewModelC components built from it. A
    // view model needs its KeyModule in the list above as well as its BindsModule in ViewModelC.
    // The main-package CategoryViewModel_HiltModules is written fully qualified because the goods
    // one with the same simple name is imported.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component which is created alongside the service's lifetime.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * ServiceCBuilderModule, listed by SingletonC, binds this builder to ServiceComponentBuilder,
     * and SingletonC implements ServiceComponentManager.ServiceComponentBuilderEntryPoint to hand
     * it out. ServiceC lists no modules, implements no injector interface and has no children, so
     * it offers only what it inherits from SingletonC. Activity, fragment and view model bindings
     * sit in other branches of the tree and are not visible to it; asking for one from a service
     * fails at build time.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Component holding the view model bindings.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.BindsModule.class,
          AccountLoginViewModel_HiltModules.BindsModule.class,
          AddressDetailViewModel_HiltModules.BindsModule.class,
          AddressListViewModel_HiltModules.BindsModule.class,
          BookDetailViewModel_HiltModules.BindsModule.class,
          BookHomeViewModel_HiltModules.BindsModule.class,
          BookMyBookListViewModel_HiltModules.BindsModule.class,
          BookUserCreateViewModel_HiltModules.BindsModule.class,
          CameraCaptureViewModel_HiltModules.BindsModule.class,
          CartViewModel_HiltModules.BindsModule.class,
          CategoryViewModel_HiltModules.BindsModule.class,
          com.telmedor.baozang.app.feature.main.viewmodel.CategoryViewModel_HiltModules.BindsModule.class,
          CitySelectViewModel_HiltModules.BindsModule.class,
          CommunityViewModel_HiltModules.BindsModule.class,
          CouponViewModel_HiltModules.BindsModule.class,
          CsChatViewModel_HiltModules.BindsModule.class,
          FeedbackListViewModel_HiltModules.BindsModule.class,
          FeedbackSubmitViewModel_HiltModules.BindsModule.class,
          FindViewModel_HiltModules.BindsModule.class,
          FootprintViewModel_HiltModules.BindsModule.class,
          GiftOrderConfirmViewModel_HiltModules.BindsModule.class,
          GiftOrderDetailViewModel_HiltModules.BindsModule.class,
          GiftOrderListViewModel_HiltModules.BindsModule.class,
          GiftOrderPayViewModel_HiltModules.BindsModule.class,
          GoodsCategoryViewModel_HiltModules.BindsModule.class,
          GoodsCommentViewModel_HiltModules.BindsModule.class,
          GoodsDetailViewModel_HiltModules.BindsModule.class,
          GoodsSearchViewModel_HiltModules.BindsModule.class,
          GuideViewModel_HiltModules.BindsModule.class,
          HelperCustomerViewModel_HiltModules.BindsModule.class,
          HelperViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          HuobanAccountCenterViewModel_HiltModules.BindsModule.class,
          HuobanAmountListViewModel_HiltModules.BindsModule.class,
          HuobanBankCardAddViewModel_HiltModules.BindsModule.class,
          HuobanBankCardDetailViewModel_HiltModules.BindsModule.class,
          HuobanBankCardViewModel_HiltModules.BindsModule.class,
          HuobanBusinessViewModel_HiltModules.BindsModule.class,
          HuobanCashoutViewModel_HiltModules.BindsModule.class,
          HuobanCustomerListViewModel_HiltModules.BindsModule.class,
          HuobanDistributionTenureViewModel_HiltModules.BindsModule.class,
          HuobanHelperAddViewModel_HiltModules.BindsModule.class,
          HuobanHelperListViewModel_HiltModules.BindsModule.class,
          HuobanHomeViewModel_HiltModules.BindsModule.class,
          HuobanInfoChangeViewModel_HiltModules.BindsModule.class,
          HuobanLoginViewModel_HiltModules.BindsModule.class,
          HuobanPointsActionViewModel_HiltModules.BindsModule.class,
          HuobanPointsListViewModel_HiltModules.BindsModule.class,
          HuobanPointsViewModel_HiltModules.BindsModule.class,
          HuobanPromotionCodeViewModel_HiltModules.BindsModule.class,
          HuobanRegisterViewModel_HiltModules.BindsModule.class,
          HuobanSupplyTenureViewModel_HiltModules.BindsModule.class,
          HuobanTreasureCreateViewModel_HiltModules.BindsModule.class,
          HuobanTreasureDetailViewModel_HiltModules.BindsModule.class,
          HuobanTreasureListViewModel_HiltModules.BindsModule.class,
          HuobanTreasureOrderDetailViewModel_HiltModules.BindsModule.class,
          HuobanTreasureOrderListViewModel_HiltModules.BindsModule.class,
          IMChatListViewModel_HiltModules.BindsModule.class,
          IMChatViewModel_HiltModules.BindsModule.class,
          IMForwardSelectFriendViewModel_HiltModules.BindsModule.class,
          IMFriendListViewModel_HiltModules.BindsModule.class,
          IMFriendRequestListViewModel_HiltModules.BindsModule.class,
          IMFriendSearchViewModel_HiltModules.BindsModule.class,
          IMPointsTransferViewModel_HiltModules.BindsModule.class,
          JunyaoViewModel_HiltModules.BindsModule.class,
          LocationViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          LogisticsTraceViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MallViewModel_HiltModules.BindsModule.class,
          MeViewModel_HiltModules.BindsModule.class,
          OrderCommentViewModel_HiltModules.BindsModule.class,
          OrderConfirmViewModel_HiltModules.BindsModule.class,
          OrderDetailViewModel_HiltModules.BindsModule.class,
          OrderListViewModel_HiltModules.BindsModule.class,
          OrderPayViewModel_HiltModules.BindsModule.class,
          OrderRefundViewModel_HiltModules.BindsModule.class,
          PasswordChangeViewModel_HiltModules.BindsModule.class,
          PointsExchangeGoodsViewModel_HiltModules.BindsModule.class,
          PointsExchangeOrderViewModel_HiltModules.BindsModule.class,
          PointsExchangeViewModel_HiltModules.BindsModule.class,
          PointsPageViewModel_HiltModules.BindsModule.class,
          PointsReceiveViewModel_HiltModules.BindsModule.class,
          PrivacyPolicyViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          ProgramPageViewModel_HiltModules.BindsModule.class,
          QRCodeScannerViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          ResetPasswordViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SmsLoginViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          TeaspaceDetailViewModel_HiltModules.BindsModule.class,
          TeaspaceListViewModel_HiltModules.BindsModule.class,
          TeaspaceMealDetailViewModel_HiltModules.BindsModule.class,
          TreasureCreateSelectGoodsViewModel_HiltModules.BindsModule.class,
          TreasureCreateViewModel_HiltModules.BindsModule.class,
          TreasureDetailViewModel_HiltModules.BindsModule.class,
          TreasureExcavatorListViewModel_HiltModules.BindsModule.class,
          TreasureExploreViewModel_HiltModules.BindsModule.class,
          TreasureListViewModel_HiltModules.BindsModule.class,
          TreasureOrderConfirmViewModel_HiltModules.BindsModule.class,
          TreasureOrderDetailViewModel_HiltModules.BindsModule.class,
          TreasureOrderListViewModel_HiltModules.BindsModule.class,
          TreasureSelectLocationViewModel_HiltModules.BindsModule.class,
          TreasureUserBuryDetailViewModel_HiltModules.BindsModule.class,
          TreasureUserBuryListViewModel_HiltModules.BindsModule.class,
          UserAgreementViewModel_HiltModules.BindsModule.class,
          UserInfoChangeViewModel_HiltModules.BindsModule.class,
          WebViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // ViewModelCBuilderModule makes ViewModelC a child of ActivityRetainedC, not of ActivityC, so
    // a view model can inject singleton and activity-retained bindings, but asking for an
    // @ActivityScoped or @FragmentScoped one fails at build time as a missing binding. Each
    // BindsModule listed above contributes one view model to the bindings this component exposes
    // through HiltViewModelFactory.ViewModelFactoriesEntryPoint. @ViewModelScoped bindings get one
    // instance per built ViewModelC, so two view models built from separate ViewModelC instances
    // never share them.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity component; builds the fragment and view components.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityCBuilderModule, listed by ActivityRetainedC, binds this builder to
    // ActivityComponentBuilder, which ActivityRetainedC hands out through
    // ActivityComponentManager.ActivityComponentBuilderEntryPoint. ActivityC is the only component
    // in this class that implements MainActivity_GeneratedInjector. It lists
    // FragmentCBuilderModule and ViewCBuilderModule, so FragmentC and ViewC builders exist only
    // below an activity component. @ActivityScoped bindings are shared by one ActivityC and every
    // fragment and view component built under it, but not with the components of another
    // ActivityC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * View component, built from the {@link ActivityComponent}.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * View component, built from the {@link FragmentComponent}.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule, which FragmentC
     * lists, and reached through FragmentC's
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint. Its parent chain runs
     * FragmentC, ActivityC, ActivityRetainedC, SingletonC, so it sees bindings from all four. Like
     * ViewC it lists no modules and has no children.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment component; builds the view-with-fragment components.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // FragmentCBuilderModule in ActivityC binds this builder to FragmentComponentBuilder, reached
    // through ActivityC's FragmentComponentManager.FragmentComponentBuilderEntryPoint. FragmentC
    // implements its own DefaultViewModelFactories entry point, next to the activity one on
    // ActivityC. @FragmentScoped bindings live for one built FragmentC and are visible to the
    // ViewWithFragmentC instances built under it, but not to sibling fragments or to ViewC.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Naming ActivityC in subcomponents makes it a child of whichever component lists this module.
   * ActivityRetainedC lists it, which is why activity components come from a retained component
   * rather than from SingletonC. Dropping the module from that list would leave
   * ActivityRetainedC's ActivityComponentBuilderEntryPoint with no ActivityComponentBuilder
   * binding, and the graph would fail to compile.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  static interface ActivityCBuilderModule {
    /**
     * Lets callers ask for the generic ActivityComponentBuilder type; Dagger supplies its own
     * ActivityC.Builder implementation, so no provider body is needed, and each build on that
     * builder yields a new ActivityC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Listed by SingletonC, this module makes ActivityRetainedC a direct child of the root. Every
   * activity, fragment, view and view model component therefore descends from some
   * ActivityRetainedC, and all of them can see singleton bindings.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  static interface ActivityRetainedCBuilderModule {
    /**
     * This binding is what SingletonC's ActivityRetainedComponentBuilderEntryPoint resolves to.
     * Without it, nothing of type ActivityRetainedComponentBuilder would be available in the root,
     * and the build would fail.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * SingletonC also lists this module, which makes ServiceC a sibling of ActivityRetainedC. A
   * service component therefore sees singleton bindings, but nothing from the activity, fragment
   * or view model branches.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  static interface ServiceCBuilderModule {
    /**
     * Supplies the ServiceComponentBuilder that SingletonC's ServiceComponentBuilderEntryPoint
     * exposes. The concrete builder is ServiceC.Builder, which Dagger implements.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Module(
      subcomponents = ViewModelC.class
  )
  static interface ViewModelCBuilderModule {
    /**
     * Binds ViewModelC.Builder to ViewModelComponentBuilder. Because the binding lives in
     * ActivityRetainedC, ActivityC and every component below it can also resolve
     * ViewModelComponentBuilder through normal parent-binding inheritance.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Listed by ActivityC, so ViewC components are built per activity component and never under
   * FragmentC. A view that needs fragment bindings has to go through
   * ViewWithFragmentCBuilderModule instead.
   */
  @Module(
      subcomponents = ViewC.class
  )
  static interface ViewCBuilderModule {
    /**
     * Provides the ViewComponentBuilder returned by ActivityC's ViewComponentBuilderEntryPoint.
     * The two view builder modules bind different generic builder types, ViewComponentBuilder here
     * and ViewWithFragmentComponentBuilder below, so the ViewC and ViewWithFragmentC builders
     * never collide.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Listed by ActivityC, which makes FragmentC a child of the activity component. Fragment
   * components see activity, retained and singleton bindings, and each one is built through
   * ActivityC's FragmentComponentBuilderEntryPoint.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  static interface FragmentCBuilderModule {
    /**
     * Binds FragmentC.Builder to FragmentComponentBuilder. Removing it would leave ActivityC's
     * fragment builder entry point without a binding, and the build would fail.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Among the components in this class, only FragmentC lists this module. That makes
   * ViewWithFragmentC the deepest component, with four ancestors above it and no children below.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  static interface ViewWithFragmentCBuilderModule {
    /**
     * Supplies the ViewWithFragmentComponentBuilder that FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint returns. Dagger implements
     * ViewWithFragmentC.Builder, so no code here builds the component by hand.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
