/*
 * Registers the user-feature screens on a Compose navigation graph. userGraph calls one extension
 * per screen, and each extension binds a type-safe UserRoutes destination to its screen
 * composable. Only the address list receives the NavHostController.
 */
package com.telmedor.baozang.app.feature.user.navigation

import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.NavGraphBuilder
import com.telmedor.baozang.app.feature.user.view.AddressDetailRoute
import com.telmedor.baozang.app.feature.user.view.AddressListRoute
import com.telmedor.baozang.app.feature.user.view.FootprintRoute
import com.telmedor.baozang.app.feature.user.view.HelperCustomerRoute
import com.telmedor.baozang.app.feature.user.view.HelperRoute
import com.telmedor.baozang.app.feature.user.view.PasswordChangeRoute
import com.telmedor.baozang.app.feature.user.view.ProfileRoute
import com.telmedor.baozang.app.feature.user.view.UserInfoChangeRoute
import com.telmedor.baozang.app.navigation.routes.UserRoutes

/**
 * Must be called inside a NavHost builder. Each destination type should be registered once.
 */
fun NavGraphBuilder.userGraph(navController: NavHostController) {
    profileScreen()
    // This is the only screen given the controller, so it can navigate onward itself.
    addressListScreen(navController)
    addressDetailScreen()
    passwordChangeScreen()
    emailChangeScreen()
    footprintScreen()
    helperScreen()
    helperCustomerScreen()
}

fun NavGraphBuilder.profileScreen() {
    // The back-stack entry lambda parameter is unused, so no route arguments are read at this
    // level.
    composable<UserRoutes.Profile> {
        ProfileRoute()
    }
}

fun NavGraphBuilder.addressListScreen(navController: NavHostController) {
    composable<UserRoutes.AddressList> {
        AddressListRoute(navController = navController)
    }
}

fun NavGraphBuilder.addressDetailScreen() {
    composable<UserRoutes.AddressDetail> {
        AddressDetailRoute()
    }
}

/**
 * Despite the function's name, it maps UserRoutes.UserInfoChange to UserInfoChangeRoute.
 */
fun NavGraphBuilder.emailChangeScreen() {
    composable<UserRoutes.UserInfoChange> {
        UserInfoChangeRoute()
    }
}

fun NavGraphBuilder.passwordChangeScreen() {
    composable<UserRoutes.PasswordChange> {
        PasswordChangeRoute()
    }
}

fun NavGraphBuilder.footprintScreen() {
    composable<UserRoutes.Footprint> {
        FootprintRoute()
    }
}

/**
 * Private, so it is reachable only through userGraph and not from other graphs.
 */
private fun NavGraphBuilder.helperScreen() {
    composable<UserRoutes.Helper> {
        HelperRoute()
    }
}

private fun NavGraphBuilder.helperCustomerScreen() {
    composable<UserRoutes.HelperCustomer> {
        HelperCustomerRoute()
    }
}
