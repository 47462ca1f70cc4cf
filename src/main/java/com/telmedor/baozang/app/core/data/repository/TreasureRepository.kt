/*
 * Turns each treasure and order network call into a cold Flow that emits one NetworkResponse. The
 * flow is built on whatever thread calls the method, but the call inside it runs on Dispatchers.IO
 * when a collector subscribes. Every method has the same shape: a flow block calls the matching
 * data source method with the given request, and flowOn moves only that upstream work to IO, while
 * the collector keeps its own context. The only shared state is the injected data source, so
 * collecting a flow twice makes the network call twice.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.model.entity.TreasureExcavator
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.model.entity.TreasureWinner
import com.telmedor.baozang.app.core.model.request.OrderInfoRequest
import com.telmedor.baozang.app.core.model.request.OrderListRequest
import com.telmedor.baozang.app.core.model.request.TreasureExcavateRequest
import com.telmedor.baozang.app.core.model.request.TreasureExploreRequest
import com.telmedor.baozang.app.core.model.request.TreasureInfoRequest
import com.telmedor.baozang.app.core.model.request.TreasureListRequest
import com.telmedor.baozang.app.core.model.response.ExcavateResponse
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.treasure.TreasureNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * @Description 宝藏相关接口的仓库，以flow返回结果
 */
class TreasureRepository @Inject constructor(
  private val treasureNetworkDataSource: TreasureNetworkDataSource,
) {

  /**
   * 获取订单列表
   */
  fun getOrderList(params: OrderListRequest): Flow<NetworkResponse<List<TreasureOrder>>> {
    // Nothing is requested until the flow is collected. Any exception thrown by the data source
    // call reaches the collector, where it can be handled with catch or try around collect.
    return flow {
      // Emits exactly once and then completes. The response is passed on as returned, with no
      // mapping, caching or retry here, so any status check is left to the collector.
      emit(treasureNetworkDataSource.getOrderList(params))
    }.flowOn(Dispatchers.IO)
  }

  /**
   * 获取订单详情
   */
  fun getOrderInfo(params: OrderInfoRequest): Flow<NetworkResponse<TreasureOrder>> {
    return flow {
      emit(treasureNetworkDataSource.getOrderInfo(params))
    }.flowOn(Dispatchers.IO)
  }

  /**
   * 获取我埋藏的宝藏列表
   */
  fun getUserBuryList(params: TreasureListRequest): Flow<NetworkResponse<List<Treasure>>> {
    return flow {
      emit(treasureNetworkDataSource.getUserBuryList(params))
    }.flowOn(Dispatchers.IO)
  }

  /**
   * 获取宝藏详情
   */
  fun getTreasureInfo(params: TreasureInfoRequest): Flow<NetworkResponse<Treasure>> {
    // The same TreasureInfoRequest type also drives getWinnerList, receiveTreasure and
    // confirmReceive.
    return flow {
      emit(treasureNetworkDataSource.getTreasureInfo(params))
    }.flowOn(Dispatchers.IO)
  }

  /**
   * 获取随机宝藏
   */
  fun getTreasureRand(): Flow<NetworkResponse<Treasure>> {
    // Takes no request, so each collection asks the data source afresh.
    return flow {
      emit(treasureNetworkDataSource.getTreasureRand())
    }.flowOn(Dispatchers.IO)
  }

  /**
   * 获取宝藏列表
   */
  fun getTreasureList(params: TreasureListRequest): Flow<NetworkResponse<List<Treasure>>> {
    return flow {
      emit(treasureNetworkDataSource.getTreasureList(params))
    }.flowOn(Dispatchers.IO)
  }

  /**
   * 获取宝藏中奖者列表
   */
  fun getWinnerList(params: TreasureInfoRequest): Flow<NetworkResponse<List<TreasureWinner>>> {
    return flow {
      emit(treasureNetworkDataSource.getWinnerList(params))
    }.flowOn(Dispatchers.IO)
  }

  /**
   * 获取宝藏挖掘者列表
   */
  fun getExcavatorList(params: TreasureListRequest): Flow<NetworkResponse<List<TreasureExcavator>>> {
    // Uses TreasureListRequest, the request type that getTreasureList and getUserBuryList also
    // take.
    return flow {
      emit(treasureNetworkDataSource.getExcavatorList(params))
    }.flowOn(Dispatchers.IO)
  }

  /**
   * 探测宝藏
   */
  fun exploreTreasure(params: TreasureExploreRequest): Flow<NetworkResponse<List<Treasure>>> {
    return flow {
      emit(treasureNetworkDataSource.exploreTreasure(params))
    }.flowOn(Dispatchers.IO)
  }

  /**
   * 挖宝
   */
  fun excavateTreasure(params: TreasureExcavateRequest): Flow<NetworkResponse<ExcavateResponse>> {
    return flow {
      emit(treasureNetworkDataSource.excavateTreasure(params))
    }.flowOn(Dispatchers.IO)
  }

  /**
   * 埋下宝藏
   */
  fun createTreasure(params: Treasure): Flow<NetworkResponse<String>> {
    // Sends the whole Treasure entity as the request body. The String result is emitted unchanged.
    return flow {
      emit(treasureNetworkDataSource.createTreasure(params))
    }.flowOn(Dispatchers.IO)
  }

  /**
   * 更新宝藏
   */
  fun updateTreasure(params: Map<String, String>): Flow<NetworkResponse<String>> {
    // The fields arrive as a raw string map and are forwarded without any check on their keys or
    // values.
    return flow {
      emit(treasureNetworkDataSource.updateTreasure(params))
    }.flowOn(Dispatchers.IO)
  }

  /**
   * 领取宝藏奖品
   */
  fun receiveTreasure(params: TreasureInfoRequest): Flow<NetworkResponse<String>> {
    return flow {
      emit(treasureNetworkDataSource.receiveTreasure(params))
    }.flowOn(Dispatchers.IO)
  }

  /**
   * 确认收货
   */
  fun confirmReceive(params: TreasureInfoRequest): Flow<NetworkResponse<String>> {
    return flow {
      // As with every other method here, emitting outside this IO-bound block would be wrong,
      // because flowOn only affects the code above it.
      emit(treasureNetworkDataSource.confirmReceive(params))
    }.flowOn(Dispatchers.IO)
  }

}
