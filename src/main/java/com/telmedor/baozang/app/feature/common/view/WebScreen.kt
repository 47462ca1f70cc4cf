/*
 * Hosts a web page in a WebView inside the app scaffold. WebRoute feeds WebViewData from
 * WebViewModel into WebScreen. The title bar shows that data's title or a fallback string, and the
 * more menu either reloads the page or asks the view model to open the url in a browser.
 * WebContentView creates the WebView through AndroidView, reports each received page title upward,
 * and hands the instance to WebScreen. WebScreen keeps that instance in state so the refresh item
 * can reach it.
 */
package com.telmedor.baozang.app.feature.common.view

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.network.interceptor.ServerRedirectInterceptor
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.common.R
import com.telmedor.baozang.app.feature.common.model.WebViewData
import com.telmedor.baozang.app.feature.common.viewmodel.WebViewModel

/**
 * 网页页入口，路由参数由 WebViewModel 读取
 */
@Composable
fun WebRoute(
    viewModel: WebViewModel = hiltViewModel()
) {
    // A title passed to onPageTitle returns through this flow when the view model accepts it,
    // which updates the scaffold title.
    val webViewData by viewModel.webViewData.collectAsState()
    WebScreen(
        webViewData = webViewData,
        onBackClick = viewModel::navigateBack,
        onPageTitle = viewModel::onPageTitle,
        onOpenBrowserClick = viewModel::openInBrowser,
    )
}

/**
 * 网页页：标题栏右侧的更多菜单可刷新或在浏览器中打开
 */
@Composable
fun WebScreen(
    webViewData: WebViewData = WebViewData(),
    onBackClick: () -> Unit = {},
    onPageTitle: (String?) -> Unit = {},
    onOpenBrowserClick: () -> Unit = {},
) {
    // This stays null until the AndroidView factory has run; refresh uses a safe call, so tapping
    // it earlier does nothing.
    var webView by remember { mutableStateOf<WebView?>(null) }
    var menuExpanded by remember { mutableStateOf(false) }
    // ifBlank falls back to web_title while neither the route nor the page has supplied a title.
    AppScaffold(
        title = webViewData.title.ifBlank { stringResource(R.string.web_title) },
        onBackClick = onBackClick,
        applyContentPadding = true,
        actions = {
            Box {
                IconButton(onClick = { menuExpanded = true }) {
                    Icon(
                        painter = painterResource(R.drawable.ic_more_vertical),
                        contentDescription = stringResource(R.string.web_more_options),
                    )
                }
                // onDismissRequest closes the menu on an outside tap, and each item also closes
                // the menu before it acts.
                DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.web_menu_refresh)) },
                        onClick = {
                            menuExpanded = false
                            webView?.reload()
                        },
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.web_menu_open_browser)) },
                        onClick = {
                            menuExpanded = false
                            onOpenBrowserClick()
                        },
                    )
                }
            }
        },
    ) {
        // The url is read only when the factory first creates the WebView. Because no update block
        // is given, later changes to webViewData.url do not load a new page.
        WebContentView(url = webViewData.url, onPageTitle = onPageTitle, onWebViewCreated = { webView = it })
    }
}

/**
 * This suppresses the lint warning about enabling JavaScript, which the factory below turns on.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun WebContentView(
    url: String,
    onPageTitle: (String?) -> Unit,
    onWebViewCreated: (WebView) -> Unit,
) {
    // The factory builds the WebView when this AndroidView enters composition, and onRelease
    // destroys it when it leaves.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Setting a plain WebViewClient makes link navigation load inside this WebView
                // rather than being handed to another app.
                webViewClient = WebViewClient()
                webChromeClient = object : WebChromeClient() {
                    // The WebView calls this on each title it receives; the title may be null.
                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        onPageTitle(title)
                    }
                }
                // The url passes through ServerRedirectInterceptor.redirect before loading.
                loadUrl(ServerRedirectInterceptor.redirect(url))
                // The instance is handed to the parent after loadUrl has been called, so the
                // parent can reload it later.
                onWebViewCreated(this)
            }
        },
        onRelease = { it.destroy() },
    )
}
