/*
 * Shows an order's shipping trace. The route reads two state flows from a Hilt-provided view model
 * and passes their current values, along with a back-navigation callback, to a stateless screen.
 * The screen wraps the content in a titled scaffold. The content stacks three blocks in one
 * scrolling column: an address card, a card with the carrier and waybill number, and a card with
 * the trace steps.
 */
package com.telmedor.baozang.app.feature.common.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.Logistics
import com.telmedor.baozang.app.core.model.entity.LogisticsItem
import com.telmedor.baozang.app.core.ui.component.address.AddressCard
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.logistics.LogisticsSteps
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.common.R
import com.telmedor.baozang.app.feature.common.viewmodel.LogisticsTraceViewModel

@Composable
fun LogisticsTraceRoute(
    model: LogisticsTraceViewModel = hiltViewModel(),
) {
    // collectAsState turns each new value the view model publishes into Compose state, so the
    // screen recomposes when the logistics data changes.
    val logistics by model.logistics.collectAsState()
    val logisticsItems by model.logisticsItems.collectAsState()
    LogisticsTraceScreen(
        logistics = logistics,
        logisticsItems = logisticsItems,
        onBackClick = model::navigateBack,
    )
}

@Composable
fun LogisticsTraceScreen(
    logistics: Logistics? = Logistics(),
    logisticsItems: List<LogisticsItem> = emptyList(),
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    AppScaffold(
        title = stringResource(R.string.order_logistics),
        onBackClick = onBackClick,
        applyContentPadding = true,
    ) {
        LogisticsTraceContentView(logistics, logisticsItems)
    }
}

@Composable
fun LogisticsTraceContentView(
    logistics: Logistics?,
    logisticsItems: List<LogisticsItem>,
) {
    // verticalScroll is on the outer list, so the address card, the detail card and the trace
    // steps scroll together as one column.
    VerticalList(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
    ) {
        // AddressCard gets the same nullable Logistics as the rows below.
        AddressCard(logistics = logistics)
        Card {
            // Section header row
            AppListItem(
                headline = "",
                leadingContent = {
                    AppText(
                        text = stringResource(R.string.order_logistics),
                        textType = TextType.SECONDARY,
                    )
                },
                trailingContent = {},
                showArrow = false,
            )
            // If logistics is null, or deliveryName is null, the elvis operator leaves the
            // trailing text empty instead of showing "null".
            AppListItem(
                headline = stringResource(R.string.express_company),
                trailingText = logistics?.deliveryName ?: "",
                showArrow = false,
            )
            // The waybill number is passed as trailing content, not trailing text, so a small
            // horizontal spacer can follow it at the row's end.
            AppListItem(
                headline = stringResource(R.string.logistics_number),
                trailingContent = {
                    AppText(
                        text = logistics?.waybillId ?: "",
                        textType = TextType.SECONDARY,
                        textSize = TextSize.BODY_MEDIUM,
                    )
                    SpaceHorizontalSmall()
                },
                showArrow = false,
            )
        }
        Card {
            // This row uses the same pattern as the first card's header: an empty headline with
            // the section title as leading content.
            AppListItem(
                headline = "",
                leadingContent = {
                    AppText(
                        text = stringResource(id = R.string.logistics_trace),
                        textType = TextType.SECONDARY,
                    )
                },
                showArrow = false,
            )
            // The section header always shows. The steps component is added only when there is at
            // least one item, so an empty list leaves a card with just the header.
            if (logisticsItems.isNotEmpty()) {
                LogisticsSteps(
                    logisticsItems,
                    modifier = Modifier.padding(spacePaddingMedium)
                )
            }
        }
    }
}
