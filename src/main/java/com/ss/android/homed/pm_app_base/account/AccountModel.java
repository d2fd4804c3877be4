/*
 * Declares an empty model type that only implements the EssayListener interface.
 */
package com.ss.android.homed.pm_app_base.account;

import com.ss.android.homed.pi_essay.EssayListener;

public class AccountModel implements EssayListener {
}
