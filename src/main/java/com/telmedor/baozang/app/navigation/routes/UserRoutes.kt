package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * 用户模块路由定义
 */
object UserRoutes {

    /**
     * 个人信息主页面
     */
    @Serializable
    data object Profile

    /**
     * 用户信息修改页面
     */
    @Serializable
    data class UserInfoChange(
        /**
         * 修改的字段类型
         */
        val field: String,
    )

    /**
     * 修改密码页面
     */
    @Serializable
    data object PasswordChange

    /**
     * 地址列表页面
     */
    @Serializable
    data class AddressList(
        /**
         * 是否为选择模式
         */
        val isSelectMode: Boolean = false,
    )

    /**
     * 地址详情页面
     */
    @Serializable
    data class AddressDetail(
        /**
         * 是否为编辑模式
         */
        val isEditMode: Boolean = false,
        /**
         * 地址 ID
         */
        val addressId: Long = 0,
    )

    /**
     * 浏览足迹页面
     */
    @Serializable
    data object Footprint

    /**
     * 帮助与反馈页面
     */
    @Serializable
    data object Helper

    /**
     * 在线客服页面
     */
    @Serializable
    data object HelperCustomer
}
