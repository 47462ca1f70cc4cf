/*
 * Pins down ValidationUtil edges with table-style assertions. Phones must be exactly eleven digits
 * with no leading space, and the 138 prefix passes while 128 fails. Emails need a local part and a
 * dotted domain, with no spaces. Eight-character passwords pass, while seven characters or empty
 * fail.
 */
package com.telmedor.baozang.app.core.util.validation

import org.junit.Assert.assertEquals
import org.junit.Test

class ValidationUtilTest {

    @Test
    fun phoneEmailAndPasswordEdges() {
        assertEquals(
            listOf(true, false, false, false, false),
            listOf("13800138000", "12800138000", "1380013800", "138001380001", " 13800138000").map(ValidationUtil::isValidPhone)
        )
        assertEquals(
            listOf(true, true, false, false, false),
            listOf("a@b.co", "x.y+z@mail.example.cn", "a@b", "@b.co", "a b@c.com").map(ValidationUtil::isValidEmail)
        )
        assertEquals(
            listOf(true, false, false),
            listOf("12345678", "1234567", "").map(ValidationUtil::isValidPassword)
        )
    }
}
