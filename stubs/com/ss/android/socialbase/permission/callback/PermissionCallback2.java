// Stand-in for the permission result callback (outside code): granted/denied lists; callers use either method pair, each defaulting to the other.
package com.ss.android.socialbase.permission.callback;

public interface PermissionCallback2 {
    default void onGranted(String... permissions) {
        if (Guard.enter()) {
            try {
                onPermissionsGranted(permissions);
            } finally {
                Guard.exit();
            }
        }
    }

    default void onDenied(String... permissions) {
        if (Guard.enter()) {
            try {
                onPermissionsDenied(permissions);
            } finally {
                Guard.exit();
            }
        }
    }

    default void onPermissionsGranted(String... permissions) {
        if (Guard.enter()) {
            try {
                onGranted(permissions);
            } finally {
                Guard.exit();
            }
        }
    }

    default void onPermissionsDenied(String... permissions) {
        if (Guard.enter()) {
            try {
                onDenied(permissions);
            } finally {
                Guard.exit();
            }
        }
    }

    /** Stops the two default pairs from calling each other forever when an implementation overrides neither. */
    final class Guard {
        private static final ThreadLocal<Integer> DEPTH = new ThreadLocal<>();

        static boolean enter() {
            Integer depth = DEPTH.get();
            int next = depth == null ? 1 : depth + 1;
            if (next > 2) return false;
            DEPTH.set(next);
            return true;
        }

        static void exit() {
            Integer depth = DEPTH.get();
            if (depth == null || depth <= 1) {
                DEPTH.remove();
            } else {
                DEPTH.set(depth - 1);
            }
        }

        private Guard() {
        }
    }
}
