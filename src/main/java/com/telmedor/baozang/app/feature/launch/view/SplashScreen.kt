package com.telmedor.baozang.app.feature.launch.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.R as DesignR
import com.telmedor.baozang.app.feature.launch.R
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel

/**
 * The default argument is what obtains the view model, so composing this route is enough to create
 * it.
 */
@Composable
fun SplashRoute(viewModel: SplashViewModel = hiltViewModel()) {
    // 跳转由 SplashViewModel 在创建后自行发起
    SplashScreen()
}

/**
 * 启动页：居中显示 Logo 与应用名，底部显示版权信息
 */
@Composable
fun SplashScreen() {
    Surface(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Image(
                    painter = painterResource(DesignR.drawable.ic_logo),
                    contentDescription = null,
                    modifier = Modifier.size(96.dp),
                )
                Text(
                    text = stringResource(R.string.app_name_splash),
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            // navigationBarsPadding comes before the 24dp padding, so the gap is measured from the
            // top of the navigation bar rather than from the screen edge.
            Text(
                text = stringResource(R.string.app_copyright),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = 24.dp),
            )
        }
    }
}
