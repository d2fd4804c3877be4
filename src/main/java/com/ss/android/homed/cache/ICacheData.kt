/*
 * Marker for cache payloads. Serializable is required because CacheSaveAction writes them with
 * ObjectOutputStream.
 */
package com.ss.android.homed.cache

import java.io.Serializable

interface ICacheData : Serializable
