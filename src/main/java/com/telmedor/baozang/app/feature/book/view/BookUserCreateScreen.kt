/*
 * Builds the publish-or-edit screen for a user's book as three composables, layered from outer to
 * inner. BookUserCreateRoute gets the view model through Hilt, collects its state flows and passes
 * values and method references down. BookUserCreateScreen adds the scaffold, the title and focus
 * handling, and BookUserCreateContentView draws the form. Data flows one way: every field shows a
 * value read from book, and every edit, picker choice or tap goes back through a callback, so
 * typed text appears only once a new book value comes back. The only state held in the UI itself
 * is the scroll position and whether the region picker is open.
 */
package com.telmedor.baozang.app.feature.book.view

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.config.BookShareType
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.Book
import com.telmedor.baozang.app.core.model.entity.Region
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.imagepicker.ImageGridPicker
import com.telmedor.baozang.app.core.ui.component.modal.RegionPickerModal
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.book.viewmodel.BookUserCreateViewModel

/**
 * 书籍发布/编辑页面
 */
@Composable
fun BookUserCreateRoute(
    model: BookUserCreateViewModel = hiltViewModel()
) {
    // Each collectAsState subscribes while the route is composed and recomposes the screen on
    // every new value. No initial value is passed, so these properties must be state flows that
    // already hold a value.
    val book by model.book.collectAsState()
    val primaryImageList by model.primaryImageList.collectAsState()
    val productImageList by model.productImageList.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val areaData by model.areaData.collectAsState()
    // This is read as a plain property rather than collected, so a change to it does not trigger
    // recomposition by itself; it takes effect only when something else recomposes the route.
    val isEditMode = model.isEditMode

    // The handlers are bound method references to the same view model instance, so the screen
    // works only with plain values and lambdas.
    BookUserCreateScreen(
        book = book,
        areaData = areaData,
        primaryImageList = primaryImageList,
        productImageList = productImageList,
        isLoading = isLoading,
        isEditMode = isEditMode,
        onPrimaryImageChange = model::onPrimaryImageChange,
        onProductImageChange = model::onProductImageChange,
        onIsbn = model::onIsbn,
        onName = model::onName,
        onAuthor = model::onAuthor,
        onPublisher = model::onPublisher,
        onPublishDate = model::onPublishDate,
        onPrice = model::onPrice,
        onPoints = model::onPoints,
        onPages = model::onPages,
        onLanguage = model::onLanguage,
        onDescription = model::onDescription,
        onShareType = model::onShareType,
        onRegionChange = model::onRegionChange,
        onCreate = model::onCreate,
        onBackClick = model::navigateBack
    )
}

/**
 * All data arrives as parameters, and every handler except onBackClick defaults to a no-op, so the
 * screen can be composed with only a book and a back handler.
 */
@Composable
fun BookUserCreateScreen(
    book: Book,
    areaData: List<Region> = emptyList(),
    primaryImageList: List<Uri> = emptyList(),
    productImageList: List<Uri> = emptyList(),
    isLoading: Boolean = false,
    isEditMode: Boolean = false,
    onPrimaryImageChange: (List<Uri>) -> Unit = {},
    onProductImageChange: (List<Uri>) -> Unit = {},
    onIsbn: (String) -> Unit = {},
    onName: (String) -> Unit = {},
    onAuthor: (String) -> Unit = {},
    onPublisher: (String) -> Unit = {},
    onPublishDate: (String) -> Unit = {},
    onPrice: (String) -> Unit = {},
    onPoints: (String) -> Unit = {},
    onPages: (String) -> Unit = {},
    onLanguage: (String) -> Unit = {},
    onDescription: (String) -> Unit = {},
    onShareType: (String) -> Unit = {},
    onRegionChange: (String, String, String) -> Unit = { _, _, _ -> },
    onCreate: () -> Unit = {},
    onBackClick: () -> Unit
) {
    // The focus manager is captured here so the background tap below can take focus away from
    // whichever text field holds it.
    val focusManager = LocalFocusManager.current

    // imePadding pads the scaffold by the keyboard's height while the keyboard is shown, so the
    // lower fields and the button stay reachable by scrolling. At this level, the title is the
    // only thing that differs between edit mode and publish mode.
    AppScaffold(
        modifier = Modifier.imePadding(),
        title = if (isEditMode) "编辑图书" else "发布图书",
        onBackClick = onBackClick
    ) {
        // This clickable fills the whole area behind the form, so any tap that no child field,
        // picker or button consumes reaches it and clears focus.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { focusManager.clearFocus() },
            contentAlignment = Alignment.TopStart
        ) {
            BookUserCreateContentView(
                book = book,
                areaData = areaData,
                primaryImageList = primaryImageList,
                productImageList = productImageList,
                isLoading = isLoading,
                onPrimaryImageChange = onPrimaryImageChange,
                onProductImageChange = onProductImageChange,
                onIsbn = onIsbn,
                onName = onName,
                onAuthor = onAuthor,
                onPublisher = onPublisher,
                onPublishDate = onPublishDate,
                onPrice = onPrice,
                onPoints = onPoints,
                onPages = onPages,
                onLanguage = onLanguage,
                onDescription = onDescription,
                onShareType = onShareType,
                onRegionChange = onRegionChange,
                onCreate = onCreate
            )
        }
    }
}

/**
 * Renders the cards in a fixed order: cover, photos, basic info, share type and location, then the
 * submit button. The region picker modal is drawn after them, outside the scrolling column.
 */
@Composable
fun BookUserCreateContentView(
    book: Book,
    areaData: List<Region>,
    primaryImageList: List<Uri> = emptyList(),
    productImageList: List<Uri> = emptyList(),
    isLoading: Boolean = false,
    onPrimaryImageChange: (List<Uri>) -> Unit = {},
    onProductImageChange: (List<Uri>) -> Unit = {},
    onIsbn: (String) -> Unit = {},
    onName: (String) -> Unit = {},
    onAuthor: (String) -> Unit = {},
    onPublisher: (String) -> Unit = {},
    onPublishDate: (String) -> Unit = {},
    onPrice: (String) -> Unit = {},
    onPoints: (String) -> Unit = {},
    onPages: (String) -> Unit = {},
    onLanguage: (String) -> Unit = {},
    onDescription: (String) -> Unit = {},
    onShareType: (String) -> Unit = {},
    onRegionChange: (String, String, String) -> Unit = { _, _, _ -> },
    onCreate: () -> Unit = {}
) {
    // The scroll state is remembered so the scroll offset survives recomposition; verticalScroll
    // below applies it to the whole column.
    val scrollState = rememberScrollState()
    // Visibility of the region picker. It is held with plain remember, so it resets to closed if
    // the activity is recreated.
    val showRegionPicker = remember { mutableStateOf(false) }
    // A single remembered instance for the overlay's clickable, so its interaction tracking is not
    // replaced on each recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(spacePaddingMedium)
            .verticalScroll(scrollState)
    ) {
        // 封面图片
        AppCard(title = "封面") {
            SpaceVerticalMedium()
            // maxCount 1 limits the cover to one image. The picker's selection comes only from
            // primaryImageList, so a pick shows up only after the callback leads to a new list.
            ImageGridPicker(
                selectedImages = primaryImageList,
                onSelectionChanged = onPrimaryImageChange,
                maxCount = 1
            )
        }

        SpaceVerticalMedium()

        // 实拍图片
        AppCard(title = "实拍图") {
            SpaceVerticalMedium()
            // Uses the same controlled pattern as the cover, with up to 9 photos.
            ImageGridPicker(
                selectedImages = productImageList,
                onSelectionChanged = onProductImageChange,
                maxCount = 9
            )
        }

        SpaceVerticalMedium()

        // 基本信息
        AppCard(title = "基本信息") {
            SpaceVerticalMedium()

            // A null book field is shown as an empty string, so the placeholder appears.
            // ImeAction.Next with no keyboardActions given uses the default handling, which moves
            // focus to the next field.
            OutlinedTextField(
                value = book.isbn ?: "",
                onValueChange = onIsbn,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("ISBN") },
                placeholder = { Text("请输入ISBN") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = true,
                shape = shapeMedium
            )

            SpaceVerticalMedium()
            OutlinedTextField(
                value = book.name ?: "",
                onValueChange = onName,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("书名") },
                placeholder = { Text("请输入书名") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = true,
                shape = shapeMedium
            )

            SpaceVerticalMedium()
            OutlinedTextField(
                value = book.author ?: "",
                onValueChange = onAuthor,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("作者") },
                placeholder = { Text("请输入作者") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = true,
                shape = shapeMedium
            )

            SpaceVerticalMedium()
            OutlinedTextField(
                value = book.publisher ?: "",
                onValueChange = onPublisher,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("出版社") },
                placeholder = { Text("请输入出版社") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = true,
                shape = shapeMedium
            )

            SpaceVerticalMedium()
            OutlinedTextField(
                value = book.pubdate ?: "",
                onValueChange = onPublishDate,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("出版日期") },
                placeholder = { Text("请输入出版日期") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = true,
                shape = shapeMedium
            )

            SpaceVerticalMedium()
            // pages is displayed through toString, so the field shows the string form of the
            // stored value, not the exact text typed. Text that the handler does not turn into a
            // stored value is not echoed back. The number keyboard is only a hint and does not
            // stop other characters from reaching onPages.
            OutlinedTextField(
                value = book.pages?.toString() ?: "",
                onValueChange = onPages,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("页数") },
                placeholder = { Text("请输入页数") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                singleLine = true,
                shape = shapeMedium
            )

            SpaceVerticalMedium()
            OutlinedTextField(
                value = book.language ?: "",
                onValueChange = onLanguage,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("语言") },
                placeholder = { Text("请输入语言") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = true,
                shape = shapeMedium
            )

            SpaceVerticalMedium()
            // This is the only field with singleLine set to false, so a long description wraps and
            // grows the field instead of scrolling sideways.
            OutlinedTextField(
                value = book.description ?: "",
                onValueChange = onDescription,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("简介") },
                placeholder = { Text("请输入简介") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = false,
                shape = shapeMedium
            )
        }

        SpaceVerticalMedium()

        // 分享方式
        AppCard(title = "分享方式") {
            SpaceVerticalMedium()

            // Options wrap onto a new line when they don't fit. The SpaceHorizontalMedium after
            // each option, including the last one, adds to the width each option takes up.
            FlowRow(
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // There is one radio row for each entry in BookShareType.options, in that list's
                // order.
                BookShareType.options.forEach { type ->
                    Row(
                        modifier = Modifier
                            .clickable {
                                // The whole row and the radio button both call onShareType with
                                // the same value, so tapping the label has the same effect as
                                // tapping the circle.
                                onShareType(type.value)
                            }
                            .padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Selection comes only from book.shareType. If it matches no option's
                        // value, for example when it is null, no button is selected.
                        RadioButton(
                            selected = book.shareType == type.value,
                            onClick = { onShareType(type.value) }
                        )
                        Text(
                            text = type.label,
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                    SpaceHorizontalMedium()
                }
            }

            SpaceVerticalMedium()

            // The extra input depends on the current share type: points exchange shows a points
            // field, money exchange shows a price field, and any other result shows nothing.
            // Switching type only hides the other field; its value in book stays as it was unless
            // the handler changes it.
            when (BookShareType.fromValue(book.shareType)) {
                BookShareType.POINTS_EXCHANGE -> {
                    OutlinedTextField(
                        value = book.points?.toString() ?: "",
                        onValueChange = onPoints,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("积分") },
                        placeholder = { Text("请输入积分") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true,
                        shape = shapeMedium
                    )
                }
                // The Decimal keyboard offers a decimal point for the price, unlike the Number
                // keyboard used for points and pages.
                BookShareType.MONEY_EXCHANGE -> {
                    OutlinedTextField(
                        value = book.price?.toString() ?: "",
                        onValueChange = onPrice,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("价格") },
                        placeholder = { Text("请输入价格") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Decimal,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true,
                        shape = shapeMedium
                    )
                }
                else -> {}
            }
        }

        SpaceVerticalMedium()

        // 联系方式
        AppCard(title = "联系方式") {
            SpaceVerticalMedium()
            // A transparent overlay is stacked on top of the text field, so a tap opens the picker
            // instead of focusing the field.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // Province, city and district are joined by single spaces and then trimmed. With
                // province 广东, city 深圳 and district null, the text is "广东 深圳 " before the trim and
                // "广东 深圳" after it. A null middle part still leaves a double space inside.
                // onValueChange ignores input, so the text changes only when the book's location
                // fields change.
                OutlinedTextField(
                    value = "${book.province ?: ""} ${book.city ?: ""} ${book.district ?: ""}".trim(),
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth(),
                    enabled = true,
                    label = { Text("所在地区") },
                    placeholder = { Text("请选择所在地区") },
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Default.ArrowDropDown,
                            contentDescription = null
                        )
                    },
                    singleLine = true,
                    shape = shapeMedium
                )
                // 覆盖在输入框上，点击时打开地区选择弹窗
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // The overlay is declared after the field, so it is drawn above the
                            // field and receives the taps. matchParentSize sizes it to the field
                            // without changing the Box's size, and indication null means no
                            // ripple.
                            showRegionPicker.value = true
                        }
                )
            }
        }

        // 创建按钮
        SpaceVerticalMedium()
        // The button is disabled while isLoading is true, so onCreate cannot fire again until the
        // flag drops. During that time the label also switches to a progress text.
        AppButton(
            text = if (isLoading) "创建中..." else "创建",
            onClick = onCreate,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading
        )
    }

    // 地区选择弹窗
    RegionPickerModal(
        visible = showRegionPicker.value,
        onDismiss = { showRegionPicker.value = false },
        areaData = areaData,
        onSelect = { region ->
            // region 格式为 "省份 城市 区县"
            val parts = region.split(" ")
            if (parts.size == 3) {
                // The picker's result is split on single spaces and used only when exactly three
                // parts come out. For example, "广东 深圳 南山" becomes province, city and district. A
                // two-part result such as "北京 北京", or a name that itself contains a space, is
                // dropped without calling onRegionChange. initValue is built the same way as the
                // field text, so the picker opens on the current location.
                onRegionChange(parts[0], parts[1], parts[2])
            }
        },
        initValue = "${book.province ?: ""} ${book.city ?: ""} ${book.district ?: ""}".trim()
    )
}
