/*
 * Holds the index of the selected main-screen page, starting at 0. Both update methods write the
 * same StateFlow directly, with no range check, so callers must pass a valid index.
 */
package com.telmedor.baozang.app.feature.main.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * MainScreen的ViewModel，管理主屏幕的状态
 */
@HiltViewModel
class MainViewModel @Inject constructor() : ViewModel() {

    private val _currentPageIndex = MutableStateFlow(0)
    val currentPageIndex = _currentPageIndex.asStateFlow()

    fun updateDestination(index: Int){
        _currentPageIndex.value = index
    }

    fun updatePageIndex(index: Int){
        _currentPageIndex.value = index
    }
}
