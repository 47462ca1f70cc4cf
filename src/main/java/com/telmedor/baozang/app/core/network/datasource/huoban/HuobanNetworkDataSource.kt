package com.telmedor.baozang.app.core.network.datasource.huoban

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

/**
 * 伙伴模块网络数据源接口
 */
interface HuobanNetworkDataSource {
    // 注册成为伙伴
    suspend fun register(params: Map<String, String>): NetworkResponse<String>

    // 伙伴登录
    suspend fun login(params: Map<String, String>): NetworkResponse<Huoban>

    // 更新伙伴信息
    suspend fun updateHuobanInfo(params: Huoban): NetworkResponse<String>

    // 更新伙伴银行卡信息
    suspend fun updateHuobanBankInfo(params: BankCard): NetworkResponse<String>

    // 删除伙伴银行卡信息
    suspend fun deleteHuobanBankInfo(params: BankCard): NetworkResponse<String>

    // 获取伙伴积分余额
    suspend fun getHuobanPointsBalance(params: Map<String, String>): NetworkResponse<Long>

    // 获取伙伴权益信息
    suspend fun getHuobanEquity(params: Map<String, String>): NetworkResponse<Equity>

    // 获取伙伴供应任期信息
    suspend fun getHuobanSupplyTenure(params: Map<String, String>): NetworkResponse<SupplyTenure>

    // 获取伙伴分销任期信息
    suspend fun getHuobanDistributionTenure(params: Map<String, String>): NetworkResponse<DistributionTenure>

    // 创建伙伴夺宝
    suspend fun createTreasure(params: Map<String, String>): NetworkResponse<String>

    // 获取取货点列表
    suspend fun getPickupPointList(params: Map<String, String>): NetworkResponse<List<PickupPoint>>

    // 获取夺宝列表
    suspend fun getTreasureList(params: TreasureListRequest): NetworkResponse<List<Treasure>>

    // 获取夺宝订单列表
    suspend fun getTreasureOrderList(params: TreasureOrderListRequest): NetworkResponse<List<TreasureOrder>>

    // 获取夺宝订单详情
    suspend fun getTreasureOrderDetail(params: TreasureOrderInfoRequest): NetworkResponse<TreasureOrder>

    // 转移积分
    suspend fun transferPoints(params: Map<String, Any>): NetworkResponse<PointsInfoResponse>

    // 获取伙伴积分流水列表
    suspend fun getHuobanPointsAmountList(params: AmountListRequest): NetworkResponse<List<PointsAmount>>

    // 获取伙伴业务流水列表
    suspend fun getHuobanBusinessAmountList(params: AmountListRequest): NetworkResponse<List<Amount>>

    // 提现申请
    suspend fun cashout(params: CashoutApply): NetworkResponse<String>

    // 客户列表
    suspend fun getCustomerList(params: CustomerListRequest): NetworkResponse<List<Customer>>

    // 获取助手列表
    suspend fun getHelperList(params: HelperListRequest): NetworkResponse<List<Helper>>

    // 根据条件搜索用户 用于邀请助手
    suspend fun searchUserForHelper(params: Map<String, String>): NetworkResponse<List<User>>

    // 邀请助手
    suspend fun inviteHelper(params: Map<String, String>): NetworkResponse<String>

    // 获取助手信息
    suspend fun getHelperInfo(params: Map<String, String>): NetworkResponse<Helper>

    // 获取助手通知列表
    suspend fun getHelperNoticeList(params: Map<String, String>): NetworkResponse<List<HelperNotice>>

    // 绑定用户为助手
    suspend fun bindHelper(params: Map<String, String>): NetworkResponse<Any>

    // 解绑助手
    suspend fun unbindHelper(params: Map<String, String>): NetworkResponse<Any>
}
