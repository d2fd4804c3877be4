package com.ss.android.homed.pm_app_base.mainpage

import androidx.lifecycle.ViewModel

/**
 * Empty ViewModel that only satisfies the BaseActivity type parameter.
 */
class MainPageViewModel : ViewModel()
