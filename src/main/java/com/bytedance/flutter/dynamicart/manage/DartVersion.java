package com.bytedance.flutter.dynamicart.manage;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DartVersion implements Comparable {

    /**
     * Exception thrown when an invalid version code is passed.
     */
    public static class InvalidDartVersionException extends Exception {
        public InvalidDartVersionException(String version) {
            super("Invalid dart version code: " + version);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private final String source;
    private final int major;
    private final int minor;
    private final int patch;
    private final String preRelease;
    private final String buildMetadata;

    private DartVersion(String source) {
        this.source = source;
        // The separators are literal dots, so only '.' may stand between the three numbers.
        // Group 5 is the pre-release after '-', group 8 the build
        // metadata after '+'.
        final Matcher m = Pattern.compile("^(\\d+)\\.(\\d+)\\.(\\d+)(-([0-9A-Za-z-]+(\\.[0-9A-Za-z-]+)*))?(\\+([0-9A-Za-z-]+(\\.[0-9A-Za-z-]+)*))?$")
                .matcher(this.source);

        // A non-matching string throws here; parse turns this into InvalidDartVersionException, so
        // a null source or an empty string never yields an instance.
        if (!m.find()) {
            throw new IllegalArgumentException();
        }

        // Digits only, but a number too large for int makes parseInt throw NumberFormatException,
        // which parse also reports as an invalid version.
        this.major = Integer.parseInt(m.group(1));
        this.minor = Integer.parseInt(m.group(2));
        this.patch = Integer.parseInt(m.group(3));

        this.preRelease = m.group(5);
        this.buildMetadata = m.group(8);
    }

    public static DartVersion parse(String version) throws InvalidDartVersionException {
        // When a hotfix redirect is installed it answers in place of the body below; every method
        // in this class starts with the same check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{version}, null, changeQuickRedirect, true, 9144);
        if (proxy.isSupported) {
            return (DartVersion) proxy.result;
        }
        // Any exception from the constructor, including a null version, is reported as
        // InvalidDartVersionException carrying the raw string.
        try {
            return new DartVersion(version);
        } catch (Exception ex) {
            throw new InvalidDartVersionException(version);
        }
    }

    /**
     * Throws ClassCastException for a non-DartVersion argument; ordering follows compareFull, so
     * build metadata affects sorting.
     */
    @Override
    public int compareTo(Object object) {
        return compareFull((DartVersion) object);
    }

    /**
     * Compare final version numbers.
     *
     * This method compares elements major.minor.patch.
     *   This method does not compare prereleases.
     *
     * @param other version to compare with.
     * @return -1 if less, 0 if equal, 1 if greater.
     */
    public int compareVersionNumbers(DartVersion other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 9145);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Numbers decide first; pre-release and build metadata never change this result, which is
        // what isInRange relies on.
        if (this.major != other.major) {
            return compareInts(this.major, other.major);
        } else if (this.minor != other.minor) {
            return compareInts(this.minor, other.minor);
        } else if (this.patch != other.patch) {
            return compareInts(this.patch, other.patch);
        }

        return 0;
    }


    /**
     * Compare this version to the given version.
     *
     * This method compares every element in the full semantic-versioning specification,
     * including buildMetadata.
     *
     * Specifically Compares preReleases.
     *
     * @param other version to compare against.
     * @return -1 if less than other, 0 if equal, 1 if greater.
     */
    public int compareFull(DartVersion other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 9141);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        if (this.major != other.major) {
            return compareInts(this.major, other.major);
        } else if (this.minor != other.minor) {
            return compareInts(this.minor, other.minor);
        } else if (this.patch != other.patch) {
            return compareInts(this.patch, other.patch);
        }

        // A release ranks above any pre-release of the same numbers, so 1.2.3 > 1.2.3-beta.
        if (!this.hasPreRelease() && other.hasPreRelease()) {
            return +1;
        } else if (!other.hasPreRelease() && this.hasPreRelease()) {
            return -1;
        }

        // Compare prereleases
        final int preCompare = comparePreRelease(this.preRelease, other.preRelease);
        if (preCompare != 0) {
            return preCompare;
        }

        // Compare builds
        if (!this.hasBuildMetadata() && other.hasBuildMetadata()) {
            return -1;
        } else if (!other.hasBuildMetadata() && this.hasBuildMetadata()) {
            return +1;
        }

        // Build metadata reuses the character-wise pre-release ordering.
        return comparePreRelease(this.buildMetadata, other.buildMetadata);
    }

    /**
     * @return true if this version has prerelease metadata.
     */
    private boolean hasPreRelease() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9139);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return !TextUtils.isEmpty(this.preRelease);
    }

    /**
     * @return true if this version has buildMetadata.
     */
    private boolean hasBuildMetadata() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9142);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return !TextUtils.isEmpty(this.buildMetadata);
    }

    /**
     * Compare two prereleases
     * @param pre first prerelease
     * @param pre2 second prerelease
     * @return -1 if less than, 0 if equal, 1 if greater than
     */
    private int comparePreRelease(String pre, String pre2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pre, pre2}, this, changeQuickRedirect, false, 9143);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        pre = pre == null ? "" : pre;
        pre2 = pre2 == null ? "" : pre2;

        int i = 0;
        while (i < Math.max(pre.length(), pre2.length())) {
            Character a = i < pre.length() ? (Character) pre.charAt(i) : (Character) null;
            Character b = i < pre2.length() ? (Character) pre2.charAt(i) : (Character) null;

            // If a is null then it's less than b as it's shorter
            if (a == null) {
                return -1;
            }
            // Likewise if b is null then it's less than a
            else if (b == null) {
                return 1;
            }
            // If they're the same letter, continue
            else if (a.equals(b)) {
                i++;
                continue;
            } else if (Character.isDigit(a)) {
                // if b is a digit too compare values
                if (Character.isDigit(b)) {
                    return a.compareTo(b);
                }

                // If not, then a is less than b
                return -1;
            } else if (Character.isDigit(b)) {
                // b is digit
                // a isn't so a is more
                return 1;
            }

            // Compare characters
            return a.compareTo(b);
        }

        return 0;
    }

    /**
     * @return final source version code.
     */
    @Override
    public String toString() {
         return this.source;
    }

    /**
     * Checks if the version numbers lie within the provided range, bounds included.
     * A null bound is not checked.
     *
     * @param min minimum version range
     * @param max maximum version range
     * @return true if the comparison is true
     */
    public boolean isInRange(DartVersion min, DartVersion max) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{min, max}, this, changeQuickRedirect, false, 9140);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (min != null) {
            if (this.compareVersionNumbers(min) < 0) {
                return false;
            }
        }
        if (max != null) {
            if (this.compareVersionNumbers(max) > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Helper method to compare two ints.
     * @param one first integer.
     * @param two second integer
     * @return -1 if less than two. 1 if more or if equal returns 0.
     */
    private static int compareInts(int one, int two) {
        return one < two ? -1 : one == two ? 0 : 1;
    }
}
