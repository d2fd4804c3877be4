/*
 * An empty marker type that carries no data beyond its class.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.event;

public class FilterClearEvent {
}
