/*
 * Shows a caller-owned list of image URIs as a grid of square cells, three per row, with an add
 * tile while the list is under its cap. ImageGridPicker resolves its alias parameters, appends a
 * null slot for the add tile, splits the cells into rows of three and renders ImageItem for each
 * URI or AddImageButton for the null slot. Picking and removing never change local state: each
 * builds a new list and passes it to the callback, so the grid only changes once the caller feeds
 * that list back in.
 */
package com.telmedor.baozang.app.core.ui.component.imagepicker

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.telmedor.baozang.app.core.designsystem.theme.AppTheme
import com.telmedor.baozang.app.core.designsystem.theme.CommonIcon
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeCircle
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingXSmall
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextType

/**
 * Single-image picker grid; the parameters after maxImages are aliases whose non-null values win
 * over the primary ones.
 */
@Composable
fun ImageGridPicker(
    modifier: Modifier = Modifier,
    selectedImages: List<Uri> = emptyList(),
    onImagesChanged: (List<Uri>) -> Unit = {},
    maxImages: Int = 9,
    // 别名：images = selectedImages，onImagesChange/onSelectionChanged = onImagesChanged，
    // maxCount/maxSelected = maxImages
    images: List<Uri>? = null,
    onImagesChange: ((List<Uri>) -> Unit)? = null,
    onSelectionChanged: ((List<Uri>) -> Unit)? = null,
    maxCount: Int? = null,
    maxSelected: Int? = null,
) {
    // Precedence: images over selectedImages; onImagesChange, then onSelectionChanged, then
    // onImagesChanged; maxCount, then maxSelected, then maxImages. The locals shadow the
    // parameters, so all code below uses the resolved values.
    val selectedImages = images ?: selectedImages
    val onImagesChanged = onImagesChange ?: onSelectionChanged ?: onImagesChanged
    val maxImages = maxCount ?: maxSelected ?: maxImages
    // Launches the system photo picker for one item; a null result, as when the user backs out,
    // adds nothing, and the cap is checked again before reporting.
    val singleImagePicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { imageUri ->
            if (imageUri != null && selectedImages.size < maxImages) {
                // Appends even if the URI is already in the list, so the same image can appear
                // twice.
                onImagesChanged(selectedImages + imageUri)
            }
        }
    )

    // A trailing null marks the slot for the add button
    val images = mutableListOf<Uri?>().also { list ->
        list.addAll(selectedImages)
        // Only under the cap does a null add slot follow the images: with maxImages 9, four images
        // give five cells, nine give nine and no add tile. A list already above the cap is shown
        // in full, also without the tile.
        if (list.size < maxImages) {
            list.add(null)
        }
    }

    // Five cells, for example, become a row of three and a row of two.
    val chunkedImages = images.chunked(3)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        chunkedImages.forEach { rows ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                rows.forEach {
                    // Each cell is a third of the row width and square. Since visible is fixed
                    // true, the springy scale-in from zero plays when the cell first enters
                    // composition.
                    AnimatedVisibility(
                        visible = true,
                        enter = scaleIn(
                            initialScale = 0f,
                            animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f)
                        ) + fadeIn(),
                        exit = scaleOut() + fadeOut(),
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                    ) {
                        when {
                            // Removal uses List minus, which drops only the first matching URI, so
                            // with duplicates one copy stays.
                            it != null -> ImageItem(
                                imageUri = it,
                                onRemove = {
                                    onImagesChanged(selectedImages - it)
                                }
                            )

                            else -> AddImageButton(
                                onClick = {
                                    singleImagePicker.launch(
                                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                                    )
                                }
                            )
                        }
                    }
                }

                // 填充空位使每行保持3个单元格
                if (rows.size < 3) {
                    // A short row gets one weighted spacer per missing cell, so a row of two keeps
                    // its cells the same width as a full row.
                    repeat(3 - rows.size) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Shows one picked image, loaded by Coil, cropped to fill a rounded square, with a small dark
 * round close button in the top-end corner that calls onRemove.
 */
@Composable
private fun ImageItem(
    imageUri: Uri,
    onRemove: () -> Unit
) {
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .clip(shapeSmall)
            .background(MaterialTheme.colorScheme.surfaceVariant)
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUri)
                .crossfade(true)
                .build(),
            contentDescription = stringResource(R.string.selected_image),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Remove button
        Box(
            modifier = Modifier
                .padding(spacePaddingXSmall)
                .align(Alignment.TopEnd)
                .size(22.dp)
                .background(
                    Color.Black.copy(alpha = 0.6f),
                    shapeCircle
                )
                .clip(shapeCircle)
                .clickable { onRemove() },
            contentAlignment = Alignment.Center
        ) {
            // CommonIcon draws the close glyph in white so it stands out on the 60% black circle.
            CommonIcon(
                modifier = Modifier.size(12.dp),
                iconRes = R.drawable.ic_close,
                tint = Color.White,
            )
        }
    }
}

/**
 * Outlined tile with a plus icon and label; the whole tile is clickable and only forwards the tap
 * to onClick.
 */
@Composable
private fun AddImageButton(
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .clip(shapeSmall)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outline,
                shape = shapeSmall
            )
            .background(MaterialTheme.colorScheme.surface)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_add),
                contentDescription = stringResource(R.string.add_image),
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
            )
            SpaceVerticalXSmall()
            // The label reuses the add_image string that also serves as the icon's content
            // description.
            AppText(
                text = stringResource(R.string.add_image),
                textType = TextType.TERTIARY,
            )
        }
    }
}

/**
 * With no images the grid is a single row holding just the add tile and two spacers.
 */
@Preview
@Composable
fun ImageGridPickerPreview() {
    AppTheme {
        ImageGridPicker(selectedImages = emptyList(), onImagesChanged = {})
    }
}

/**
 * Eleven URIs exceed the default cap of nine, so no add tile appears and the cells split into rows
 * of 3, 3, 3 and 2.
 */
@Preview
@Composable
fun ImageGridPickerWithImagesPreview() {
    AppTheme {
        ImageGridPicker(selectedImages = List(11) { Uri.EMPTY }, onImagesChanged = {})
    }
}
