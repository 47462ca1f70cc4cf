/*
 * Loads the current user's feedback page by page and keeps a map from feedback type value to
 * display name. Paging, refresh and load-more state come from BaseNetworkListViewModel, which
 * obtains each page through requestListData using its currentPage and pageSize. The dictionary
 * request only fills typeNames, and the list screen falls back to typeName while that map is
 * empty. toSubmitPage opens the submit page, whose successful submit pops back with a refresh
 * result.
 */
package com.telmedor.baozang.app.feature.feedback.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.repository.FeedbackRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Feedback
import com.telmedor.baozang.app.core.model.request.DictDataRequest
import com.telmedor.baozang.app.core.model.request.PageRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.feature.feedback.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.FeedbackRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 意见反馈列表 ViewModel：分页加载用户的反馈，类型名称取自数据字典 feedbackType
 */
@HiltViewModel
class FeedbackListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val feedbackRepository: FeedbackRepository,
    private val commonRepository: CommonRepository,
    @ApplicationContext private val context: Context,
) : BaseNetworkListViewModel<Feedback>(navigator, appState) {

    // 反馈类型值 → 名称
    private val _typeNames = MutableStateFlow<Map<Int, String>>(emptyMap())
    /**
     * The map is empty until the dictionary request succeeds, so lookups fall back to the
     * unknown-type string during that time.
     */
    val typeNames: StateFlow<Map<Int, String>> = _typeNames.asStateFlow()

    /**
     * The dictionary request is started before the first list load.
     */
    init {
        loadTypeNames()
        initLoad()
    }

    /**
     * currentPage and pageSize are read when the flow is built, so each call asks for whatever
     * page the base class currently holds.
     */
    override fun requestListData(): Flow<NetworkResponse<List<Feedback>>> =
        feedbackRepository.getFeedbackPage(PageRequest(pageNum = currentPage, pageSize = pageSize))

    /**
     * Entries with a null value are dropped and a null name becomes an empty string. toMap keeps
     * the last entry for a repeated value, so (1,"A"), (null,"B"), (1,"C") gives {1="C"}. No error
     * callback is passed, so a failed request leaves the map unchanged.
     */
    private fun loadTypeNames() {
        ResultHandler.handleResultWithData(
            viewModelScope,
            commonRepository.getDictData(DictDataRequest(listOf("feedbackType"))).asResult(),
            onSuccess = { data ->
                _typeNames.value = data.feedbackType.orEmpty()
                    .mapNotNull { item -> item.value?.let { it to item.name.orEmpty() } }
                    .toMap()
            },
        )
    }

    /**
     * 类型名称，字典里没有时为“未知类型”
     */
    fun typeName(type: Int): String = _typeNames.value[type] ?: context.getString(R.string.unknown_type)

    /**
     * The submit page returns with RefreshResultKey after a successful submit, which the list
     * route observes through observeRefreshState.
     */
    fun toSubmitPage() {
        navigate(FeedbackRoutes.Submit)
    }
}
