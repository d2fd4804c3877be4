package com.bytedance.ies.offline;

/**
 * PathFilter filters invalid resources
 */
public interface PathFilter {

    /**
     * Validator callback
     *
     * @param path full path
     * @return validated status
     */
    boolean accept(String path);
}
