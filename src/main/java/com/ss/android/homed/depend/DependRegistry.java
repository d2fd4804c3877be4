/*
 * Maps an interface class to the fully qualified implementation class name that ServiceLocator
 * instantiates by reflection when nothing is registered.
 */
package com.ss.android.homed.depend;

import com.ss.android.flutter_api.IFlutterDepend;

import java.util.HashMap;

public class DependRegistry {
    public static HashMap<Class, String> implementations = new HashMap<>();

    static {
        implementations.put(IFlutterDepend.class,"com.obrelia.flutterplugin.FlutterDependImpl");
    }

}
