package com.ss.android.homed.pm_im.chat.helper;

import com.evsaria.android.uikit.base.BaseViewModel;

/**
 * @Description 客服聊天页viewModel
 */

public class HelperViewModel4Activity extends BaseViewModel {
}
