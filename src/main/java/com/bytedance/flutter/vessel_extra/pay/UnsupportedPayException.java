package com.bytedance.flutter.vessel_extra.pay;

/** The order names a pay channel this app cannot pay with. */
public class UnsupportedPayException extends PayException {
}
