/*
 * Builds the product review page: a five-star rating row, a text field for the review and an image
 * picker, with a submit button in the bottom bar. OrderCommentRoute collects rating, content,
 * images and the submitting flag from OrderCommentViewModel and passes them down. Every edit goes
 * back up through a view model method. The screen keeps no state of its own, and each change
 * reaches it again as a new value from those flows. The submit button's label follows the
 * submitting flag, and ratingLabel turns the current star count into a caption.
 */
package com.telmedor.baozang.app.feature.order.view

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.colorWarning
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.imagepicker.ImageGridPicker
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.feature.order.R
import com.telmedor.baozang.app.feature.order.viewmodel.OrderCommentViewModel

/**
 * 商品评价路由：收集 ViewModel 状态交给无状态界面
 */
@Composable
fun OrderCommentRoute(
    viewModel: OrderCommentViewModel = hiltViewModel(),
) {
    val rating by viewModel.rating.collectAsState()
    // The text field's value comes from this flow, so typed text only appears once updateContent
    // has stored it in the view model.
    val content by viewModel.content.collectAsState()
    val images by viewModel.images.collectAsState()
    val submitting by viewModel.submitting.collectAsState()

    OrderCommentScreen(
        rating = rating,
        content = content,
        images = images,
        submitting = submitting,
        onRatingChange = viewModel::updateRating,
        onContentChange = viewModel::updateContent,
        onImagesChange = viewModel::updateImages,
        onSubmitClick = viewModel::submitComment,
        onBackClick = viewModel::navigateBack,
    )
}

/**
 * 无状态界面，所有参数均有默认值
 */
@Composable
fun OrderCommentScreen(
    rating: Int = 0,
    content: String = "",
    images: List<Uri> = emptyList(),
    submitting: Boolean = false,
    onRatingChange: (Int) -> Unit = {},
    onContentChange: (String) -> Unit = {},
    onImagesChange: (List<Uri>) -> Unit = {},
    onSubmitClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // The submitting flag only switches the button text here; onSubmitClick is passed unchanged in
    // both states.
    AppScaffold(
        titleRes = R.string.order_comment,
        onBackClick = onBackClick,
        bottomBar = {
            AppButton(
                text = stringResource(if (submitting) R.string.submitting else R.string.submit_comment),
                onClick = onSubmitClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(SpacePaddingMedium)
                    .navigationBarsPadding(),
            )
        },
    ) {
        // The scroll modifier lets the card scroll when the text field and image grid are taller
        // than the space above the bottom bar.
        VerticalList(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Card(modifier = Modifier.fillMaxWidth()) {
                // 评分：点击第 n 颗星即评 n 星
                Row(
                    modifier = Modifier.padding(SpacePaddingMedium),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A star is tinted colorWarning when its number is at or below rating. For
                    // rating 3, stars 1 to 3 take the warning color and stars 4 and 5 take
                    // outlineVariant. Tapping the same star again sends the same value.
                    for (index in 1..5) {
                        Icon(
                            painter = painterResource(com.telmedor.baozang.app.core.ui.R.drawable.ic_star_fill),
                            contentDescription = null,
                            modifier = Modifier
                                .size(28.dp)
                                .clickable { onRatingChange(index) },
                            tint = if (index <= rating) colorWarning else MaterialTheme.colorScheme.outlineVariant,
                        )
                    }
                    // Rating 0, the default, shows the please-rate prompt, as does any value
                    // outside 1 to 5.
                    AppText(text = stringResource(ratingLabel(rating)))
                }
                // heightIn(min = 120.dp) keeps the field at least that tall even when it is empty,
                // while longer text can make it taller.
                OutlinedTextField(
                    value = content,
                    onValueChange = onContentChange,
                    placeholder = commentPlaceholder,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 120.dp)
                        .padding(SpacePaddingMedium),
                )
                // The grid shows the images from the view model's flow. Any change the picker
                // reports as a List<Uri> goes through the route to updateImages, so the grid only
                // ever shows what the view model holds.
                ImageGridPicker(
                    modifier = Modifier.padding(SpacePaddingMedium),
                    selectedImages = images,
                    onImagesChanged = onImagesChange,
                )
            }
        }
    }
}

/**
 * 星数对应的评价文字，未评分时提示评分
 */
private fun ratingLabel(rating: Int): Int = when (rating) {
    // The when covers exactly 1 through 5. Each branch returns a string resource id, not text, and
    // the caller resolves it with stringResource.
    1 -> R.string.rating_very_poor
    2 -> R.string.rating_poor
    3 -> R.string.rating_average
    4 -> R.string.rating_good
    5 -> R.string.rating_excellent
    else -> R.string.please_rate
}
