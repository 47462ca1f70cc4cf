/*
 * Builds Long ids from current milliseconds shifted left 14 bits, plus random 0–9999.
 */
package com.telmedor.baozang.app.core.util.id

import java.util.Random

object IdUtils {

    private val random: Random = Random()

    fun randomId(): Long {
        return (System.currentTimeMillis() shl 14) + random.nextInt(10000)
    }
}
