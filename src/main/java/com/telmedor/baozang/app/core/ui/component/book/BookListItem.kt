/*
 * Draws one book as a clickable card: its cover on the left, then a column with the title and the
 * price. The caller may pass the book as either `book` or `item`, and the click handler as either
 * `onClick` or `onBookClick`. Both pairs are settled once at the top, and all later UI reads only
 * the settled values.
 */
package com.telmedor.baozang.app.core.ui.component.book

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalSmall
import com.telmedor.baozang.app.core.model.entity.Book
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.text.PriceText

@Composable
fun BookListItem(
    modifier: Modifier = Modifier,
    book: Book? = null,
    onClick: (Long) -> Unit = {},
    // 别名：item = book，onBookClick = onClick
    item: Book? = null,
    onBookClick: ((Long) -> Unit)? = null,
) {
    // `book` wins over `item`. If both are null, the function returns before emitting anything, so
    // no card is drawn.
    val book = book ?: item ?: return
    // A non-null `onBookClick` takes priority over `onClick`. If neither is given, the default
    // `onClick` does nothing.
    val onClick = onBookClick ?: onClick
    // A null id reaches the callback as 0L, so a listener cannot tell a missing id apart from id
    // 0.
    Card(onClick = { onClick.invoke(book.id ?: 0L) }, modifier = modifier) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(spaceHorizontalSmall),
            Arrangement.spacedBy(spaceHorizontalSmall),
            Alignment.Top,
        ) {
            NetworkImage(book.cover, Modifier.clip(shapeSmall), 100.dp)

            // `weight(1f)` gives this column all the width left after the cover. Its fixed 100.dp
            // height with `SpaceAround` spreads the title and price apart vertically.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(100.dp),
                Arrangement.SpaceAround,
                Alignment.Start
            ) {
                Column {
                    // A null name shows as empty text. Long titles stop at two lines and end with
                    // an ellipsis.
                    Text(
                        book.name ?: "",
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyLarge,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A missing price is shown as 0F.
                    PriceText(book.price ?: 0F)
                }
            }
        }
    }
}
