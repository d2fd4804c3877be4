package com.ss.android.homed.pm_operate.diagnosis.bean

/**
 * The answer being written on the create page: its text and, once the pictures are uploaded,
 * their URLs. Dirty once anything has been written or attached.
 */
class WriteDiagnosis {
    var content: String = ""
    var imageUrls: List<String> = emptyList()

    fun isDirty(): Boolean = content.isNotEmpty() || imageUrls.isNotEmpty()
}
