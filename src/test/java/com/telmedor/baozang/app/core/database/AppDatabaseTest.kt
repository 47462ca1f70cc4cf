/*
 * Runs the app's Room database under Robolectric against the IM message DAO and the footprint
 * repository. Each test instance opens the database through DatabaseModule and closes it after the
 * test. The message test seeds six messages across three conversations and checks paging, the
 * latest message per partner, status updates, deletion and counts. The footprint test checks that
 * adding the same goods again keeps one row and moves it to the front.
 */
package com.telmedor.baozang.app.core.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.core.data.repository.FootprintRepository
import com.telmedor.baozang.app.core.database.datasource.footprint.FootprintDataSource
import com.telmedor.baozang.app.core.database.di.DatabaseModule
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.model.entity.Footprint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    private val database = DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext<Context>())
    private val dao = DatabaseModule.provideIMMessageDao(database)

    @After
    fun close() = database.close()

    private fun msg(id: Long, from: String, to: String, time: Int) =
        IMMessageEntity(msgId = id, fromId = from, toId = to, message = "m$id", createTimestamp = time)

    @Test
    fun imMessageQueries() = runBlocking {
        listOf(
            msg(1, "me", "a", 100), msg(2, "a", "me", 200), msg(3, "me", "a", 300),
            msg(4, "b", "me", 150), msg(5, "me", "b", 250), msg(6, "c", "d", 999)
        ).forEach { dao.insertMessage(it) }

        // 分页：与 a 的会话中早于给定时间的消息，新的在前
        assertEquals(listOf(3L, 2L), dao.getFriendMessage("a", Int.MAX_VALUE, 2).first().map { it.msgId })
        // Message 2 sits exactly at 200 and is excluded, so the time bound is strict.
        assertEquals(listOf(1L), dao.getFriendMessage("a", 200, 10).first().map { it.msgId })
        // 每个会话对方只取最新一条，按时间倒序
        assertEquals(listOf(3L, 5L), dao.getPreFriendNewMessage("me").first().map { it.msgId })

        dao.updateMessageReceived(listOf(1L, 2L))
        dao.updateMessageUnsent(3L)
        // Messages 1 and 2 are expected at status 4, message 3 at 1, and message 4 keeps its
        // initial 0.
        assertEquals(listOf(4, 4, 1, 0), listOf(1L, 2L, 3L, 4L).map { dao.getMessageByMsgId(it)!!.status })

        dao.deleteMessage("a", "me")
        // Messages 1 and 3 go from me to a and message 2 goes from a to me, so a count of 0 shows
        // that both directions were deleted. Messages 4 and 5 with b stay.
        assertEquals(0, dao.getMessageCount("a").first())
        assertEquals(2, dao.getMessageCount("b").first())
    }

    @Test
    fun footprintsKeepOneRowPerGoodsNewestFirst() = runBlocking {
        val repository = FootprintRepository(FootprintDataSource(DatabaseModule.provideFootprintDao(database)))
        repository.addFootprint(Footprint(goodsSpuId = 7, goodsTitle = "茶", goodsSellingPrice = 12.5f, createTime = 1))
        repository.addFootprint(Footprint(goodsSpuId = 8, goodsTitle = "壶", createTime = 2))
        // Goods 7 is added again at time 3, so it takes the single row for 7 and comes before
        // goods 8 at time 2.
        repository.addFootprint(Footprint(goodsSpuId = 7, goodsTitle = "茶", goodsSellingPrice = 12.5f, createTime = 3))

        val footprints = repository.getFootprints().first()
        assertEquals(listOf(7L, 8L), footprints.map { it.goodsSpuId })
        assertEquals(12.5f, footprints.first().goodsSellingPrice)
    }
}
