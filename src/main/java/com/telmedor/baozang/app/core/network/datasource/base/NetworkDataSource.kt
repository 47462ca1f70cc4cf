package com.telmedor.baozang.app.core.network.datasource.base

/**
 * 全局标记接口
 */
interface NetworkDataSource
