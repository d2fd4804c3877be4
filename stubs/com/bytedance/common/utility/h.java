// Stand-in for the common utility's main-looper printer hub (outside code, obfuscated name h): a() puts one printer on the main looper that hands each line to every printer added with a(printer).
package com.bytedance.common.utility;

import android.os.Looper;
import android.util.Printer;

import java.util.concurrent.CopyOnWriteArrayList;

public class h {
    private static final CopyOnWriteArrayList<Printer> printers = new CopyOnWriteArrayList<>();
    private static boolean installed;

    public static synchronized void a() {
        if (installed) {
            return;
        }
        installed = true;
        Looper.getMainLooper().setMessageLogging(new Printer() {
            @Override
            public void println(String x) {
                for (Printer p : printers) {
                    p.println(x);
                }
            }
        });
    }

    public static void a(Printer printer) {
        if (printer != null && !printers.contains(printer)) {
            printers.add(printer);
        }
    }
}
