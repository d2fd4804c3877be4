/*
 * Empty marker interface that PublishService.registerListener accepts.
 */
package com.ss.android.homed.publish;

public interface PublishListener {

}
