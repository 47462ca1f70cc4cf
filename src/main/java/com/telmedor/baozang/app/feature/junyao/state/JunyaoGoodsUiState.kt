/*
 * Represents a goods screen as loading, failed, or showing a list of goods.
 */
package com.telmedor.baozang.app.feature.junyao.state

import com.telmedor.baozang.app.core.model.entity.JunyaoGoods

sealed class JunyaoGoodsUiState {

    object Loading : JunyaoGoodsUiState()

    /**
     * Holds no failure details, and separate instances never compare equal.
     */
    class Error : JunyaoGoodsUiState()

    data class Success(val data: List<JunyaoGoods>): JunyaoGoodsUiState()
}
