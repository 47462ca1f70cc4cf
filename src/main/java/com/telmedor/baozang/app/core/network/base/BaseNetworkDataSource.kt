/*
 * Base class whose reified createService helper turns a Retrofit instance into a typed service.
 */
package com.telmedor.baozang.app.core.network.base

import retrofit2.Retrofit

abstract class BaseNetworkDataSource{

    protected inline fun <reified T> Retrofit.createService(): T = this.create(T::class.java)
}
