// Stand-in for the Flutter engine's FlutterRunArguments (io.flutter.view, v1 embedding).
package io.flutter.view;

public class FlutterRunArguments {
    public String bundlePath;
    public String entrypoint;
    public String libraryPath;
    public String defaultPath;
}
