package com.telmedor.baozang.app

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * MainActivity 的 ViewModel
 */
class MainActivityViewModel @Inject constructor() : ViewModel()
