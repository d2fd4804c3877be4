/*
 * Declares LynxDefaultCallback as an implementation of the imported a, with no body.
 */
package com.ss.android.homed.lynx

import com.bytedance.kit.nglynx.b.a

class LynxDefaultCallback : a
