/*
 * Provides one Dagger-injected coroutine scope shared across the app.
 */
package com.telmedor.baozang.app.core.data.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
object AppStateModule {
    /**
     * SupervisorJob lets one child coroutine fail without cancelling its siblings, and
     * Dispatchers.Default suits CPU-bound work.
     */
    @ApplicationScope
    @Provides
    @Singleton
    fun providesApplicationScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
