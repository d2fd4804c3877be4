/*
 * Declares an empty public class with no fields or methods.
 */
package com.evsaria.android.module.baseshare.channel;

public class ShareBase {
}
