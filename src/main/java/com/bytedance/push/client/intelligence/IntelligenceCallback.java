/*
 * Declares a single no-argument notification hook, visible only inside its package.
 */
package com.bytedance.push.client.intelligence;

interface IntelligenceCallback {
    void onNotify();
}
