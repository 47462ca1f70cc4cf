/*
 * Holds one guide page's title, description text and drawable resource id.
 */
package com.telmedor.baozang.app.feature.launch.model

import androidx.annotation.DrawableRes

data class GuidePageData(val title: String, val description: String, @DrawableRes val image: Int)
