/*
 * Footer states for paged loading: idle prompt, in progress, success, failure, and no more pages,
 * all data-free singletons.
 */
package com.telmedor.baozang.app.core.common.base.state

sealed class LoadMoreState{
    /**
     * 上拉加载更多
     */
    object PullToLoad :LoadMoreState()

    /**
     * 没有更多
     */
    object NoMore : LoadMoreState()

    /**
     * 加载中
     */
    object Loading : LoadMoreState()

    /**
     * 加载成功
     */
    object Success : LoadMoreState()

    /**
     * 加载失败
     */
    object Error : LoadMoreState()
}
