/*
 * Collects named parts for a multipart body, each exposing a name and a raw value that is a File,
 * a String or a byte array. addFile is the only adder, and it creates file parts only. getParts
 * hands out the live set itself, so whatever a caller adds or removes changes this object.
 */
package com.ss.android.socialbase.basenetwork.model;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class MultipartData {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Parts do not override equals or hashCode, so two parts with the same name are both kept and
     * iteration order is unspecified.
     */
    Set<Part> parts = new HashSet<>();

    public Set<Part> getParts() {
        return parts;
    }

    public void addFile(String name, File file) {
        // When PatchProxy reports the call as supported, nothing is added.
        if (!PatchProxy.proxy(new Object[]{name, file}, this, quickRedirect, false, 72021).isSupported) {
            parts.add(new FileEntry(name, file));
            return;
        }
    }

    public interface Part {
        String getName();
        Object getValue();
    }

    public class StringEntry implements Part {
        String name;
        String value;
        public String getName() {
            return name;
        }
        public Object getValue() {
            return value;
        }
    }

    /**
     * A non-static inner class, so each FileEntry needs an enclosing MultipartData instance to be
     * created.
     */
    public class FileEntry implements Part {
        String name;
        File file;

        public FileEntry(String name, File file) {
            this.name = name;
            this.file = file;
        }

        public String getName() {
            return name;
        }

        public Object getValue() {
            return file;
        }
    }


    public class ByteArrayEntry implements Part {
        String name;
        byte[] bytes;
        public String getName() {
            return name;
        }
        public Object getValue() {
            return bytes;
        }
    }

}
