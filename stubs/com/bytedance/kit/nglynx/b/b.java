// Stand-in for the Lynx kit's debug-schema entry (outside code): keeps the schema scanned for debugging.
package com.bytedance.kit.nglynx.b;

public class b {
    public static final b b = new b();

    private volatile String debugSchema;

    /** Takes a scanned debug schema (a template url); a null or empty one is ignored. */
    public void a(String schema) {
        if (schema != null && !schema.isEmpty()) {
            debugSchema = schema;
        }
    }
}
