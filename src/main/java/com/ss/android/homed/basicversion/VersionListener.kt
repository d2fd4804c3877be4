/*
 * Empty marker interface; BasicVersionService.setListener takes one as its argument.
 */
package com.ss.android.homed.basicversion

interface VersionListener
