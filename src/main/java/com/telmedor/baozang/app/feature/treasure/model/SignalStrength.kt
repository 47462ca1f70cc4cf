/*
 * Maps an integer level onto five ordered constants.
 */
package com.telmedor.baozang.app.feature.treasure.model

enum class SignalStrength {
    微弱, 中等, 良好, 强, 极强;

    companion object {
        /**
         * Any level outside 0..3 falls to else, so both -1 and 7 give 极强.
         */
        fun fromLevel(level: Int): SignalStrength {
            return when (level) {
                0 -> 微弱
                1 -> 中等
                2 -> 良好
                3 -> 强
                else -> 极强
            }
        }
    }
}
