/*
 * Holds a version's name, code, package URL, update log and forced-update flag as a serializable
 * value.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
class Version (
    val version: String? = null,
    val versionCode: String? = null,
    val apkUrl: String? = null,
    val updateLog: String? = null,
    val forceUpdate: Boolean = false
)
