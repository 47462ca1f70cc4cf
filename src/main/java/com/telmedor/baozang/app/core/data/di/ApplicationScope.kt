package com.telmedor.baozang.app.core.data.di

import javax.inject.Qualifier

/**
 * 提供全局作用域用于动态管理不可取消的应用生命周期
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
