/*
 * Shows a bottom sheet where the user picks a province, then a city, then a community name from a
 * list of Community records. CommunityModal settles its alias parameters, builds the sheet state
 * and colors, and passes the list content to BottomModal. CommunityModalContent groups the records
 * with Community's toTree, picks which level to list from the requested part and the current
 * selections, and draws each entry as clickable text. A click reports the level actually listed
 * and the chosen text to onPartAction, so the caller owns the selections and the visibility.
 */
package com.telmedor.baozang.app.core.ui.component.modal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.component.WrapColumn
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.Community
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.text.AppText

/**
 * Each alias parameter, when non-null, replaces its counterpart, so callers can use either naming.
 */
@Composable
fun CommunityModal(
    visible: Boolean = false,
    onDismiss: () -> Unit = {},
    communities: List<Community>? = emptyList(),
    selectedProvince: String,
    selectedCity: String,
    title: String? = "",
    part: CommunityPart = CommunityPart.PROVINCE,
    onPartAction: (part: CommunityPart, community: String) -> Unit,
    // 别名：isVisible = visible，onDismissRequest = onDismiss，selectedCommunityPart = part
    isVisible: Boolean? = null,
    onDismissRequest: (() -> Unit)? = null,
    selectedCommunityPart: CommunityPart? = null,
) {
    // For example, isVisible = false with visible = true keeps the sheet hidden, because the alias
    // wins.
    val visible = isVisible ?: visible
    val onDismiss = onDismissRequest ?: onDismiss
    val part = selectedCommunityPart ?: part

    // skipPartiallyExpanded = true makes the sheet open fully expanded, with no half-height stop.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The sheet title always comes from this string resource, whatever title is passed in.
    val sheetTitle: String = stringResource(R.string.community_please_select)
    val containerColor: Color = MaterialTheme.colorScheme.background
    // Content is drawn as onSurface at full opacity.
    val contentColor: Color = MaterialTheme.colorScheme.onSurface
    BottomModal(
        visible = visible,
        title = sheetTitle,
        onDismiss = onDismiss,
        state = state,
        containerColor = containerColor,
        contentColor = contentColor,
        content = {
            CommunityModalContent(
                communities = communities,
                selectedProvince = selectedProvince,
                selectedCity = selectedCity,
                part = part,
                onPartAction
            )
        })

}

@Composable
private fun CommunityModalContent(
    communities: List<Community>?,
    selectedProvince: String,
    selectedCity: String,
    part: CommunityPart = CommunityPart.PROVINCE,
    onPartAction: (part: CommunityPart, community: String) -> Unit,
) {
    WrapColumn {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 500.dp)
        ) {
            // Rebuilt on every run of the list content so entries never accumulate
            val list = mutableListOf<String>()
            // changePart records the level that is really listed, and every click reports it. It
            // can be coarser than part when an earlier level has not been chosen yet.
            var changePart: CommunityPart
            when (part) {
                CommunityPart.PROVINCE -> {
                    changePart = CommunityPart.PROVINCE
                    // Each top-level tree node adds its province name, whatever has already been
                    // selected.
                    with(Community) { communities.orEmpty().toTree() }.forEach {
                        list.add(
                            it.province
                        )
                    }
                }

                CommunityPart.CITY -> {
                    // For example, part = CITY with selectedProvince equal to "省份" lists provinces
                    // instead, and a click reports PROVINCE.
                    if (selectedProvince == "省份") {
                        changePart = CommunityPart.PROVINCE
                        with(Community) { communities.orEmpty().toTree() }.forEach {
                            list.add(
                                it.province
                            )
                        }
                    } else {
                        changePart = CommunityPart.CITY
                        // Keeps only the selected province's nodes and lists their city names;
                        // distinct drops repeats.
                        with(Community) { communities.orEmpty().toTree() }.filter { it.province == selectedProvince }
                            .flatMap { it.cities }
                            .map { it.city }
                            .distinct()
                            .forEach {
                                list.add(
                                    it
                                )
                            }
                    }

                }

                CommunityPart.COMMUNITY_NAME -> {
                    // Falls back one level at a time: with no province chosen it lists provinces,
                    // and with a province but a city of "城市" it lists that province's cities.
                    if (selectedProvince == "省份") {
                        changePart = CommunityPart.PROVINCE
                        with(Community) { communities.orEmpty().toTree() }.forEach {
                            list.add(
                                it.province
                            )
                        }
                    } else if (selectedCity == "城市") {
                        changePart = CommunityPart.CITY
                        with(Community) { communities.orEmpty().toTree() }.filter { it.province == selectedProvince }
                            .flatMap { it.cities }
                            .map { it.city }
                            .distinct()
                            .forEach {
                                list.add(
                                    it
                                )
                            }
                    } else {
                        changePart = CommunityPart.COMMUNITY_NAME
                        // Narrows to the selected province, then the selected city, then lists its
                        // distinct community names. With province A and city B, only names under B
                        // in A appear.
                        with(Community) { communities.orEmpty().toTree() }.filter { it.province == selectedProvince }
                            .flatMap { it.cities }
                            .filter { it.city == selectedCity }
                            .flatMap { it.communities }
                            .map { it.name }
                            .distinct()
                            .forEach {
                                list.add(
                                    it
                                )
                            }
                    }
                }
            }
            // Each entry is rendered once in list order, and a click sends changePart together
            // with that entry's text.
            items(list) {
                AppText(
                    text = it,
                    modifier = Modifier.padding(bottom = spaceVerticalMedium),
                    onClick = { onPartAction(changePart, it) },
                )
            }
        }
    }
}
