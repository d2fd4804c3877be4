/*
 * Subtype of List that adds no methods, so any implementation is just a typed List.
 */
package com.ss.android.homed.pi_basemodel.collection;

import java.util.List;

public interface ItemCollection<E> extends List<E> {

}
