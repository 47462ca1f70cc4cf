package com.telmedor.baozang.app.feature.goods.view

internal class LeftCategoryItemsContentType(
    private val items: List<String>
) {
    // Category items carry no content type.
    operator fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, although the value is discarded.
        items[index]
        return null
    }
}
