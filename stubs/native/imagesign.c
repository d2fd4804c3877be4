/* Stand-in for the maker's native image-signing library (libimagesign, loaded by ImageSignTools):
   the maker's signing can't be had, so it reports that signing does not work and signs nothing. */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_ss_android_homed_sign_image_ImageSignTools_checkWork(JNIEnv *env, jclass cls, jobject context) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_ss_android_homed_sign_image_ImageSignTools_isWork(JNIEnv *env, jclass cls, jobject context) { return JNI_FALSE; }
JNIEXPORT jstring JNICALL Java_com_ss_android_homed_sign_image_ImageSignTools_signImage(JNIEnv *env, jclass cls, jstring url, jstring time) { return NULL; }
