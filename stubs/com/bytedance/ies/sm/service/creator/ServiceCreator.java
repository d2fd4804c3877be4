// Stand-in for the ies service-manager creator (outside code): binds an already built instance to the interface it serves.
package com.bytedance.ies.sm.service.creator;

public class ServiceCreator<T> implements ICreator<T> {
    private final T instance;
    private final Class<?> serviceClass;

    public ServiceCreator(T instance, Class<?> serviceClass) {
        this.instance = instance;
        this.serviceClass = serviceClass;
    }

    @Override
    public Class<?> getServiceClass() {
        return serviceClass;
    }

    @Override
    public T create() {
        return instance;
    }
}
