/*
 * Empty JDKeplerListener implementation that declares no fields or methods of its own.
 */
package com.ss.android.homed.pm_app_base.kepler.listener;

import com.ss.android.homed.jdkepler.JDKeplerListener;

public class QaItem implements JDKeplerListener {
}
