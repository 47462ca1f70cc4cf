/*
 * Exposes the partner-side network operations to callers as Kotlin flows, each backed by exactly
 * one call on the injected network data source. Every method builds a cold flow that, when
 * collected, makes its one request, emits the NetworkResponse it gets back and completes. The
 * flowOn(Dispatchers.IO) step moves that request onto the IO dispatcher, so collectors may sit on
 * the main thread. The methods share no state beyond the data source, so they can be called in any
 * order and at the same time.
 */
package com.telmedor.baozang.app.core.data.repository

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
import com.telmedor.baozang.app.core.network.datasource.huoban.HuobanNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no cache or mutable state of its own; the data source comes in through dependency
 * injection, so a test can pass a fake one to drive every method.
 */
class HuobanRepository @Inject constructor(
    private val huobanNetworkDataSource: HuobanNetworkDataSource
) {
    /**
     * Nothing is sent until the flow is collected, and each new collection sends the request
     * again, so collecting this twice registers twice. An exception thrown by the data source is
     * not caught here and reaches the collector.
     */
    fun register(params: Map<String, String>): Flow<NetworkResponse<String>> =
        flow { emit(huobanNetworkDataSource.register(params)) }.flowOn(Dispatchers.IO)

    /**
     * The emitted Huoban is handed over as received; this repository keeps no login session, so
     * callers must store whatever later requests need.
     */
    fun login(params: Map<String, String>): Flow<NetworkResponse<Huoban>> =
        flow { emit(huobanNetworkDataSource.login(params)) }.flowOn(Dispatchers.IO)

    fun updateHuobanInfo(params: Huoban): Flow<NetworkResponse<String>> =
        flow { emit(huobanNetworkDataSource.updateHuobanInfo(params)) }.flowOn(Dispatchers.IO)

    fun updateHuobanBankInfo(params: BankCard): Flow<NetworkResponse<String>> =
        flow { emit(huobanNetworkDataSource.updateHuobanBankInfo(params)) }.flowOn(Dispatchers.IO)

    fun deleteHuobanBankInfo(params: BankCard): Flow<NetworkResponse<String>> =
        flow { emit(huobanNetworkDataSource.deleteHuobanBankInfo(params)) }.flowOn(Dispatchers.IO)

    /**
     * The balance arrives as a Long inside the response wrapper, and this method does no
     * conversion or formatting of it.
     */
    fun getHuobanPointsBalance(params: Map<String, String>): Flow<NetworkResponse<Long>> =
        flow { emit(huobanNetworkDataSource.getHuobanPointsBalance(params)) }.flowOn(Dispatchers.IO)

    fun getHuobanEquity(params: Map<String, String>): Flow<NetworkResponse<Equity>> =
        flow { emit(huobanNetworkDataSource.getHuobanEquity(params)) }.flowOn(Dispatchers.IO)

    fun getHuobanSupplyTenure(params: Map<String, String>): Flow<NetworkResponse<SupplyTenure>> =
        flow { emit(huobanNetworkDataSource.getHuobanSupplyTenure(params)) }.flowOn(Dispatchers.IO)

    fun getHuobanDistributionTenure(params: Map<String, String>): Flow<NetworkResponse<DistributionTenure>> =
        flow { emit(huobanNetworkDataSource.getHuobanDistributionTenure(params)) }.flowOn(Dispatchers.IO)

    fun createTreasure(params: Map<String, String>): Flow<NetworkResponse<String>> =
        flow { emit(huobanNetworkDataSource.createTreasure(params)) }.flowOn(Dispatchers.IO)

    fun getPickupPointList(params: Map<String, String>): Flow<NetworkResponse<List<PickupPoint>>> =
        flow { emit(huobanNetworkDataSource.getPickupPointList(params)) }.flowOn(Dispatchers.IO)

    /**
     * Typed request objects, unlike the string maps used elsewhere, are passed through unchanged;
     * this method reads none of their fields.
     */
    fun getTreasureList(params: TreasureListRequest): Flow<NetworkResponse<List<Treasure>>> =
        flow { emit(huobanNetworkDataSource.getTreasureList(params)) }.flowOn(Dispatchers.IO)

    fun getTreasureOrderList(params: TreasureOrderListRequest): Flow<NetworkResponse<List<TreasureOrder>>> =
        flow { emit(huobanNetworkDataSource.getTreasureOrderList(params)) }.flowOn(Dispatchers.IO)

    fun getTreasureOrderDetail(params: TreasureOrderInfoRequest): Flow<NetworkResponse<TreasureOrder>> =
        flow { emit(huobanNetworkDataSource.getTreasureOrderDetail(params)) }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other map-based calls, this parameter map takes Any values, so non-string entries
     * reach the data source without being turned into text here.
     */
    fun transferPoints(params: Map<String, Any>): Flow<NetworkResponse<PointsInfoResponse>> =
        flow { emit(huobanNetworkDataSource.transferPoints(params)) }.flowOn(Dispatchers.IO)

    /**
     * Points entries and business entries come back as separate item types, PointsAmount and
     * Amount, although both calls accept the same AmountListRequest.
     */
    fun getHuobanPointsAmountList(params: AmountListRequest): Flow<NetworkResponse<List<PointsAmount>>> =
        flow { emit(huobanNetworkDataSource.getHuobanPointsAmountList(params)) }.flowOn(Dispatchers.IO)

    fun getHuobanBusinessAmountList(params: AmountListRequest): Flow<NetworkResponse<List<Amount>>> =
        flow { emit(huobanNetworkDataSource.getHuobanBusinessAmountList(params)) }.flowOn(Dispatchers.IO)

    /**
     * Emits a single response and does not retry; a collector that wants a retry must collect the
     * flow again, which sends a new cash-out request.
     */
    fun cashout(params: CashoutApply): Flow<NetworkResponse<String>> =
        flow { emit(huobanNetworkDataSource.cashout(params)) }.flowOn(Dispatchers.IO)

    fun getCustomerList(params: CustomerListRequest): Flow<NetworkResponse<List<Customer>>> =
        flow { emit(huobanNetworkDataSource.getCustomerList(params)) }.flowOn(Dispatchers.IO)

    fun getHelperList(params: HelperListRequest): Flow<NetworkResponse<List<Helper>>> =
        flow { emit(huobanNetworkDataSource.getHelperList(params)) }.flowOn(Dispatchers.IO)

    fun searchUserForHelper(params: Map<String, String>): Flow<NetworkResponse<List<User>>> =
        flow { emit(huobanNetworkDataSource.searchUserForHelper(params)) }.flowOn(Dispatchers.IO)

    fun inviteHelper(params: Map<String, String>): Flow<NetworkResponse<String>> =
        flow { emit(huobanNetworkDataSource.inviteHelper(params)) }.flowOn(Dispatchers.IO)

    fun getHelperInfo(params: Map<String, String>): Flow<NetworkResponse<Helper>> =
        flow { emit(huobanNetworkDataSource.getHelperInfo(params)) }.flowOn(Dispatchers.IO)

    fun getHelperNoticeList(params: Map<String, String>): Flow<NetworkResponse<List<HelperNotice>>> =
        flow { emit(huobanNetworkDataSource.getHelperNoticeList(params)) }.flowOn(Dispatchers.IO)

    /**
     * bindHelper and unbindHelper emit responses typed with Any, so the collector has to check the
     * payload's type itself before using it.
     */
    fun bindHelper(params: Map<String, String>): Flow<NetworkResponse<Any>> =
        flow { emit(huobanNetworkDataSource.bindHelper(params)) }.flowOn(Dispatchers.IO)

    /**
     * The IO dispatcher applies only upstream of flowOn, so operators a caller adds after this
     * method run in the collector's own context.
     */
    fun unbindHelper(params: Map<String, String>): Flow<NetworkResponse<Any>> =
        flow { emit(huobanNetworkDataSource.unbindHelper(params)) }.flowOn(Dispatchers.IO)
}
