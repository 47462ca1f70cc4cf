/*
 * Registers the five login and registration destinations in the navigation graph. Each is keyed by
 * a type-safe AuthRoutes class and renders its Route composable with no arguments.
 */
package com.telmedor.baozang.app.feature.auth.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.auth.view.AccountLoginRoute
import com.telmedor.baozang.app.feature.auth.view.LoginRoute
import com.telmedor.baozang.app.feature.auth.view.RegisterRoute
import com.telmedor.baozang.app.feature.auth.view.ResetPasswordRoute
import com.telmedor.baozang.app.feature.auth.view.SmsLoginRoute
import com.telmedor.baozang.app.navigation.routes.AuthRoutes

/**
 * 登录注册模块路由：登录入口、短信登录、账号登录、注册、重置密码
 */
fun NavGraphBuilder.authGraph(
    navController: NavHostController
) {
    // The back stack entry is not used here, so each Route composable builds its own state, as
    // AccountLoginRoute does through hiltViewModel.
    composable<AuthRoutes.Login> {
        LoginRoute()
    }
    composable<AuthRoutes.SmsLogin> {
        SmsLoginRoute()
    }
    composable<AuthRoutes.AccountLogin> {
        AccountLoginRoute()
    }
    composable<AuthRoutes.Register> {
        RegisterRoute()
    }
    composable<AuthRoutes.ResetPassword> {
        ResetPasswordRoute()
    }
}
