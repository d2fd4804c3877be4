/*
 * Declares an IServiceProvider implementation that adds no members of its own.
 */
package com.ss.android.homed.pm_app_base.defaults;

import com.ss.android.homed.service.IServiceProvider;

public class DefaultServiceImpl implements IServiceProvider {

}
