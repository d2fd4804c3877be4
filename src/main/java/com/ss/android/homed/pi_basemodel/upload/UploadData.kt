package com.ss.android.homed.pi_basemodel.upload

/**
 * The items of one upload work as its listeners receive them, in source order.
 */
interface UploadData<out D : UploadItem> : UploadItemList<D>
