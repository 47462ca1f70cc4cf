package com.telmedor.baozang.app.core.network.di

import android.content.Context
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
import com.telmedor.baozang.app.core.network.service.impl.FileUploadServiceImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 接口服务 Hilt 模块：由 Retrofit 创建各接口服务
 */
@Module
@InstallIn(SingletonComponent::class)
object ServiceModule {

    @Provides
    @Singleton
    fun provideAddressService(retrofit: Retrofit): AddressService {
        return retrofit.create(AddressService::class.java)
    }

    @Provides
    @Singleton
    fun provideAuthService(retrofit: Retrofit): AuthService {
        return retrofit.create(AuthService::class.java)
    }

    @Provides
    @Singleton
    fun provideBannerService(retrofit: Retrofit): BannerService {
        return retrofit.create(BannerService::class.java)
    }

    @Provides
    @Singleton
    fun provideBookService(retrofit: Retrofit): BookService {
        return retrofit.create(BookService::class.java)
    }

    @Provides
    @Singleton
    fun provideCartService(retrofit: Retrofit): CartService {
        return retrofit.create(CartService::class.java)
    }

    @Provides
    @Singleton
    fun provideCommonService(retrofit: Retrofit): CommonService {
        return retrofit.create(CommonService::class.java)
    }

    @Provides
    @Singleton
    fun provideCommunityService(retrofit: Retrofit): CommunityService {
        return retrofit.create(CommunityService::class.java)
    }

    @Provides
    @Singleton
    fun provideCouponService(retrofit: Retrofit): CouponService {
        return retrofit.create(CouponService::class.java)
    }

    @Provides
    @Singleton
    fun provideCustomerServiceService(retrofit: Retrofit): CustomerServiceService {
        return retrofit.create(CustomerServiceService::class.java)
    }

    @Provides
    @Singleton
    fun provideFeedbackService(retrofit: Retrofit): FeedbackService {
        return retrofit.create(FeedbackService::class.java)
    }

    @Provides
    @Singleton
    fun provideGiftOrderService(retrofit: Retrofit): GiftOrderService {
        return retrofit.create(GiftOrderService::class.java)
    }

    @Provides
    @Singleton
    fun provideGoodsService(retrofit: Retrofit): GoodsService {
        return retrofit.create(GoodsService::class.java)
    }

    @Provides
    @Singleton
    fun provideHuobanService(retrofit: Retrofit): HuobanInfoService {
        return retrofit.create(HuobanInfoService::class.java)
    }

    @Provides
    @Singleton
    fun provideJunyaoService(retrofit: Retrofit): JunyaoService {
        return retrofit.create(JunyaoService::class.java)
    }

    @Provides
    @Singleton
    fun provideMiniProgramService(retrofit: Retrofit): MiniProgramService {
        return retrofit.create(MiniProgramService::class.java)
    }

    @Provides
    @Singleton
    fun provideOrderService(retrofit: Retrofit): OrderService {
        return retrofit.create(OrderService::class.java)
    }

    @Provides
    @Singleton
    fun providePointsService(retrofit: Retrofit): PointsService {
        return retrofit.create(PointsService::class.java)
    }

    @Provides
    @Singleton
    fun provideTeaspaceService(retrofit: Retrofit): TeaspaceService {
        return retrofit.create(TeaspaceService::class.java)
    }

    @Provides
    @Singleton
    fun provideTreasureOrderService(retrofit: Retrofit): TreasureService {
        return retrofit.create(TreasureService::class.java)
    }

    @Provides
    @Singleton
    fun provideUserInfoService(retrofit: Retrofit): UserInfoService {
        return retrofit.create(UserInfoService::class.java)
    }

    /**
     * 图片上传走文件上传专用的客户端，不经过 Retrofit
     */
    @Provides
    @Singleton
    fun provideFileUploadService(
        @FileUploadClient okHttpClient: OkHttpClient,
        @ApplicationContext context: Context
    ): FileUploadService {
        return FileUploadServiceImpl(okHttpClient, context)
    }
}
