/*
 * Builds the fixed list of four guide pages. Each page pairs string resources resolved through the
 * given Context with its own drawable.
 */
package com.telmedor.baozang.app.feature.launch.model

import android.content.Context

import com.telmedor.baozang.app.feature.launch.R

/**
 * Stateless singleton; it caches nothing between calls.
 */
object GuidePageProvider {
    /**
     * 获取引导页数据列表
     * @param context 上下文
     * @return 引导页数据列表
     */
    fun getGuidePages(context: Context): List<GuidePageData> {
        // Each call builds a new list. Text comes from the passed Context's resources, so it
        // follows that Context's configuration.
        return listOf(
            GuidePageData(
                context.getString(R.string.guide_page_1_title),
                context.getString(R.string.guide_page_1_desc),
                R.drawable.ic_book_writer
            ),
            GuidePageData(
                context.getString(R.string.guide_page_2_title),
                context.getString(R.string.guide_page_2_desc),
                R.drawable.ic_home_screen
            ),
            GuidePageData(
                context.getString(R.string.guide_page_3_title),
                context.getString(R.string.guide_page_3_desc),
                R.drawable.ic_add_to_cart
            ),
            GuidePageData(
                context.getString(R.string.guide_page_4_title),
                context.getString(R.string.guide_page_4_desc),
                R.drawable.ic_dev_productivity
            )
        )
    }
}
