/*
 * Builds a named MethodChannel2 bound to a given View.
 */
package com.bytedance.channel;

import android.view.View;

public interface ChannelFactory {
	MethodChannel2 createMethodChannel(String name, View view);
}
