package com.telmedor.baozang.app.feature.user.navigation
