package com.ss.android.homed.service;

/**
 * What the host provides to the splash module; the default provider adds nothing of its own.
 */
public interface IServiceProvider {
}
