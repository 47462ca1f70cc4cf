/*
 * Declares Retrofit suspend POST endpoints under /api/huoban for login, registration and profile
 * updates, helpers, customers, pickup points, treasure codes and their orders, equity, points,
 * tenure, cash-out, points transfer and bank cards. Every call sends a request body: many send a
 * string-to-string map whose keys the caller chooses, and the rest send a typed request or entity.
 * The points transfer map is declared with @JvmSuppressWildcards Any because Kotlin would
 * otherwise write a wildcard into that parameter type, and Retrofit rejects wildcard parameter
 * types.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.Amount
import com.telmedor.baozang.app.core.model.entity.BankCard
import com.telmedor.baozang.app.core.model.entity.CashoutApply
import com.telmedor.baozang.app.core.model.entity.Customer
import com.telmedor.baozang.app.core.model.entity.DistributionTenure
import com.telmedor.baozang.app.core.model.entity.Equity
import com.telmedor.baozang.app.core.model.entity.Helper
import com.telmedor.baozang.app.core.model.entity.HelperNotice
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.model.entity.PickupPoint
import com.telmedor.baozang.app.core.model.entity.PointsAmount
import com.telmedor.baozang.app.core.model.entity.SupplyTenure
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.model.request.AmountListRequest
import com.telmedor.baozang.app.core.model.request.CustomerListRequest
import com.telmedor.baozang.app.core.model.request.HelperListRequest
import com.telmedor.baozang.app.core.model.request.TreasureListRequest
import com.telmedor.baozang.app.core.model.request.TreasureOrderInfoRequest
import com.telmedor.baozang.app.core.model.request.TreasureOrderListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.model.response.PointsInfoResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Map<String, String> bodies need no wildcard suppression because String is final, so Kotlin
 * writes that type without a wildcard.
 */
interface HuobanInfoService {

    /**
     * Both login and registration take a caller-built string map, but login returns a Huoban while
     * registration returns only a String. updateHuobanInfo later sends a whole Huoban back as its
     * body.
     */
    @POST("/api/huoban/login")  // 合伙人登录
    suspend fun login(@Body params: Map<String, String>): NetworkResponse<Huoban>

    @POST("/api/huoban/register") // 合伙人注册
    suspend fun register(@Body params: Map<String, String>): NetworkResponse<String>

    // 合伙人修改信息
    @POST("/api/huoban/update")
    suspend fun updateHuobanInfo(@Body params: Huoban): NetworkResponse<String>

    /**
     * 合伙人临时助手信息
     */
    @POST("/api/huoban/helper/info")
    suspend fun getHelperInfo(@Body params: Map<String, String>): NetworkResponse<Helper>

    /**
     * Helper search uses a typed HelperListRequest, while helper info, notices, invite, bind and
     * unbind all take plain string maps.
     */
    @POST("/api/huoban/helper/select") // 助手列表
    suspend fun getHelperList(@Body params: HelperListRequest): NetworkResponse<List<Helper>>
    
    /**
     * Notices are requested with a string map and come back as a list of HelperNotice.
     */
    @POST("/api/huoban/helper/notice") // 查询提醒列表
    suspend fun getHelperNoticeList(@Body params: Map<String, String>): NetworkResponse<List<HelperNotice>>

    /**
     * Invite returns a String, whereas bind and unbind return NetworkResponse<Any>, so callers get
     * no typed payload from those two.
     */
    @POST("/api/huoban/helper/invite") // 助手邀请
    suspend fun inviteHelper(@Body params: Map<String, String>): NetworkResponse<String>
    
    /**
     * 合伙人中心-临时助手绑定
     */
    @POST("/api/huoban/helper/bind")
    suspend fun bindHelper(@Body params: Map<String, String>): NetworkResponse<Any>
    
    /**
     * 合伙人中心-临时助手解绑
     */
    @POST("/api/huoban/helper/unbind")
    suspend fun unbindHelper(@Body params: Map<String, String>): NetworkResponse<Any>

    /**
     * 搜索用户（用于合伙人中心）
     */
    @POST("/api/huoban/user/search")
    suspend fun searchUserForHelper(@Body params: Map<String, String>): NetworkResponse<List<User>>

    /**
     * 合伙人中心-合伙人资格信息（由fuxiId查）
     */
    @POST("/api/huoban/equity")
    suspend fun getHuobanEquity(@Body params: Map<String, String>): NetworkResponse<Equity>
    
    /**
     * 合伙人中心-合伙人资格积分余额（由fuxiId查）
     */
    @POST("/api/huoban/pointsBalance")
    suspend fun getHuobanPointsBalance(@Body params: Map<String, String>): NetworkResponse<Long>

    /**
     * 合伙人中心-合伙人会员任期信息（由fuxiId查）
     */
    @POST("/api/huoban/distribution/tenure")
    suspend fun getHuobanDistributionTenure(@Body params: Map<String, String>): NetworkResponse<DistributionTenure>
    
    /**
     * 合伙人中心-合伙人供应链任期信息（由fuxiId查）
     */
    @POST("/api/huoban/supply/tenure")
    suspend fun getHuobanSupplyTenure(@Body params: Map<String, String>): NetworkResponse<SupplyTenure>

    /**
     * 合伙人中心-币值合伙人权益专栏（由fuxiId查）
     */
    @POST("/api/huoban/equity/amount")
    suspend fun getHuobanBusinessAmountList(@Body params: AmountListRequest): NetworkResponse<List<Amount>>

    /**
     * 合伙人中心-品值合伙人权益专栏（由fuxiId查）
     */
    @POST("/api/huoban/points/amount")
    suspend fun getHuobanPointsAmountList(@Body params: AmountListRequest): NetworkResponse<List<PointsAmount>>

    /**
     * 合伙人中心-合伙人提现申请（由fuxiId查）
     */
    @POST("/api/huoban/cashout/apply")
    suspend fun cashout(@Body params: CashoutApply): NetworkResponse<String>

    /**
     * 搜索客户
     */
    @POST("/api/huoban/customer/select")
    suspend fun getCustomerList(@Body params: CustomerListRequest): NetworkResponse<List<Customer>>

    /**
     * 合伙人中心-合伙人自提点信息（由fuxiId查）
     */
    @POST("/api/huoban/pickup/list")
    suspend fun getPickupPointList(@Body params: Map<String, String>): NetworkResponse<List<PickupPoint>>

    /**
     * 合伙人中心-奇喜码池列表（由fuxiId查）
     */
    @POST("/api/huoban/treasure/code/list")
    suspend fun getTreasureList(@Body params: TreasureListRequest): NetworkResponse<List<Treasure>>

    /**
     * 合伙人中心-奇喜码详情（由奇喜码查）
     */
    @POST("/api/huoban/treasure/order/detail")
    suspend fun getTreasureOrderDetail(@Body params: TreasureOrderInfoRequest): NetworkResponse<TreasureOrder>

    /**
     * Consumption records are listed with a TreasureOrderListRequest, while one order's detail
     * uses a TreasureOrderInfoRequest, and both are parsed as TreasureOrder.
     */
    @POST("/api/huoban/treasure/order/list") // 奇喜码消费记录列表
    suspend fun getTreasureOrderList(@Body params: TreasureOrderListRequest): NetworkResponse<List<TreasureOrder>>

    /**
     * 合伙人中心-合伙人奇喜码开码申请
     */
    @POST("/api/huoban/treasure/code/create")
    suspend fun createTreasure(@Body params: Map<String, String>): NetworkResponse<String>

    /**
     * 积分转赠
     */
    @POST("/api/huoban/transfer/points")
    suspend fun transferPoints(@Body params: Map<String, @JvmSuppressWildcards Any>): NetworkResponse<PointsInfoResponse>

    /**
     * 删除合伙人银行信息
     */
    @POST("/api/huoban/bank/delete")
    suspend fun deleteHuobanBankInfo(@Body params: BankCard): NetworkResponse<String>

    /**
     * 更新合伙人银行信息
     */
    @POST("/api/huoban/bank/update")
    suspend fun updateHuobanBankInfo(@Body params: BankCard): NetworkResponse<String>


}
