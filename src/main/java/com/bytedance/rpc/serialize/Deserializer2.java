/*
 * Produces a decoded object from no arguments, so each implementation holds its own input.
 */
package com.bytedance.rpc.serialize;

public interface Deserializer2 {
    Object deserialize() throws Exception;
}
