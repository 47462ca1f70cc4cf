/*
 * Declares serializable route keys for the screens of the Huoban module, grouped in one object.
 * Screens that need no input are data objects, so each has a single instance. Screens that need
 * input are data classes whose String properties are the arguments the route carries when it is
 * serialized.
 */
package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

// ============ 火伴模块路由 ============

object HuobanRoutes {

    // 公开路由
    @Serializable data object Login
    @Serializable data object Register

    // 主路由
    @Serializable data object Home

    // 客户列表
    @Serializable data object CustomerList

    // 账户资料
    @Serializable data object AccountCenter

    // 我的积分
    @Serializable data object Points
    /**
     * The action string is passed through as-is. No set of allowed values is enforced here.
     */
    @Serializable data class PointsAction(val action: String)
    @Serializable data object PointsList

    // 我的提成
    @Serializable data class AmountList(val business: String)
    @Serializable data class Claim(val type: String)
    @Serializable data class Cashout(val business: String)

    // 我的业务
    @Serializable data class Business(val type: String)
    @Serializable data object PromotionCode
    @Serializable data object ArtworkList

    // 我的帮手
    @Serializable data object HelperList
    @Serializable data object HelperAdd

    // 我的资料
    @Serializable data class HuobanInfoChange(val field: String)
    @Serializable data object PasswordChange
    @Serializable data object BankCard
    @Serializable data object BankCardAdd
    /**
     * A card is identified only by its String id, which is the sole value this route carries.
     */
    @Serializable data class BankCardDetail(val cardId: String)

    // 宝藏业务
    @Serializable data object TreasureList
    @Serializable data object TreasureCreate
    /**
     * Treasure detail takes a tcode, while order detail takes an onum. Both are plain Strings.
     */
    @Serializable data class TreasureDetail(val tcode: String)
    @Serializable data object TreasureOrderList
    @Serializable data class TreasureOrderDetail(val onum: String)

    // 供货火伴 / 分销火伴
    @Serializable data class SupplyTenure(val fuxiId: String)
    @Serializable data class DistributionTenure(val fuxiId: String)
}
