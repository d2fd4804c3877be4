/*
 * Marker logger interface with no members, implemented by DefaultLogger.
 */
package com.bytedance.ies.bullet.service.base.diagnose

interface Logger2 {}
