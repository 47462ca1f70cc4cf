/*
 * Serializable captcha payload pairing data with its captchaId, and each field decodes to empty
 * when absent.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class Captcha(val data: String = "", val captchaId: String = "")
