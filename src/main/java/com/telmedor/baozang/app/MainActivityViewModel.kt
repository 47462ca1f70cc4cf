package com.telmedor.baozang.app

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * MainActivity 的 ViewModel
 */
@HiltViewModel
class MainActivityViewModel @Inject constructor() : ViewModel()
