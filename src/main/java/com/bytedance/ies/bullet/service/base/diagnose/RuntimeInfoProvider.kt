/*
 * Marker interface for the runtime info provider that DiagnoseConfig requires.
 */
package com.bytedance.ies.bullet.service.base.diagnose

interface RuntimeInfoProvider
