// Stand-in for the aweme service framework's ServiceLoader helper (outside code): the implementations java.util.ServiceLoader finds for a type.
package com.ss.android.ugc.aweme.framework.services;

import java.util.Iterator;
import java.util.ServiceLoader;

public final class ServiceLoaderHelper {
    private ServiceLoaderHelper() {
    }

    public static <T> Iterator<T> load(Class<T> type) {
        return ServiceLoader.load(type, type.getClassLoader()).iterator();
    }
}
