/*
 * Kinds of scanned content: URL, email, phone, plain text or unknown.
 */
package com.telmedor.baozang.app.core.common.config

enum class ScanResultType {
    URL,
    EMAIL,
    PHONE,
    TEXT,
    UNKNOWN
}
