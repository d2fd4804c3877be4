/*
 * Declares the contract a module implements: a namespace plus factories for resource loading, web
 * event interception, the legacy bridge and authorization. Each factory getter defaults to the
 * matching static field in the nested Registry, so modules that do not override them share one
 * process-wide set of factories. Registry setters keep only the first non-null value, so
 * registration has to happen before the factories are read and cannot be replaced afterwards.
 */
package com.bytedance.pia.core.api;

import android.content.Context;

import com.bytedance.pia.core.api.bridge.IAuthorizer;
import com.bytedance.pia.core.api.bridge.LegacyBridge;
import com.bytedance.pia.core.api.lookup.ServiceLocator;
import com.bytedance.pia.core.api.resource.ResourceLoader;
import com.bytedance.pia.core.api.util.Factory;
import com.bytedance.pia.core.api.webevent.WebEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * PiaModule是Pia组件的实现接口
 *
 */
public interface PiaModule {
    /**
     * 该组件的命名空间
     *
     * @return 名字
     */
    String getNameSpace();

    /**
     * 返回内部使用的资源加载器
     *
     * @return ResourceLoader
     */
    default Factory<ResourceLoader> getResourceLoaderFactory() {
        // Null until setResourceLoaderFactory has been called with a non-null factory.
        return Registry.getResourceLoaderFactory();
    }

    /**
     * 资源拦截器
     *
     * @return List<WebEventHandler>
     */
    default List<Factory<WebEventHandler>> getInterceptors() {
        // Returns the shared list itself, not a copy, so adding to it changes what every module
        // that keeps this default sees.
        return Registry.getInterceptors();
    }

    /**
     * 获取遗留Bridge
     *
     * @return Bridge 桥接器
     */
    default Factory<LegacyBridge> getLegacyBridgeFactory() {
        return Registry.getLegacyBridgeFactory();
    }

    /**
     * 获取Bridge的权限管理器
     *
     * @return 权限管理器
     */
    default Factory<IAuthorizer> getAuthorizerFactory() {
        return Registry.getAuthorizerFactory();
    }

    /**
     * Static holder shared by all modules; every setter here ignores null and ignores any call
     * made after its field already holds a value.
     */
    class Registry {
        private static Context appContext;
        private static Runnable pendingTask;
        private static Factory<String> nameSpaceFactory;
        private static Factory<ResourceLoader> resourceLoaderFactory;
        private static Factory<ServiceLocator> serviceLookupFactory;
        private static Factory<LegacyBridge> legacyBridgeFactory;
        private static Factory<IAuthorizer> authorizerFactory;
        /**
         * Starts empty and is never reassigned; entries are added through the list returned by
         * getInterceptors.
         */
        private static List<Factory<WebEventHandler>> interceptors = new ArrayList<>();

        public static Context getAppContext() {
            return appContext;
        }

        public static void setAppContext(Context appContext) {
            // Write-once: the first non-null context is kept, and later calls are ignored even
            // when they pass a different context.
            if (appContext != null && Registry.appContext == null) {
                Registry.appContext = appContext;
            }
        }

        public static Runnable getPendingTask() {
            return pendingTask;
        }

        public static void setNameSpaceFactory(Factory<String> factory) {
            if (factory != null && nameSpaceFactory == null) {
                nameSpaceFactory = factory;
            }
        }

        public static Factory<ResourceLoader> getResourceLoaderFactory() {
            return resourceLoaderFactory;
        }

        public static void setResourceLoaderFactory(Factory<ResourceLoader> factory) {
            // Example: setResourceLoaderFactory(a) followed by setResourceLoaderFactory(b) keeps
            // a, while a call with null first leaves the slot open for a later factory.
            if (factory != null && resourceLoaderFactory == null) {
                resourceLoaderFactory = factory;
            }
        }

        public static Factory<ServiceLocator> getServiceLookupFactory() {
            return serviceLookupFactory;
        }

        public static void setLegacyBridgeFactory(Factory<LegacyBridge> factory) {
            if (factory != null && legacyBridgeFactory == null) {
                legacyBridgeFactory = factory;
            }
        }

        public static Factory<LegacyBridge> getLegacyBridgeFactory() {
            return legacyBridgeFactory;
        }

        public static void setServiceLookupFactory(Factory<ServiceLocator> factory) {
            if (factory != null && serviceLookupFactory == null) {
                serviceLookupFactory = factory;
            }
        }

        public static Factory<IAuthorizer> getAuthorizerFactory() {
            return authorizerFactory;
        }

        public static List<Factory<WebEventHandler>> getInterceptors() {
            return interceptors;
        }
    }
}
