/*
 * Loads a List<Community> through communityRepository.getCityList and holds the selection state of
 * a three-level province, city and community picker. Each level and the modal's visibility sit in
 * a private MutableStateFlow exposed as a read-only StateFlow. onSelectCommunityPart records which
 * level is being edited and opens the modal. onSelectCommunityPartContent then writes the chosen
 * value into that level, resets the lower levels when a higher one changes, and closes the modal.
 */
package com.telmedor.baozang.app.feature.community.viewmodel

import android.content.Context

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.CommunityRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Community
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.ui.component.modal.CommunityPart
import com.telmedor.baozang.app.navigation.AppNavigator

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class CommunityViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val communityRepository: CommunityRepository,
    @ApplicationContext private val context: Context
) : BaseNetworkViewModel<List<Community>>(
    navigator = navigator,
    appState = appState
) {
    /**
     * These initial values are also the placeholder labels restored whenever a parent level
     * changes.
     */
    private val _selectedProvince = MutableStateFlow("省份")
    val selectedProvince: StateFlow<String> = _selectedProvince

    private val _selectedCity = MutableStateFlow("城市")
    val selectedCity: StateFlow<String> = _selectedCity

    private val _selectedCommunity = MutableStateFlow("社群")
    val selectedCommunity: StateFlow<String> = _selectedCommunity

    private val _selectedCommunityPart = MutableStateFlow(CommunityPart.PROVINCE)
    val selectedCommunityPart: StateFlow<CommunityPart> = _selectedCommunityPart

    private val _showCommunityModal = MutableStateFlow(false)
    val showCommunityModal: StateFlow<Boolean> = _showCommunityModal


    init {
        // Issues the request once per ViewModel instance, at construction.
        executeRequest()
    }

    override fun requestApiFlow(): Flow<NetworkResponse<List<Community>>> {
        return communityRepository.getCityList()
    }


    /**
     * 选择社区组成部分
     */
    fun onSelectCommunityPart(part: CommunityPart) {
        _selectedCommunityPart.value = part
        showCommunityModal()
    }

    /**
     * 在社区的各个部分中选择内容
     * 根据当前选择的内容部分，更新相应的选中项
     *
     * @param part 当前选择的社区内容部分（省份、城市或社区名称）
     * @param content 当前选择的具体内容（省份名称、城市名称或社区名称）
     */
    fun onSelectCommunityPartContent(part: CommunityPart, content: String) {
        when (part) {
            // Choosing a different province resets city and community to their initial labels,
            // because they belonged to the old province. Reselecting the same province keeps them.
            CommunityPart.PROVINCE -> if (_selectedProvince.value != content) {
                _selectedProvince.value = content
                _selectedCity.value = "城市"
                _selectedCommunity.value = "社群"
            }

            CommunityPart.CITY -> if (_selectedCity.value != content) {
                _selectedCity.value = content
                _selectedCommunity.value = "社群"
            }

            // The last level has no dependents, so it is written without a change check.
            CommunityPart.COMMUNITY_NAME -> _selectedCommunity.value = content
        }
        // 更新选中项后隐藏模态框
        hideCommunityModal()
    }

    /**
     * 显示社区模态框
     */
    fun showCommunityModal() {
        _showCommunityModal.value = true
    }

    /**
     * 隐藏社区模态框
     */
    fun hideCommunityModal() {
        _showCommunityModal.value = false
    }
}
