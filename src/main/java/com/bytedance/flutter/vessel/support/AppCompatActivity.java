package com.bytedance.flutter.vessel.support;

/**
 * The activity base the vessel's own Flutter screens extend, so they build on AndroidX's
 * AppCompatActivity (its lifecycle is what the engine's plug-ins are attached to).
 */
public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
