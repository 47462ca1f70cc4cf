/*
 * Shows a three-level region picker in a bottom sheet and reports the chosen labels joined by
 * single spaces. RegionPickerModal resolves its alias parameters and keeps the three picks and the
 * current level as remembered state. It derives the visible list from that state and can seed the
 * state from an initial space-separated string. The tag row lets the user go back to an earlier
 * level, and some tags clear deeper picks. Tapping a list item either moves down a level or, when
 * the item has no children or sits at the third level, calls the selection callback and then
 * onDismiss.
 */
package com.telmedor.baozang.app.core.ui.component.modal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.shapeCircle
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalLarge
import com.telmedor.baozang.app.core.model.entity.Region
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.tag.Tag
import com.telmedor.baozang.app.core.ui.component.tag.TagSize
import com.telmedor.baozang.app.core.ui.component.tag.TagStyle
import com.telmedor.baozang.app.core.ui.component.tag.TagType

/**
 * RegionPickerModal - 地区选择器模态框
 *
 * 支持省市区三级联动选择
 */
@Composable
fun RegionPickerModal(
    visible: Boolean = false,
    onDismiss: () -> Unit,
    regions: List<Region> = emptyList(),
    onRegionSelected: (String) -> Unit = {},
    initialRegion: String = "",
    // 别名：show = visible，areaData/data = regions，onSelect/onSelected = onRegionSelected，
    // initValue = initialRegion
    show: Boolean? = null,
    areaData: List<Region>? = null,
    data: List<Region>? = null,
    onSelect: ((String) -> Unit)? = null,
    onSelected: ((String) -> Unit)? = null,
    initValue: String? = null,
) {
    // Each non-null alias takes precedence over the primary parameter, so show = true opens the
    // sheet even when visible is false.
    val visible = show ?: visible
    // The list is chosen in the order areaData, then data, then regions, taking the first one that
    // is not null.
    val regions = areaData ?: data ?: regions
    // The callback is chosen in the order onSelect, then onSelected, then onRegionSelected.
    val onRegionSelected = onSelect ?: onSelected ?: onRegionSelected
    val initialRegion = initValue ?: initialRegion
    // Selection state
    var selectedProvince by remember { mutableStateOf<Region?>(null) }
    // The city and district picks only mean something under the current province; the tag and item
    // handlers below clear them whenever a higher level is picked again.
    var selectedCity by remember { mutableStateOf<Region?>(null) }
    var selectedDistrict by remember { mutableStateOf<Region?>(null) }

    // Current level (0 = province, 1 = city, 2 = district)
    var currentLevel by remember { mutableIntStateOf(0) }

    // The sheet state is remembered here, so it survives recomposition, and is handed to
    // BottomModal.
    val sheetState = rememberModalBottomSheetState()

    // Get current items based on level
    val levelItems =
        remember(currentLevel, selectedProvince, selectedCity, regions) {
            // Level 0 lists the top-level regions, and levels 1 and 2 list the children of the
            // chosen province or city. A level whose parent is null shows an empty list.
            // selectedDistrict is not a remember key because no list depends on it.
            when (currentLevel) {
                0 -> regions
                1 -> selectedProvince?.children ?: emptyList()
                2 -> selectedCity?.children ?: emptyList()
                else -> emptyList()
            }
        }

    // Initialize from initial region
    LaunchedEffect(initialRegion, regions) {
        // The effect runs only when the initial string is not blank and regions are loaded. It
        // runs again whenever either key changes and overwrites the current picks.
        if (initialRegion.isNotBlank() && regions.isNotEmpty()) {
            // Parts are matched by exact label at each depth; for example, "A B C" looks up A
            // among the regions, B among A's children and C among B's children.
            val parts = initialRegion.split(" ")
            if (parts.isNotEmpty()) {
                // Find province
                val province = regions.find { it.label == parts[0] }
                selectedProvince = province

                // A deeper part is looked up only if the level above it matched, so an unknown
                // first label stops the walk at the province.
                if (parts.size > 1 && province != null) {
                    // Find city
                    val city = province.children.find { it.label == parts[1] }
                    selectedCity = city

                    if (parts.size > 2 && city != null) {
                        // Find district
                        val district = city.children.find { it.label == parts[2] }
                        selectedDistrict = district
                    }
                }

                // Set current level
                currentLevel =
                    when {
                        // The sheet opens on the deepest level that matched. For "A B", with both
                        // found, the level is 1, showing A's children with B checked.
                        selectedDistrict != null -> 2
                        selectedCity != null -> 1
                        else -> 0
                    }
            }
        }
    }

    BottomModal(
        visible = visible,
        title = stringResource(R.string.please_select_region),
        onDismiss = onDismiss,
        sheetState = sheetState,
        true,
    ) {
        // Level indicator
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Province tab
            Tag(
                text = selectedProvince?.label ?: "请选择",
                type = if (currentLevel == 0) TagType.PRIMARY else TagType.DEFAULT,
                style = if (currentLevel == 0) TagStyle.FILLED else TagStyle.LIGHT,
                size = TagSize.MEDIUM,
                shape = shapeCircle,
                modifier =
                    Modifier
                        .clip(shapeCircle)
                        .clickable {
                            // Going back to the province level drops the city and district. Their
                            // tags disappear, while the province stays checked in the list.
                            currentLevel = 0
                            selectedCity = null
                            selectedDistrict = null
                        },
            )

            // The city tab appears only after a province is picked, and the district tab appears
            // only after a city is picked.
            if (selectedProvince != null) {
                SpaceHorizontalSmall()
                // City tab
                Tag(
                    text = selectedCity?.label ?: "请选择",
                    type = if (currentLevel == 1) TagType.PRIMARY else TagType.DEFAULT,
                    style = if (currentLevel == 1) TagStyle.FILLED else TagStyle.LIGHT,
                    size = TagSize.MEDIUM,
                    shape = shapeCircle,
                    modifier =
                        Modifier
                            .clip(shapeCircle)
                            .clickable {
                                if (selectedProvince != null) {
                                    currentLevel = 1
                                    // The city pick is kept so it stays checked, but the district
                                    // tab falls back to its placeholder label.
                                    selectedDistrict = null // Clear district when switching to city
                                }
                            },
                )

                if (selectedCity != null) {
                    SpaceHorizontalSmall()
                    // District tab
                    Tag(
                        text = selectedDistrict?.label ?: "请选择",
                        type = if (currentLevel == 2) TagType.PRIMARY else TagType.DEFAULT,
                        style = if (currentLevel == 2) TagStyle.FILLED else TagStyle.LIGHT,
                        size = TagSize.MEDIUM,
                        shape = shapeCircle,
                        modifier =
                            Modifier
                                .clip(shapeCircle)
                                .clickable {
                                    // Moving to the district level clears nothing, so the existing
                                    // district stays checked.
                                    if (selectedCity != null) {
                                        currentLevel = 2
                                    }
                                },
                    )
                }
            }
        }

        SpaceVerticalMedium()

        WeDivider()

        // Items list
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // No item key is given, so rows are tracked by their position in levelItems.
            items(levelItems) { region ->
                val isSelected =
                    when (currentLevel) {
                        // Rows are matched to picks by value, not by object identity, so equal
                        // regions from a reloaded list still show as checked.
                        0 -> region.value == selectedProvince?.value
                        1 -> region.value == selectedCity?.value
                        2 -> region.value == selectedDistrict?.value
                        else -> false
                    }

                RegionItem(
                    region = region,
                    isSelected = isSelected,
                    onClick = {
                        when (currentLevel) {
                            // A province with children moves on to level 1. A province without
                            // children finishes at once and reports only its label, for example
                            // "A".
                            0 -> {
                                // Selected province
                                selectedProvince = region
                                selectedCity = null
                                selectedDistrict = null
                                // Check if has children, if not, complete selection
                                if (region.children.isNotEmpty()) {
                                    currentLevel = 1
                                } else {
                                    onRegionSelected(region.label)
                                    onDismiss()
                                }
                            }
                            // A city with children moves on to level 2. Otherwise the result is
                            // the province and city labels, for example "A B".
                            1 -> {
                                // Selected city
                                selectedCity = region
                                selectedDistrict = null
                                if (region.children.isNotEmpty()) {
                                    currentLevel = 2
                                } else {
                                    onRegionSelected("${selectedProvince?.label} ${region.label}")
                                    onDismiss()
                                }
                            }
                            // The third level always finishes. It reports "A B C" and then closes
                            // the sheet through onDismiss.
                            2 -> {
                                // Selected district
                                selectedDistrict = region
                                onRegionSelected(
                                    "${selectedProvince?.label} ${selectedCity?.label} ${region.label}",
                                )
                                onDismiss()
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * Renders one region row with its label as the title, no arrow and a trailing check icon only when
 * isSelected is true, and forwards taps to onClick.
 */
@Composable
private fun RegionItem(
    region: Region,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    AppListItem(
        title = region.label,
        // Check mark shown only for the selected region
        trailing =
            if (isSelected) {
                {
                    // A null contentDescription means the check icon has no label of its own for
                    // accessibility services.
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                    )
                }
            } else {
                null
            },
        showArrow = false,
        onClick = onClick,
        verticalPadding = spaceVerticalLarge,
    )
}
