/*
 * A form for submitting feedback: type chips, a required content field, optional screenshots and
 * contact info, and a submit button at the bottom. FeedbackSubmitRoute collects six state flows
 * from the view model and passes them, with the matching setters, to the stateless
 * FeedbackSubmitScreen. Every edit goes out through a callback and comes back as new state, so the
 * screen keeps no field state of its own. Validation and the guard against repeated submits live
 * in the view model; the screen only swaps the button label while a submit is running.
 */
package com.telmedor.baozang.app.feature.feedback.view

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalSmall
import com.telmedor.baozang.app.core.model.entity.DictItem
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.imagepicker.ImageGridPicker
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.feature.feedback.R
import com.telmedor.baozang.app.feature.feedback.viewmodel.FeedbackSubmitViewModel

/**
 * 提交反馈路由：收集 ViewModel 状态交给无状态界面
 */
@Composable
fun FeedbackSubmitRoute(
    viewModel: FeedbackSubmitViewModel = hiltViewModel(),
) {
    // The types list stays empty until the view model's dictionary request succeeds, and until
    // then no chips are drawn.
    val types by viewModel.types.collectAsState()
    // A null selectedType means nothing has been chosen yet, so no chip is highlighted.
    val selectedType by viewModel.selectedType.collectAsState()
    val content by viewModel.content.collectAsState()
    val contact by viewModel.contact.collectAsState()
    val images by viewModel.images.collectAsState()
    // submitting only changes the button label. The button stays clickable, and taps during a
    // submit are ignored by submitFeedback's early return.
    val submitting by viewModel.submitting.collectAsState()

    // The method references are bound to this view model instance, so every callback updates the
    // same flows this route is collecting.
    FeedbackSubmitScreen(
        types = types,
        selectedType = selectedType,
        content = content,
        contact = contact,
        images = images,
        submitting = submitting,
        onTypeSelect = viewModel::selectType,
        onContentChange = viewModel::updateContent,
        onContactChange = viewModel::updateContact,
        onImagesChange = viewModel::updateImages,
        onSubmitClick = viewModel::submitFeedback,
        onBackClick = viewModel::navigateBack,
    )
}

/**
 * 无状态界面：反馈类型、内容、截图、联系方式，底部提交
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FeedbackSubmitScreen(
    types: List<DictItem> = emptyList(),
    selectedType: Int? = null,
    content: String = "",
    contact: String = "",
    images: List<Uri> = emptyList(),
    submitting: Boolean = false,
    onTypeSelect: (Int) -> Unit = {},
    onContentChange: (String) -> Unit = {},
    onContactChange: (String) -> Unit = {},
    onImagesChange: (List<Uri>) -> Unit = {},
    onSubmitClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // The submit button is placed in the bottom bar with navigationBarsPadding, which keeps it
    // above the system navigation bar.
    AppScaffold(
        titleRes = R.string.feedback_submit,
        onBackClick = onBackClick,
        bottomBar = {
            AppButton(
                text = stringResource(if (submitting) R.string.submitting else R.string.submit),
                onClick = onSubmitClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(SpacePaddingMedium)
                    .navigationBarsPadding(),
            )
        },
    ) {
        // verticalScroll lets the whole form scroll when the card is taller than the space left
        // between the title bar and the bottom button.
        VerticalList(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // All four sections (type, content, screenshots, contact) share this one card.
            Card(modifier = Modifier.fillMaxWidth()) {
                AppText(
                    text = stringResource(R.string.feedback_type),
                    modifier = Modifier.padding(SpacePaddingMedium),
                )
                // FlowRow wraps the chips onto new lines when they do not fit the card's width.
                FlowRow(
                    modifier = Modifier.padding(horizontal = SpacePaddingMedium),
                    horizontalArrangement = Arrangement.spacedBy(spaceHorizontalSmall),
                ) {
                    // Dictionary items with a null value are skipped because there is nothing to
                    // select or submit for them. A null name is shown as an empty label.
                    types.forEach { item ->
                        val value = item.value ?: return@forEach
                        // A chip is selected when its value equals selectedType. Tapping the
                        // selected chip again sends the same value, so a type can be changed but
                        // not cleared.
                        FilterChip(
                            selected = value == selectedType,
                            onClick = { onTypeSelect(value) },
                            label = { Text(item.name.orEmpty()) },
                        )
                    }
                }
                AppText(
                    text = stringResource(R.string.feedback_content),
                    modifier = Modifier.padding(SpacePaddingMedium),
                )
                // The content field is multi-line, with a minimum height of 120dp and no length
                // limit applied here. Each keystroke replaces the whole string in the view model.
                OutlinedTextField(
                    value = content,
                    onValueChange = onContentChange,
                    placeholder = { Text(stringResource(R.string.feedback_content_hint)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 120.dp)
                        .padding(horizontal = SpacePaddingMedium),
                )
                AppText(
                    text = stringResource(R.string.problem_screenshot_optional),
                    modifier = Modifier.padding(SpacePaddingMedium),
                )
                // The picker gets the current URI list and reports a complete new list, which
                // replaces the view model's list rather than being appended to it.
                ImageGridPicker(
                    modifier = Modifier.padding(horizontal = SpacePaddingMedium),
                    selectedImages = images,
                    onImagesChanged = onImagesChange,
                )
                AppText(
                    text = stringResource(R.string.contact_info_optional),
                    modifier = Modifier.padding(SpacePaddingMedium),
                )
                // The contact field is single-line. Its bottom padding closes the card, since this
                // is the last element inside it.
                OutlinedTextField(
                    value = contact,
                    onValueChange = onContactChange,
                    placeholder = { Text(stringResource(R.string.contact_info_hint)) },
                    singleLine = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = SpacePaddingMedium, end = SpacePaddingMedium, bottom = SpacePaddingMedium),
                )
            }
        }
    }
}
