/*
 * Combines the info page's adapter callback interfaces into one type, so a single listener object
 * can implement them all.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapterListener

interface InfoAdapterCallbacks : ImageListAdapterListener, InfoAdapterMarker, TextChangeListener, InfoSelectionMarker,
    TimeSelectionListener, ItemClickListener, InfoEditMarker, InfoTextListener
