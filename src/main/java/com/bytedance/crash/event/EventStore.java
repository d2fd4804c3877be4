/*
 * Storage contract for events: count, single save, list operation and load all.
 */
package com.bytedance.crash.event;

import java.util.ArrayList;
import java.util.List;

public interface EventStore<T> {

    int count();

    boolean save(T t);

    boolean saveAll(List<T> list);

    ArrayList<T> loadAll();

}
