// Stand-in for the Flutter engine's PlatformViewsController (io.flutter.plugin.platform): no platform views are embedded.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public PlatformViewsController() {
    }
}
