/*
 * Checks TimeUtils against fixed inputs in two areas: whether a newest-first message list shows a
 * time header above an item, and how chat timestamps are formatted. Timestamps come either as
 * seconds-since-epoch strings or as server "yyyy-MM-dd HH:mm:ss" strings. Empty and malformed
 * input is expected to give an empty string.
 */
package com.telmedor.baozang.app.core.util.time

import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.model.entity.Message
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeUtilsTest {

    @Test
    fun timeHeaderShowsForOldestMessageAndAfterFiveMinuteGaps() {
        // 列表新的在前：index 0 最新
        val im = listOf(1301, 1300, 999).map { IMMessageEntity(createTimestamp = it) }
        // Expected values for newest-first seconds: 1301 is 1 s after 1300, so no header. 1300 is
        // 301 s after 999, so a header. The oldest item, 999, also gets one.
        assertEquals(listOf(false, true, true), im.indices.map { TimeUtils.shouldShowTimeHeaderInListIM(im, it) })

        val cs = listOf("2024-05-01 10:06:00", "2024-05-01 10:00:00", "not a time").map { Message(createTime = it) }
        // The 10:06 and 10:00 entries are six minutes apart, so both are expected to show a
        // header. The unparsable oldest entry is expected to get none.
        assertEquals(listOf(true, true, false), cs.indices.map { TimeUtils.shouldShowTimeHeaderInList(cs, it) })
    }

    @Test
    fun formatsByDayAndRejectsBadInput() {
        // Only hour and minute are set, so the date stays today. The current seconds remain but do
        // not appear in HH:mm output.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 5) }
        val yesterday = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }
        // The argument is whole seconds as text. Today gives a bare time, and yesterday adds a day
        // prefix.
        assertEquals("09:05", TimeUtils.formatChatTimestamp((today.timeInMillis / 1000).toString()))
        assertEquals("昨天 09:05", TimeUtils.formatChatTimestamp((yesterday.timeInMillis / 1000).toString()))
        assertEquals("2020-02-29 23:59", TimeUtils.formatChatTime("2020-02-29 23:59:00"))

        val server = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(today.time)
        assertEquals("09:05", TimeUtils.formatChatTime(server))
        // Empty, zero, negative and non-numeric seconds all map to the empty string.
        assertEquals(listOf("", "", "", ""), listOf("", "0", "-5", "abc").map(TimeUtils::formatChatTimestamp))
        assertEquals(listOf("", "", ""), listOf(null, "", "2024-13-40 99:99:99").map(TimeUtils::formatChatTime))
    }
}
