package com.telmedor.baozang.app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.telmedor.baozang.app.core.common.R as CommonR
import com.telmedor.baozang.app.core.ui.R as UiR
import com.telmedor.baozang.app.core.util.R as UtilR
import com.telmedor.baozang.app.feature.points.R as PointsR

// Every screen's text and art is looked up by the ids of the committed R classes: aapt must give each resource that id.
// The plain Application stands in until the app's own Application class is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun committedIdsResolveToTheirResources() {
        assertEquals("伏羲宝藏", context.getString(R.string.app_name))
        assertEquals("全部", context.getString(CommonR.string.order_status_all))
        assertEquals("暂无数据", context.getString(PointsR.string.no_data))
        assertEquals("满100元可用", context.getString(UiR.string.coupon_conditions, 100))
        assertNotNull(context.getDrawable(UtilR.drawable.ic_success))
        val layout = LayoutInflater.from(context).inflate(R.layout.authsdk_dialog_layout, null)
        assertNotNull(layout.findViewById<View>(R.id.authsdk_webview))
    }
}
