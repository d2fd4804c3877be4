package com.ss.android.ugc.quota;

/**
 * Base request context for the quota tag: a request is not marked as a new user's unless a
 * subclass says so.
 */
public abstract class AreaInfo implements RequestContextProvider {
    @Override
    public boolean markAsNewUser() {
        return false;
    }
}
