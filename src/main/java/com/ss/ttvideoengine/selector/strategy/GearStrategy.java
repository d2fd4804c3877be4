/*
 * An empty public class declaring no fields or methods.
 */
package com.ss.ttvideoengine.selector.strategy;

public class GearStrategy {
}
