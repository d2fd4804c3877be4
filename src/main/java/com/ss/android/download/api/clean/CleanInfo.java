/*
 * Holds a name, description and path; only the name can be read back.
 */
package com.ss.android.download.api.clean;

public class CleanInfo {

    private String name;
    private String description;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
