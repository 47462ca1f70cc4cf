/*
 * Holds four shared composables for the order detail screen: bold 18sp delete and confirm labels
 * for RowScope slots, and two section headers drawn with TitleWithLine.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.telmedor.baozang.app.core.ui.component.title.TitleWithLine
import com.telmedor.baozang.app.feature.huoban.R

/**
 * The private constructor blocks instances, so only the companion's lambdas, each created once and
 * reused, are used.
 */
internal class HuobanTreasureOrderDetailScreenLambdas private constructor() {
    companion object {
        /**
         * Delete and confirm share size and weight; change both together so the two buttons stay
         * matching.
         */
        val deleteButtonLambda: @Composable RowScope.() -> Unit = {
            Text(text = "删除", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        val confirmButtonLambda: @Composable RowScope.() -> Unit = {
            Text(text = "确定", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        /**
         * Title text comes from this feature's R, not core.ui's, so these strings must exist in
         * the huoban module resources.
         */
        val priceDetailTitleLambda =
            @Composable { TitleWithLine(title = stringResource(R.string.price_detail)) }
        val orderInfoTitleLambda =
            @Composable { TitleWithLine(title = stringResource(R.string.order_info)) }
    }
}
