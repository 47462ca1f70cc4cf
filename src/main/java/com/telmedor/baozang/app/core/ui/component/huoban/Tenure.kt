/*
 * Renders tenure details as padded cards, one for a SupplyTenure and one for a DistributionTenure.
 * Each composable fills an AppCard top to bottom with a PRIMARY display-size heading, then
 * SECONDARY title-size lines built by joining fixed text with the entity's startTime and years,
 * separated by spacers. The distribution card adds a second section for customerYears, so the two
 * share layout, padding and text styles.
 */
package com.telmedor.baozang.app.core.ui.component.huoban

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.model.entity.DistributionTenure
import com.telmedor.baozang.app.core.model.entity.SupplyTenure
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

@Composable
fun SupplyTenureCard(
    tenure: SupplyTenure? = null,
    // 同 tenure
    supplyTenure: SupplyTenure? = null,
){
    // The tenure argument takes precedence over supplyTenure; when both are null the function
    // returns before drawing, so no card appears at all.
    val tenure = tenure ?: supplyTenure ?: return
    AppCard(
        modifier = Modifier.padding(SpacePaddingMedium)
    ) {
        AppText(
            text = "\u6743\u9650\u671f\u9650", type = TextType.PRIMARY,
            size = TextSize.DISPLAY_MEDIUM
        )
        SpaceVerticalLarge()
        AppText(
            text = "\u5f00\u59cb\u65f6\u95f4\uff1a" + tenure.startTime,
            type = TextType.SECONDARY,
            size = TextSize.TITLE_LARGE
        )
        SpaceVerticalSmall()
        AppText(
            text = "\u5e74\u9650\uff1a" + tenure.years + "\u5e74",
            type = TextType.SECONDARY,
            size = TextSize.TITLE_LARGE
        )
    }
}


@Composable
fun DistributionTenureCard(
    tenure: DistributionTenure,
){
    AppCard(
        modifier = Modifier.padding(SpacePaddingMedium)
    ) {
        AppText(
            text = "\u6743\u9650\u671f\u9650", type = TextType.PRIMARY,
            size = TextSize.DISPLAY_MEDIUM
        )
        SpaceVerticalLarge()
        AppText(
            text = "\u5f00\u59cb\u65f6\u95f4\uff1a" + tenure.startTime,
            type = TextType.SECONDARY,
            size = TextSize.TITLE_LARGE
        )
        SpaceVerticalSmall()
        AppText(
            text = "\u5e74\u9650\uff1a" + tenure.years + "\u5e74",
            type = TextType.SECONDARY,
            size = TextSize.TITLE_LARGE
        )
        // The extra-large gap marks the start of the second section, which repeats the
        // heading-then-value pattern.
        SpaceVerticalXLarge()
        AppText(
            text = "\u5ba2\u6237\u5c5e\u671f", type = TextType.PRIMARY,
            size = TextSize.DISPLAY_MEDIUM
        )
        SpaceVerticalLarge()
        // toString comes first so the left operand is a String and + concatenates rather than
        // using the value type's own plus.
        AppText(
            text = tenure.customerYears.toString() + "\u5e74",
            type = TextType.SECONDARY,
            size = TextSize.TITLE_LARGE
        )
    }
}
