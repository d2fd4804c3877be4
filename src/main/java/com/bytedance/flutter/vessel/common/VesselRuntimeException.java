package com.bytedance.flutter.vessel.common;

/**
 * Unchecked error raised by the vessel core and its host services.
 */
public class VesselRuntimeException extends RuntimeException {
    public VesselRuntimeException(String message) {
        super(message);
    }
}
