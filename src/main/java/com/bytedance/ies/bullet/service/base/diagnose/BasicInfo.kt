package com.bytedance.ies.bullet.service.base.diagnose

/**
 * The basic information (app and device) that a diagnose configuration carries.
 */
class BasicInfo
