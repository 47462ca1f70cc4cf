/*
 * Shows the detail of a treasure a user buried, plus a field for spending points on extra dig
 * chances. The route collects three flows from the view model and hands their values and its
 * methods to a stateless screen. The screen puts a top bar in a scaffold and lets BaseNetworkView
 * render the content from the loaded Treasure. The content is a lazy list with an info card, a
 * points section that appears only when a user is present, and a heading for dig records. The
 * typed points are hoisted: the field shows the view model's value, reports each edit back, and
 * the confirm button triggers adding a chance.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.component.AppColumn
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.treasure.TreasureBuryInfoCard
import com.telmedor.baozang.app.feature.treasure.component.UserBuryTopBar
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureUserBuryDetailViewModel

/**
 * 宝藏埋藏详情页面
 */
@Composable
fun TreasureUserBuryDetailRoute(
    viewModel: TreasureUserBuryDetailViewModel = hiltViewModel(),
    navController: NavController
) {
    // The load state, the typed points and the user are collected as separate flows. Typing in the
    // field recomposes with new points without touching the treasure's load state.
    val state by viewModel.uiState.collectAsState()
    val points by viewModel.points.collectAsState()
    val user by viewModel.user.collectAsState()

    // The view model's methods are passed as references, so the screen keeps no state of its own.
    // Every parameter except points has a default, so the screen can be called with points alone.
    TreasureUserBuryDetailScreen(
        state = state,
        user = user,
        points = points,
        onPointsChange = viewModel::onPointsChange,
        onBackClick = viewModel::navigateBack,
        onAddChance = viewModel::onAddChance
    )
}

@Composable
fun TreasureUserBuryDetailScreen(
    state: BaseNetworkUiState<Treasure> = BaseNetworkUiState.Loading,
    user: User? = null,
    points: String,
    onPointsChange: (String) -> Unit = {},
    onBackClick: () -> Unit = {},
    onAddChance: () -> Unit = {}
) {
    // The back button in the top bar calls onBackClick, which the route binds to the view model's
    // navigateBack.
    AppScaffold(
        topBar = {
            UserBuryTopBar(
                title = "宝藏详情",
                onBackClick = onBackClick
            )
        }
    ) {
        // The success lambda receives the loaded Treasure. The dark background set here is the
        // same color as the content Box, so the area keeps one color.
        BaseNetworkView(
            state = state,
            modifier = Modifier.background(Color(0xFF0A0F2B)),
            success = { treasure ->
                TreasureUserBuryDetailContentView(
                    treasure = treasure,
                    user = user,
                    points = points,
                    onPointsChange = onPointsChange,
                    onAddChance = onAddChance
                )
            }
        )
    }
}

@Composable
private fun TreasureUserBuryDetailContentView(
    treasure: Treasure,
    user: User?,
    points: String,
    onPointsChange: (String) -> Unit = {},
    onAddChance: () -> Unit = {}
) {
    // Fills all the space with the same dark color, so the area behind a short list matches the
    // rest of the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0A0F2B))
    ) {
        TreasureUserBuryDetailContentViewWithScroll(
            treasure = treasure,
            user = user,
            points = points,
            onPointsChange = onPointsChange,
            onAddChance = onAddChance
        )
    }
}

@Composable
private fun TreasureUserBuryDetailContentViewWithScroll(
    treasure: Treasure,
    user: User?,
    points: String,
    onPointsChange: (String) -> Unit = {},
    onAddChance: () -> Unit = {}
) {
    // The list is built top to bottom: the info card, the optional points section, then the
    // dig-record heading.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ) {

        item { TreasureBuryInfoCard(treasure = treasure) }

        // The points section is added only when user is non-null. Until then the list holds just
        // the info card and the heading.
        user?.let {
            // onAddChance is wired to the section's submit button, which is the field's confirm
            // button.
            item { PointsSection(user = it, points = points, onPointsChange = onPointsChange, onSubmitClick = onAddChance) }
        }

        // 挖掘记录
        item {
            AppText(
                text = "挖掘记录",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}


/**
 * user is nullable here even though the only caller passes a non-null value, so the balance text
 * has a fallback.
 */
@Composable
private fun PointsSection(
    modifier: Modifier = Modifier,
    user: User?,
    points: String,
    onPointsChange: (String) -> Unit = {},
    onSubmitClick: () -> Unit = {}
) {
    // The container is transparent, and the background modifier paints the dark color with the
    // same 30dp rounded shape as the card. This keeps the fill inside the rounded corners, under a
    // blue border drawn at 30% alpha.
    Card(
        modifier = modifier
            .padding(spacePaddingMedium)
            .fillMaxWidth()
            .background(
                color = Color(0xFF0A0F2B),
                shape = RoundedCornerShape(30.dp)
            ),
        shape = RoundedCornerShape(30.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = Color(0xFF6496FF)
                .copy(alpha = 0.3f)
        )
    ) {
        Box(
            modifier = Modifier
                .padding(20.dp)
        ) {
            AppColumn {
                // The balance shows 0 when user is null.
                AppText("当前宝藏积分：${user?.pointsBalance ?: 0L}", color = Color(0xFF81D4FA))
                SpaceVerticalSmall()
                // The field is controlled: it displays only the points value it is given, and each
                // keystroke goes to onPointsChange. KeyboardType.Number only chooses the
                // soft-keyboard layout, and the text is not checked here. The confirm button
                // passes no value, so the entered points reach the view model only through
                // onPointsChange.
                OutlinedTextField(
                    value = points,
                    onValueChange = onPointsChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { AppText("可用积分") },
                    placeholder = { AppText("请输入要使用的积分") },
                    trailingIcon = {
                        TextButton(onClick = onSubmitClick) {
                            AppText("确认")
                        }
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    shape = shapeMedium,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White,
                        focusedBorderColor = Color(0xFF6496FF)
                            .copy(alpha = 0.3f),
                        unfocusedBorderColor = Color(0xFF6496FF)
                            .copy(alpha = 0.3f),
                        errorBorderColor = Color.Red
                    )
                )
                SpaceVerticalSmall()
                // A hint under the field saying that spending treasure points adds dig chances.
                AppText(
                    text = "使用宝藏积分可以增加挖掘机会",
                    color = Color(0xFF81D4FA)
                )
            }
        }
    }
}
