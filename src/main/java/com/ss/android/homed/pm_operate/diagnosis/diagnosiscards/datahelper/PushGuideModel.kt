package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * The card asking the user to turn notifications on, so they hear when a diagnosis arrives.
 */
class PushGuideModel
