/*
 * Renders one book as a clickable, transparent card showing its cover image, cropped to a 0.67
 * width-to-height ratio, and optionally its name beneath; a tap reports the book id to the caller.
 */
package com.telmedor.baozang.app.core.ui.component.book

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import com.telmedor.baozang.app.core.model.entity.Book
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXSmall
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage

/**
 * 书籍网格项
 */
@Composable
fun BookGridItem(
    modifier: Modifier = Modifier,
    book: Book,
    showName: Boolean = false,
    onClick: (bookId: Long) -> Unit = {},
    // 同 onClick
    onItemClick: ((bookId: Long) -> Unit)? = null,
) {
    // When onItemClick is given it takes precedence over onClick; the local name shadows the
    // parameter, so the card uses whichever was chosen.
    val onClick = onItemClick ?: onClick
    // A book with a null id is reported as id 0.
    Card(
        onClick = {
            onClick(book.id ?: 0)
        },
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        Column {
            // The inner card gives the cover its own default card container while the outer card
            // stays transparent.
            Card {
                NetworkImage(
                    url = book.cover,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.67f),
                    contentScale = ContentScale.Crop,

                )
            }

            // The name appears only when showName is true; a null name shows as empty text,
            // limited to one line.
            if (showName) {
                SpaceVerticalXSmall()
                Text(
                    book.name ?: "",
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
