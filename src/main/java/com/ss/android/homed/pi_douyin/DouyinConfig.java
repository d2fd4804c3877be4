package com.ss.android.homed.pi_douyin;

/**
 * Empty interface used as the configuration argument of initWithConfig.
 */
public interface DouyinConfig {

}
