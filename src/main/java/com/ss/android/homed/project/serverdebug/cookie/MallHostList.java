/*
 * Holds a fixed list of shop hosts behind an eagerly created singleton, and the private
 * constructor leaves getInstance as the only way to reach it.
 */
package com.ss.android.homed.project.serverdebug.cookie;

public class MallHostList {

    private static String[] hosts = new String[]{
            "shop.market-sample.example",
            "shop-s.market-sample.example",
            "shop-t.market-sample.example",
            "shop-u.market-sample.example",
            "shopweb.market-sample.example",
            "shopweb-t.market-sample.example",
            "shopweb-s.market-sample.example",
            "shopweb-u.market-sample.example"
    };

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final MallHostList instance = new MallHostList();

    public static MallHostList getInstance() {
        return instance;
    }

    private MallHostList() {
    }

}
