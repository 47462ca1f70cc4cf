/*
 * Top app bar that holds its own search text in saveable state inside the composable. The Search
 * keyboard action and the trailing text button both go through one search lambda, which hides the
 * keyboard and passes the current query to onSearch. The title slot draws a rounded field with a
 * leading icon, a hint overlay and a bare BasicTextField, and the navigation slot uses
 * searchNavigationIcon with onBackClick.
 */
package com.telmedor.baozang.app.core.ui.component.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeCircle
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.ui.R

/**
 * 搜索顶部栏：返回按钮 + 搜索输入框 + 搜索按钮
 * 点击搜索按钮或键盘上的搜索键时，以当前输入调用 [onSearch]
 *
 * @param onBackClick 返回点击
 * @param onSearch 搜索回调，参数为输入的关键词
 * @param searchHint 输入框提示文字
 * @param scrollBehavior 可选的滚动行为
 */
@Composable
fun SearchTopAppBar(
    onBackClick: () -> Unit,
    onSearch: (String) -> Unit,
    searchHint: String = "",
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // rememberSaveable keeps the query across configuration changes; callers cannot set or clear
    // it from outside.
    var query by rememberSaveable { mutableStateOf("") }
    // This can be null when no keyboard controller is available, hence the ?. below.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The query goes out exactly as typed, so an empty or blank string still reaches onSearch.
    val search = {
        keyboardController?.hide()
        onSearch(query)
    }
    // The title slot is a 36dp pill in surfaceVariant holding the icon, a small gap and the text
    // area.
    TopAppBar(
        title = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant, shapeCircle)
                    .padding(horizontal = spacePaddingMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative only; a null contentDescription keeps it out of
                // accessibility output.
                Icon(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                SpaceHorizontalSmall()
                // weight(1f) lets the text area take all the width left after the icon and gap.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    // 输入为空时显示提示文字
                    if (query.isEmpty() && searchHint.isNotEmpty()) {
                        // The hint is drawn before the field so the field sits on top, and it
                        // disappears on the first typed character.
                        Text(
                            text = searchHint,
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                        )
                    }
                    // BasicTextField has no Material decoration, so the text color, cursor brush
                    // and hint are set by hand. ImeAction.Search shows a search key whose action
                    // runs the same lambda as the button.
                    BasicTextField(
                        value = query,
                        onValueChange = { query = it },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                        textStyle = MaterialTheme.typography.bodyMedium.copy(
                            color = MaterialTheme.colorScheme.onSurface
                        ),
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { search() }),
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick, content = searchNavigationIcon)
        },
        actions = {
            TextButton(onClick = search) {
                Text(stringResource(R.string.search))
            }
        },
        scrollBehavior = scrollBehavior,
    )
}
