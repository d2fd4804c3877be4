/*
 * Declares an empty interface with no members, usable as a type marker.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

interface InfoAdapterMarker
