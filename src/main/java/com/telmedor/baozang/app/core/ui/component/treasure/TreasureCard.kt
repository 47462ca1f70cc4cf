/*
 * Draws a treasure as a Compose card. The image, title, optional publish-mode label and join
 * button sit in one clickable column, which passes the treasure's tcode to a click callback. When
 * moreVisible is set, a divider and a footer row follow, and the footer row fires a separate
 * callback. A non-null toTreasureDetail replaces onTreasureClick. Missing spu fields and a null
 * tcode fall back to empty strings.
 */
package com.telmedor.baozang.app.core.ui.component.treasure

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize

/**
 * Holds no state of its own; all content and behaviour come from the parameters, so callers decide
 * which optional parts show.
 */
@Composable
fun TreasureCard(
    treasure: Treasure,
    publishModeVisible: Boolean = false,
    moreVisible:Boolean = false,
    onTreasureClick: (String) -> Unit = {},
    onMoreTreasureClick: () -> Unit = {},
    // 同 onTreasureClick
    toTreasureDetail: ((String) -> Unit)? = null,
) {
    // This local shadows the parameter. When both callbacks are passed, the non-null
    // toTreasureDetail wins and onTreasureClick is never called.
    val onTreasureClick = toTreasureDetail ?: onTreasureClick
    Card {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image, title and button all share this one click handler. A null tcode is passed
            // on as an empty string, so the callback always gets a non-null id.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .clickable(onClick = { onTreasureClick(treasure.tcode ?: "") })
            ) {
                // The image is always full width and 280dp high. A null spu or primaryImage passes
                // null on as imageUrl.
                NetworkImage(
                    imageUrl = treasure.spu?.primaryImage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(280.dp)
                        .padding(0.dp)
                )
                SpaceVerticalXLarge()
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(18.dp)
                ) {
                    AppText(
                        text = treasure.spu?.title ?: "",
                        textAlign = TextAlign.Center,
                        textSize = TextSize.BODY_LARGE
                    )
                    SpaceVerticalXLarge()
                    // Only the value "now" maps to the fixed label. Any other value, or null,
                    // still emits an AppText with empty text and the spacer after it.
                    if (publishModeVisible) {
                        AppText(
                            text = when (treasure.publishMode) {
                                "now" -> {
                                    "即挖即开"
                                }
                                else -> {
                                    ""
                                }
                            },
                            textSize = TextSize.TITLE_LARGE,
                            color = Color(0xFFFFBB00),
                        )
                        SpaceVerticalXLarge()
                    }
                    // This button has no click handler of its own. A tap on it reaches the
                    // enclosing column, which calls onTreasureClick with the tcode.
                    Text(
                        text = "参与挖宝",
                        color = Color.White,
                        modifier = Modifier
                            .background(Color.Red, shapeSmall)
                            .padding(horizontal = 13.dp, vertical = 8.dp)
                    )
                }
            }
            // The whole full-width footer row is the tap target. It calls onMoreTreasureClick with
            // no argument, apart from the treasure click.
            if(moreVisible){
                SpaceVerticalMedium()
                WeDivider(color= Color.LightGray.copy(alpha = 0.5f))
                SpaceVerticalXLarge()
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = { onMoreTreasureClick() })
                ) {
                    AppText(
                        text = "更多宝藏",
                        color = Color.Gray,
                        )
                }
            }
            // The bottom spacing is added whether or not the footer is shown.
            SpaceVerticalXLarge()
        }
    }
}
