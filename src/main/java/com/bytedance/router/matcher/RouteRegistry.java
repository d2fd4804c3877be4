package com.bytedance.router.matcher;

import java.util.List;

/**
 * Url 注册器
 */
public interface RouteRegistry {

    // 添加一个 url 协议支持
    void register(UrlMatcher urlMatcher, String className);

    // 获取所有 URL Matcher
    List<UrlMatcher> getMatchers();

    /**
     * 获取 Route 类的 classLoader，默认返回 null
     *
     * @param routeClass Route 类的全路径
     */
    default ClassLoader loadClassLoader(String routeClass) {
        // Null means no class loader is supplied for this route class.
        return null;
    }
}
