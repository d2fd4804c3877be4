package com.bytedance.flutter.vessel_extra.pay;

/** A WeChat payment was asked for and WeChat is not installed. */
public class WXNotInstalledException extends PayException {
}
