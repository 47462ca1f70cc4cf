/*
 * Checks how ResultHandler turns a flow of NetworkResponse, wrapped by asResult, into callbacks.
 * It covers the order of loading, success and completion, how error codes and thrown exceptions
 * reach onError, and the toast shown when no onError is given. Each handler call returns a Job
 * that is joined before the next call, so events records the callbacks in call order.
 */
package com.telmedor.baozang.app.result

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import java.io.IOException
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import android.os.Looper

/**
 * A plain Application takes the place of the app's own, so none of its startup runs for these
 * tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResultHandlerTest {

    @Test
    fun successErrorCodeAndException() = runBlocking {
        val events = mutableListOf<String>()
        // Builds an onError for a tag that records the message and the exception's simple class
        // name, or null when no exception is passed; for example, tag code with msg busy gives
        // code error busy null.
        val record = { tag: String -> { msg: String, e: Throwable? -> events += "$tag error $msg ${e?.javaClass?.simpleName}" } }

        // 成功：只把 data 交给 onSuccess，结束时回调 onComplete
        ResultHandler.handleResultWithData(
            this, flowOf(NetworkResponse(data = "ok")).asResult(),
            onLoading = { events += "loading" },
            onSuccess = { events += "data $it" },
            onError = record("ok"),
            onComplete = { events += "complete" }
        ).join()
        // 错误码：handleResultWithData 以 msg 报错，handleResult 仍把整个响应交给 onSuccess
        ResultHandler.handleResultWithData(
            this, flowOf(NetworkResponse<String>(code = 500, msg = "busy")).asResult(),
            onSuccess = { events += "data $it" }, onError = record("code")
        ).join()
        // The same code 500 response as above: here the handler calls onSuccess with the whole
        // response and does not report an error.
        ResultHandler.handleResult(
            this, flowOf(NetworkResponse<String>(code = 500, msg = "busy")).asResult(),
            onSuccess = { events += "response ${it.code}" }, onError = record("code")
        ).join()
        // 异常：以异常信息报错
        ResultHandler.handleResult(
            this, flow<NetworkResponse<String>> { throw IOException("offline") }.asResult(),
            onSuccess = { events += "response" }, onError = record("thrown")
        ).join()

        // Loading and complete show up once, only from the first call, the one that passes those
        // callbacks.
        assertEquals(
            listOf(
                "loading", "data ok", "complete",
                "code error busy null",
                "response 500",
                "thrown error offline IOException"
            ),
            events
        )
    }

    @Test
    fun errorWithoutHandlerShowsToast() = runBlocking {
        // Needed before the default error path can show a toast.
        ToastUtils.init(ApplicationProvider.getApplicationContext<Context>(), false)
        // No onError is given, so the response's msg must go to a toast.
        ResultHandler.handleResultWithData(
            this, flowOf(NetworkResponse<String>(code = 401, msg = "请先登录")).asResult()
        ).join()
        // The toast is posted to the main looper, which runs only when idled.
        shadowOf(Looper.getMainLooper()).idle()

        // The toast's message is read from the first TextView in its view.
        val view = ShadowToast.getLatestToast().view as ViewGroup
        assertEquals("请先登录", view.children.filterIsInstance<TextView>().first().text.toString())
    }
}
