package com.ss.android.homed.api.callback;

/**
 * An ApiCallback for requests whose outcome the caller does not read; override what is wanted.
 */
public class ApiCallbackImpl<T> extends ApiCallback<T> {
}
