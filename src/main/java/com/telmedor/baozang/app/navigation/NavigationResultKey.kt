/*
 * Typed key that pairs a SavedStateHandle entry name with how its value is written and read back.
 */
package com.telmedor.baozang.app.navigation

/**
 * 页面返回结果的键：结果存入上一页的 SavedStateHandle，值需可存入 Bundle，
 * 复杂类型由实现类序列化为字符串
 */
interface NavigationResultKey<T> {
    /**
     * SavedStateHandle 中的键，默认取实现类的类名
     */
    val key: String
        get() = this::class.java.name

    /**
     * By default the value is stored as it is.
     */
    fun serialize(value: T): Any = value as Any

    @Suppress("UNCHECKED_CAST")
    fun deserialize(raw: Any): T = raw as T
}
