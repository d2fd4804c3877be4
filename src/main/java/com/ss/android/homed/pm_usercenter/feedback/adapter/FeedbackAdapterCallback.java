/*
 * Declares no methods; instances travel from the adapter through the factory into each holder's
 * callback field.
 */
package com.ss.android.homed.pm_usercenter.feedback.adapter;

public interface FeedbackAdapterCallback {
}
