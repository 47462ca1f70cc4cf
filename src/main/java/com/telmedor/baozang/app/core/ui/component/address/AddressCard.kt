/*
 * Draws tappable address cards in Compose. One overload takes an Address and the other takes a
 * Logistics. Each wraps its content in a Card clipped to shapeMedium and picks one of two layouts.
 * When the entity is present and has a name, it shows a header row with the region and detail
 * lines, a trailing slot or arrow, and an optional footer with name and phone. Otherwise it shows
 * a fixed placeholder that prompts the user to add one. No state is kept: every branch is chosen
 * from the parameters on each recomposition. AddressActionButton is a separate small round icon
 * button.
 */
package com.telmedor.baozang.app.core.ui.component.address

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.component.SpaceBetweenRow
import com.telmedor.baozang.app.core.designsystem.theme.ArrowRightIcon
import com.telmedor.baozang.app.core.designsystem.theme.CommonIcon
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalLarge
import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.core.model.entity.Logistics
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.tag.Tag
import com.telmedor.baozang.app.core.ui.component.tag.TagSize
import com.telmedor.baozang.app.core.ui.component.tag.TagType
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

/**
 * 地址卡片
 */
@Composable
fun AddressCard(
    modifier: Modifier = Modifier,
    address: Address? = null,
    onClick: () -> Unit = {},
    actionSlot: @Composable (() -> Unit)? = null,
    showBottomBar: Boolean = true,
    addressSelected: Boolean = false,
    // 别名：onAddressClick = onClick，showArrow = addressSelected（无 actionSlot 时显示右箭头）
    onAddressClick: (() -> Unit)? = null,
    showArrow: Boolean? = null,
) {
    // The alias wins when it is given: if onAddressClick is non-null it replaces onClick, so
    // passing both uses onAddressClick. This local shadows the parameter, so the Card and
    // everything below see only the resolved handler.
    val onClick = onAddressClick ?: onClick
    // A non-null showArrow overrides addressSelected. For example, addressSelected = true with
    // showArrow = false resolves to false, so no arrow is drawn when actionSlot is null.
    val addressSelected = showArrow ?: addressSelected

    // The clip comes before clickable, so the click indication is drawn inside the shapeMedium
    // outline. The whole card is one click target in both the filled and the empty layout, so
    // onClick also fires from the placeholder.
    Card(
        modifier = modifier
            .clip(shapeMedium)
            .clickable(onClick = onClick)
    ) {
        // The filled layout needs both a non-null address and a non-empty name. An Address whose
        // name is empty falls through to the placeholder, even if its region and detail fields are
        // set.
        if (address != null && address.name.isNotEmpty()) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SpaceBetweenRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(spacePaddingMedium)
                ) {
                    // 地址信息部分
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The three region parts are joined with no separator. For example,
                        // province "A", city "B" and district "C" render as "ABC".
                        AppText(
                            text = address.province + address.city + address.district,
                            textSize = TextSize.TITLE_LARGE
                        )
                        AppText(
                            modifier = Modifier.padding(top = 4.dp),
                            text = address.detailAddress,
                            type = TextType.SECONDARY
                        )
                    }

                    // A supplied actionSlot takes precedence over the arrow. If actionSlot is null
                    // and addressSelected resolved to false, the trailing end of the header stays
                    // empty.
                    if (actionSlot != null) {
                        actionSlot()
                    } else if (addressSelected) {
                        // 地址选择时，没有actionSlot则显示默认的向右箭头图标
                        ArrowRightIcon()
                    }
                }

                // With showBottomBar false, both the divider and the name/phone footer are
                // dropped, leaving only the header row.
                if (showBottomBar) {
                    WeDivider()

                    // 底部：收货人+手机号
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = spaceHorizontalLarge,
                                vertical = spaceVerticalMedium
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 收货人信息
                        AppText(
                            text = address.name,
                            type = TextType.SECONDARY
                        )

                        // 分隔
                        SpaceHorizontalLarge()

                        // 手机号
                        AppText(
                            text = address.phone,
                            type = TextType.SECONDARY
                        )

                        // This weighted spacer takes up the leftover width in the Row, which
                        // pushes the optional default tag to the right edge.
                        Spacer(modifier = Modifier.weight(1f))

                        // 默认地址标签
                        if (address.isDefault == 2) {
                            // The tag appears only when isDefault equals exactly 2. Any other
                            // value, such as 0 or 1, leaves the footer without a tag.
                            Tag(
                                text = stringResource(R.string.address_default),
                                type = TagType.PRIMARY,
                                size = TagSize.SMALL,
                                shape = shapeMedium
                            )
                        }
                    }

                }
            }
        } else {
            // 空地址状态
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The placeholder ignores actionSlot, addressSelected and showBottomBar. It always
                // draws the arrow, the divider and the hint footer.
                SpaceBetweenRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(spacePaddingMedium)
                ) {
                    // 地址信息部分
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // This title is a literal string, while the footer hint below comes from a
                        // string resource.
                        AppText(
                            text = "点击添加收货地址",
                            textSize = TextSize.TITLE_LARGE
                        )
                    }
                    // 显示默认的向右箭头图标
                    ArrowRightIcon()
                }
                WeDivider()
                // 底部：添加提示
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = spaceHorizontalLarge,
                            vertical = spaceVerticalMedium
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AppText(
                        text = stringResource(R.string.address_add_hint),
                        type = TextType.SECONDARY
                    )
                }
            }
        }
    }
}

/**
 * 物流地址卡片
 */
@Composable
fun AddressCard(
    modifier: Modifier = Modifier,
    logistics: Logistics?,
    onClick: () -> Unit = {},
    actionSlot: @Composable (() -> Unit)? = null,
    showBottomBar: Boolean = true,
    addressSelected: Boolean = false
) {

    // Same structure as the Address overload, but without the alias parameters. logistics has no
    // default value, so callers must pass it explicitly, though null is accepted and leads to the
    // placeholder.
    Card(
        modifier = modifier
            .clip(shapeMedium)
            .clickable(onClick = onClick)
    ) {
        // The same rule applies as for Address: a null logistics or an empty name selects the
        // placeholder layout.
        if (logistics != null && logistics.name.isNotEmpty()) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SpaceBetweenRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(spacePaddingMedium)
                ) {
                    // 地址信息部分
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The region parts are concatenated without separators, the same as in the
                        // Address overload.
                        AppText(
                            text = logistics.province + logistics.city + logistics.district,
                            textSize = TextSize.TITLE_LARGE
                        )
                        AppText(
                            modifier = Modifier.padding(top = 4.dp),
                            text = logistics.detailAddress,
                            type = TextType.SECONDARY
                        )
                    }

                    // actionSlot takes precedence here as well. addressSelected is used directly
                    // because this overload has no showArrow alias.
                    if (actionSlot != null) {
                        actionSlot()
                    } else if (addressSelected) {
                        // 地址选择时，没有actionSlot则显示默认的向右箭头图标
                        ArrowRightIcon()
                    }
                }

                // showBottomBar false hides both the divider and the contact footer.
                if (showBottomBar) {
                    WeDivider()

                    // 底部：收货人+手机号
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = spaceHorizontalLarge,
                                vertical = spaceVerticalMedium
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 收货人信息
                        AppText(
                            text = logistics.name,
                            type = TextType.SECONDARY
                        )

                        // 分隔
                        SpaceHorizontalLarge()

                        // 手机号
                        AppText(
                            text = logistics.phone,
                            type = TextType.SECONDARY
                        )

                        // Unlike the Address overload, no default tag follows this spacer, so it
                        // only fills the remaining width after the phone text.
                        Spacer(modifier = Modifier.weight(1f))
                    }

                }
            }
        } else {
            // 空地址状态
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SpaceBetweenRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(spacePaddingMedium)
                ) {
                    // 地址信息部分
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // This placeholder title differs from the Address version, but the footer
                        // hint reuses the same address_add_hint resource.
                        AppText(
                            text = "点击添加收货物流",
                            textSize = TextSize.TITLE_LARGE
                        )
                    }
                    // 显示默认的向右箭头图标
                    ArrowRightIcon()
                }
                WeDivider()
                // 底部：添加提示
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = spaceHorizontalLarge,
                            vertical = spaceVerticalMedium
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AppText(
                        text = stringResource(R.string.address_add_hint),
                        type = TextType.SECONDARY
                    )
                }
            }
        }
    }
}


/**
 * Draws a 32dp circular button with an 18dp icon centered inside. clip is applied before
 * background so the surfaceVariant fill is round. clickable comes last, so the touch target covers
 * the full clipped circle.
 */
@Composable
fun AddressActionButton(
    onClick: () -> Unit,
    iconResId: Int
) {
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The tint is the ambient LocalContentColor at half its alpha, so the icon's color follows
        // whatever content color surrounds the button.
        CommonIcon(
            iconResId = iconResId,
            size = 18.dp,
            tint = LocalContentColor.current.copy(alpha = 0.5f)
        )
    }
}
