/*
 * A key function for search results that yields null for any item.
 */
package com.telmedor.baozang.app.feature.treasure.view

private object SearchResultsDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
