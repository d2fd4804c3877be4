/*
 * Destination for map navigation: coordinates as strings plus a display name.
 */
package com.evsaria.android.utils.map

class MapLocation(val latitude: String, val longitude: String, val name: String)
