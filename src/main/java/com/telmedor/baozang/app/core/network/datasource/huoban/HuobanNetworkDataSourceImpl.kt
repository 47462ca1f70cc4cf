/*
 * Implements the partner contract by delegating every call to a same-named method on the injected
 * HuobanInfoService, passing the argument and returning the NetworkResponse unchanged. It covers
 * registration and login, profile and bank card edits, points, tenure and treasure queries,
 * cash-out, customers and helper management. The only state is the service reference, so calls
 * share nothing, and this class enforces no ordering between them. No exception is caught, so
 * failures raised by the service propagate to the caller.
 */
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
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.HuobanInfoService

import javax.inject.Inject

/**
 * 伙伴模块网络数据源实现
 */
class HuobanNetworkDataSourceImpl @Inject constructor(
    private val huobanInfoService: HuobanInfoService
) : BaseNetworkDataSource(), HuobanNetworkDataSource {

    /**
     * Parameters are passed as a plain string map; this class neither validates nor adds keys.
     */
    override suspend fun register(params: Map<String, String>): NetworkResponse<String> {
        return huobanInfoService.register(params)
    }

    /**
     * The returned Huoban is handed back as is; this class stores no session or profile from it.
     */
    override suspend fun login(params: Map<String, String>): NetworkResponse<Huoban> {
        return huobanInfoService.login(params)
    }

    /**
     * The whole Huoban object is passed as the argument, so whatever fields it holds are forwarded
     * unchanged.
     */
    override suspend fun updateHuobanInfo(params: Huoban): NetworkResponse<String> {
        return huobanInfoService.updateHuobanInfo(params)
    }

    override suspend fun updateHuobanBankInfo(params: BankCard): NetworkResponse<String> {
        return huobanInfoService.updateHuobanBankInfo(params)
    }

    /**
     * Deletion takes the same BankCard type as the update above; which action happens depends only
     * on the service method called.
     */
    override suspend fun deleteHuobanBankInfo(params: BankCard): NetworkResponse<String> {
        return huobanInfoService.deleteHuobanBankInfo(params)
    }

    /**
     * The balance is a Long inside the response; no unit or scale conversion is applied here.
     */
    override suspend fun getHuobanPointsBalance(params: Map<String, String>): NetworkResponse<Long> {
        return huobanInfoService.getHuobanPointsBalance(params)
    }

    override suspend fun getHuobanEquity(params: Map<String, String>): NetworkResponse<Equity> {
        return huobanInfoService.getHuobanEquity(params)
    }

    override suspend fun getHuobanSupplyTenure(params: Map<String, String>): NetworkResponse<SupplyTenure> {
        return huobanInfoService.getHuobanSupplyTenure(params)
    }

    override suspend fun getHuobanDistributionTenure(params: Map<String, String>): NetworkResponse<DistributionTenure> {
        return huobanInfoService.getHuobanDistributionTenure(params)
    }

    /**
     * Creation returns only a String result, the same shape as register and the profile and bank
     * card updates.
     */
    override suspend fun createTreasure(params: Map<String, String>): NetworkResponse<String> {
        return huobanInfoService.createTreasure(params)
    }

    override suspend fun getPickupPointList(params: Map<String, String>): NetworkResponse<List<PickupPoint>> {
        return huobanInfoService.getPickupPointList(params)
    }

    override suspend fun getTreasureList(params: TreasureListRequest): NetworkResponse<List<Treasure>> {
        return huobanInfoService.getTreasureList(params)
    }

    override suspend fun getTreasureOrderList(params: TreasureOrderListRequest): NetworkResponse<List<TreasureOrder>> {
        return huobanInfoService.getTreasureOrderList(params)
    }

    override suspend fun getTreasureOrderDetail(params: TreasureOrderInfoRequest): NetworkResponse<TreasureOrder> {
        return huobanInfoService.getTreasureOrderDetail(params)
    }

    /**
     * This is the one method here whose map allows Any values, so numbers and strings can be
     * mixed. The response is a PointsInfoResponse, not a plain count.
     */
    override suspend fun transferPoints(params: Map<String, Any>): NetworkResponse<PointsInfoResponse> {
        return huobanInfoService.transferPoints(params)
    }

    /**
     * The points flow and the business flow share AmountListRequest but return different entity
     * lists, PointsAmount versus Amount.
     */
    override suspend fun getHuobanPointsAmountList(params: AmountListRequest): NetworkResponse<List<PointsAmount>> {
        return huobanInfoService.getHuobanPointsAmountList(params)
    }

    override suspend fun getHuobanBusinessAmountList(params: AmountListRequest): NetworkResponse<List<Amount>> {
        return huobanInfoService.getHuobanBusinessAmountList(params)
    }

    /**
     * The CashoutApply goes out as given; no amount checks or retries happen at this layer.
     */
    override suspend fun cashout(params: CashoutApply): NetworkResponse<String> {
        return huobanInfoService.cashout(params)
    }

    override suspend fun getCustomerList(params: CustomerListRequest): NetworkResponse<List<Customer>> {
        return huobanInfoService.getCustomerList(params)
    }

    override suspend fun getHelperList(params: HelperListRequest): NetworkResponse<List<Helper>> {
        return huobanInfoService.getHelperList(params)
    }

    /**
     * Search criteria are free-form string keys; no filtering happens here, so the matching is
     * done entirely by the service call.
     */
    override suspend fun searchUserForHelper(params: Map<String, String>): NetworkResponse<List<User>> {
        return huobanInfoService.searchUserForHelper(params)
    }

    override suspend fun inviteHelper(params: Map<String, String>): NetworkResponse<String> {
        return huobanInfoService.inviteHelper(params)
    }

    override suspend fun getHelperInfo(params: Map<String, String>): NetworkResponse<Helper> {
        return huobanInfoService.getHelperInfo(params)
    }

    override suspend fun getHelperNoticeList(params: Map<String, String>): NetworkResponse<List<HelperNotice>> {
        return huobanInfoService.getHelperNoticeList(params)
    }

    /**
     * The response payload is typed Any, so callers receive no typed data from binding; the same
     * holds for unbindHelper below.
     */
    override suspend fun bindHelper(params: Map<String, String>): NetworkResponse<Any> {
        return huobanInfoService.bindHelper(params)
    }

    override suspend fun unbindHelper(params: Map<String, String>): NetworkResponse<Any> {
        return huobanInfoService.unbindHelper(params)
    }
}
