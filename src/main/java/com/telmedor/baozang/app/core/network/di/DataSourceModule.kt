package com.telmedor.baozang.app.core.network.di

import com.telmedor.baozang.app.core.network.datasource.address.AddressNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.address.AddressNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.auth.AuthNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.auth.AuthNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.banner.BannerNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.banner.BannerNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.book.BookNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.book.BookNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.cart.CartNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.cart.CartNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.common.CommonNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.common.CommonNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.community.CommunityNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.community.CommunityNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.coupon.CouponNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.coupon.CouponNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.cs.CustomerServiceNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.cs.CustomerServiceNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.feedback.FeedbackNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.feedback.FeedbackNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.fileupload.FileUploadNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.fileupload.FileUploadNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.gift.GiftNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.gift.GiftNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.goods.GoodsNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.goods.GoodsNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.huoban.HuobanNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.huoban.HuobanNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.junyao.JunyaoNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.junyao.JunyaoNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.miniprogram.MiniProgramNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.miniprogram.MiniProgramNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.order.OrderNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.order.OrderNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.points.PointsNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.points.PointsNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.teaspace.TeaspaceNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.teaspace.TeaspaceNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.treasure.TreasureNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.treasure.TreasureNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.datasource.userinfo.UserInfoNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.userinfo.UserInfoNetworkDataSourceImpl
import com.telmedor.baozang.app.core.network.service.AddressService
import com.telmedor.baozang.app.core.network.service.AuthService
import com.telmedor.baozang.app.core.network.service.BannerService
import com.telmedor.baozang.app.core.network.service.BookService
import com.telmedor.baozang.app.core.network.service.CartService
import com.telmedor.baozang.app.core.network.service.CommonService
import com.telmedor.baozang.app.core.network.service.CommunityService
import com.telmedor.baozang.app.core.network.service.CouponService
import com.telmedor.baozang.app.core.network.service.CustomerServiceService
import com.telmedor.baozang.app.core.network.service.FeedbackService
import com.telmedor.baozang.app.core.network.service.FileUploadService
import com.telmedor.baozang.app.core.network.service.GiftOrderService
import com.telmedor.baozang.app.core.network.service.GoodsService
import com.telmedor.baozang.app.core.network.service.HuobanInfoService
import com.telmedor.baozang.app.core.network.service.JunyaoService
import com.telmedor.baozang.app.core.network.service.MiniProgramService
import com.telmedor.baozang.app.core.network.service.OrderService
import com.telmedor.baozang.app.core.network.service.PointsService
import com.telmedor.baozang.app.core.network.service.TeaspaceService
import com.telmedor.baozang.app.core.network.service.TreasureService
import com.telmedor.baozang.app.core.network.service.UserInfoService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * 网络数据源 Hilt 模块
 */
@Module
@InstallIn(SingletonComponent::class)
object DataSourceModule {

    @Provides
    @Singleton
    fun provideAddressNetworkDataSource(addressService: AddressService): AddressNetworkDataSource {
        return AddressNetworkDataSourceImpl(addressService)
    }

    @Provides
    @Singleton
    fun provideAuthNetworkDataSource(authService: AuthService): AuthNetworkDataSource {
        return AuthNetworkDataSourceImpl(authService)
    }

    @Provides
    @Singleton
    fun provideBannerNetworkDataSource(bannerService: BannerService): BannerNetworkDataSource {
        return BannerNetworkDataSourceImpl(bannerService)
    }

    @Provides
    @Singleton
    fun provideBookDataSource(bookService: BookService): BookNetworkDataSource {
        return BookNetworkDataSourceImpl(bookService)
    }

    @Provides
    @Singleton
    fun provideCartNetworkDataSource(cartService: CartService): CartNetworkDataSource {
        return CartNetworkDataSourceImpl(cartService)
    }

    @Provides
    @Singleton
    fun provideCommonNetworkDataSource(commonService: CommonService): CommonNetworkDataSource {
        return CommonNetworkDataSourceImpl(commonService)
    }

    @Provides
    @Singleton
    fun provideCommunityNetworkDataSource(communityService: CommunityService): CommunityNetworkDataSource {
        return CommunityNetworkDataSourceImpl(communityService)
    }

    @Provides
    @Singleton
    fun provideCouponNetworkDataSource(couponService: CouponService): CouponNetworkDataSource {
        return CouponNetworkDataSourceImpl(couponService)
    }

    @Provides
    @Singleton
    fun provideCustomerServiceNetworkDataSource(customerServiceService: CustomerServiceService): CustomerServiceNetworkDataSource {
        return CustomerServiceNetworkDataSourceImpl(customerServiceService)
    }

    @Provides
    @Singleton
    fun provideFeedbackNetworkDataSource(feedbackService: FeedbackService): FeedbackNetworkDataSource {
        return FeedbackNetworkDataSourceImpl(feedbackService)
    }

    @Provides
    @Singleton
    fun provideFileUploadNetworkDataSource(
        commonNetworkDataSource: CommonNetworkDataSource,
        fileUploadService: FileUploadService
    ): FileUploadNetworkDataSource {
        return FileUploadNetworkDataSourceImpl(commonNetworkDataSource, fileUploadService)
    }

    @Provides
    @Singleton
    fun provideGiftOrderNetworkDataSource(orderService: GiftOrderService): GiftNetworkDataSource {
        return GiftNetworkDataSourceImpl(orderService)
    }

    @Provides
    @Singleton
    fun provideGoodsNetworkDataSource(goodsService: GoodsService): GoodsNetworkDataSource {
        return GoodsNetworkDataSourceImpl(goodsService)
    }

    @Provides
    @Singleton
    fun provideHuobanInfoDataSource(huobanInfoService: HuobanInfoService): HuobanNetworkDataSource {
        return HuobanNetworkDataSourceImpl(huobanInfoService)
    }

    @Provides
    @Singleton
    fun provideJunyaoNetworkDataSource(junyaoService: JunyaoService): JunyaoNetworkDataSource {
        return JunyaoNetworkDataSourceImpl(junyaoService)
    }

    @Provides
    @Singleton
    fun provideMiniProgramNetworkDataSource(miniProgramService: MiniProgramService): MiniProgramNetworkDataSource {
        return MiniProgramNetworkDataSourceImpl(miniProgramService)
    }

    @Provides
    @Singleton
    fun provideOrderNetworkDataSource(orderService: OrderService): OrderNetworkDataSource {
        return OrderNetworkDataSourceImpl(orderService)
    }

    @Provides
    @Singleton
    fun providePointsNetworkDataSource(pointsService: PointsService): PointsNetworkDataSource {
        return PointsNetworkDataSourceImpl(pointsService)
    }

    @Provides
    @Singleton
    fun provideTeaspaceNetworkDataSource(teaspaceService: TeaspaceService): TeaspaceNetworkDataSource {
        return TeaspaceNetworkDataSourceImpl(teaspaceService)
    }

    @Provides
    @Singleton
    fun provideTreasureOrderNetworkDataSource(orderService: TreasureService): TreasureNetworkDataSource {
        return TreasureNetworkDataSourceImpl(orderService)
    }

    @Provides
    @Singleton
    fun provideUserInfoNetworkDataSource(userInfoService: UserInfoService): UserInfoNetworkDataSource {
        return UserInfoNetworkDataSourceImpl(userInfoService)
    }
}
