/*
 * Registers the shared screens in a Compose navigation graph. commonGraph calls one extension per
 * screen, and each extension binds a type-safe route class from CommonRoutes to the composable
 * that draws it. Each extension adds exactly one destination and keeps no state.
 */
package com.telmedor.baozang.app.feature.common.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.common.view.AboutRoute
import com.telmedor.baozang.app.feature.common.view.CameraCaptureRoute
import com.telmedor.baozang.app.feature.common.view.CitySelectRoute
import com.telmedor.baozang.app.feature.common.view.LogisticsTraceRoute
import com.telmedor.baozang.app.feature.common.view.PrivacyPolicyRoute
import com.telmedor.baozang.app.feature.common.view.QRCodeScannerRoute
import com.telmedor.baozang.app.feature.common.view.SettingsRoute
import com.telmedor.baozang.app.feature.common.view.UserAgreementRoute
import com.telmedor.baozang.app.feature.common.view.WebRoute
import com.telmedor.baozang.app.navigation.routes.CommonRoutes

/**
 * Call this inside a NavHost builder. It adds nine destinations, and a route type has to be added
 * here before anything navigates to it, or that navigation fails.
 */
fun NavGraphBuilder.commonGraph(navController: NavHostController) {
    aboutScreen()
    webScreen()
    settingsScreen()
    userAgreementScreen()
    privacyPolicyScreen()
    citySelectScreen()
    qrcodeScannerScreen()
    cameraCaptureScreen()
    logisticsTraceScreen()

}


fun NavGraphBuilder.settingsScreen() {
    // The route's type parameter is the destination key. The lambda reads nothing from its
    // back-stack entry, so SettingsRoute takes no arguments from the route.
    composable<CommonRoutes.Settings> { SettingsRoute() }
}

fun NavGraphBuilder.aboutScreen() {
    composable<CommonRoutes.About> { AboutRoute() }
}

fun NavGraphBuilder.webScreen() {
    composable<CommonRoutes.Web> { WebRoute() }
}

fun NavGraphBuilder.userAgreementScreen() {
    composable<CommonRoutes.UserAgreement> { UserAgreementRoute() }
}

fun NavGraphBuilder.privacyPolicyScreen() {
    composable<CommonRoutes.PrivacyPolicy> { PrivacyPolicyRoute() }
}

fun NavGraphBuilder.citySelectScreen() {
    composable<CommonRoutes.CitySelect> { CitySelectRoute() }
}

fun NavGraphBuilder.qrcodeScannerScreen() {
    composable<CommonRoutes.QRCodeScanner> { QRCodeScannerRoute() }
}

fun NavGraphBuilder.cameraCaptureScreen() {
    composable<CommonRoutes.CameraCapture> { CameraCaptureRoute() }
}

fun NavGraphBuilder.logisticsTraceScreen() {
    composable<CommonRoutes.LogisticsTrace> { LogisticsTraceRoute() }
}
