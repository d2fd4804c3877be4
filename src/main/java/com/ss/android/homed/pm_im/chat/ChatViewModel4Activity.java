/*
 * Declares no members of its own, so it behaves exactly as BaseViewModel does.
 */
package com.ss.android.homed.pm_im.chat;

import com.evsaria.android.uikit.base.BaseViewModel;

public class ChatViewModel4Activity extends BaseViewModel {
}
