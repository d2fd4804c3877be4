/*
 * Nullable settings for an upload client: host and space names, access and secret keys, session
 * token, timeouts, failure and retry limits, socket count, network types, an HTTPS value and slice
 * size. Every field may be null, so readers must supply their own fallback.
 */
package com.ss.android.homed.pi_basemodel.upload

interface UploadSettings {

    val mHostName: String?

    val mSpaceName: String?

    val mAccessKey: String?

    val mSecretKey: String?

    val mSessionToken: String?

    val mTcpOpenTimeoutMillisec: Int?

    val mReadWriteTimeout: Int?

    val mMaxFailTime: Int?

    val mAliveMaxFailTime: Int?

    val mSocketNum: Int?

    val mMainNetworkType: Int?

    val mBackupNetworkType: Int?

    val mHttpsEnable: Int?

    val mFileRetryCount: Int?

    val mSliceRetryCount: Int?

    val mTransTimeout: Int?

    val mSliceSize: Int?

    companion object

}
