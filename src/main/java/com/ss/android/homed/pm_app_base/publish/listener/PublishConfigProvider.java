/*
 * Empty PublishListener implementation that declares no fields or methods of its own.
 */
package com.ss.android.homed.pm_app_base.publish.listener;

import com.ss.android.homed.publish.PublishListener;

public class PublishConfigProvider implements PublishListener {

}
