// Stand-in for the Flutter engine's DartExecutor (io.flutter.embedding.engine.dart): there is no Dart VM.
// It keeps the entry point it was asked to run and the channel handlers the plug-ins register; a message
// that reaches it "from Dart" (handleMessageFromDart) goes to the handler registered on that channel, so
// the plug-ins' own code runs. Messages sent towards Dart get no answer (null reply), as when no Dart
// handler listens on the channel.
package io.flutter.embedding.engine.dart;

import android.content.res.AssetManager;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final FlutterJNI flutterJNI;
    private final AssetManager assetManager;
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final List<String> sentChannels = new ArrayList<>();
    private DartEntrypoint entrypoint;
    private boolean isApplicationRunning;

    public DartExecutor(FlutterJNI flutterJNI, AssetManager assetManager) {
        this.flutterJNI = flutterJNI;
        this.assetManager = assetManager;
    }

    /** The messenger for messages to and from Dart: the executor itself. */
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public FlutterJNI getFlutterJNI() {
        return flutterJNI;
    }

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (isApplicationRunning) {
            return;
        }
        entrypoint = dartEntrypoint;
        isApplicationRunning = true;
    }

    public boolean isExecutingDart() {
        return isApplicationRunning;
    }

    public DartEntrypoint getEntrypoint() {
        return entrypoint;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        sentChannels.add(channel);
        if (callback != null) {
            callback.reply(null);
        }
    }

    /** Channels that messages were sent on towards Dart, in order. */
    public List<String> getSentChannels() {
        return sentChannels;
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Delivers a message that Dart sent on a channel to the handler registered there. */
    public boolean handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return false;
        }
        handler.onMessage(message, reply);
        return true;
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointLibrary;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this(pathToBundle, null, dartEntrypointFunctionName);
        }

        public DartEntrypoint(String pathToBundle, String dartEntrypointLibrary, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointLibrary = dartEntrypointLibrary;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint(io.flutter.embedding.engine.loader.FlutterLoader.getInstance().findAppBundlePath(), "main");
        }
    }
}
