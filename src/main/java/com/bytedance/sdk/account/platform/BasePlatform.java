/*
 * Empty package-private base class that every platform class here extends.
 */
package com.bytedance.sdk.account.platform;

abstract class BasePlatform {

}
