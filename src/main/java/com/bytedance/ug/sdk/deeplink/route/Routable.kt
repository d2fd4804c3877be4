package com.bytedance.ug.sdk.deeplink.route

// Marker interface shared by the deeplink route types.
interface Routable
