/*
 * Empty Serializable base type for message content, such as FileContent.
 */
package com.ss.android.homed.pm_im.content;

import java.io.Serializable;

public class BaseContent implements Serializable {
}
