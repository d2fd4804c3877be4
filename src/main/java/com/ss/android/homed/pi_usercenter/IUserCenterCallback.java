package com.ss.android.homed.pi_usercenter;

/**
 * A marker type with no methods; saveImageToGallery takes it as its callback argument.
 */
public interface IUserCenterCallback {
}
