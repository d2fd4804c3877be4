/*
 * Empty marker type that ActionListener callbacks receive as their payload.
 */
package com.ss.android.homed.pi_basemodel.ah

interface ActionData
