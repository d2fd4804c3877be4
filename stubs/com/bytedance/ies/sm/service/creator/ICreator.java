// Stand-in for the ies service-manager creator contract (outside code): yields one service instance for one interface.
package com.bytedance.ies.sm.service.creator;

public interface ICreator<T> {
    Class<?> getServiceClass();

    T create();
}
