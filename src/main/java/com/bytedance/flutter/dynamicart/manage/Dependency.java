/*
 * Names one dependency and its optional Dart version bounds.
 */
package com.bytedance.flutter.dynamicart.manage;

public class Dependency {
    public String name;
    public DartVersion minVersion;
    public DartVersion maxVersion;
}
