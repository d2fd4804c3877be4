/*
 * Describes upload credentials and transfer tuning read from JSON, with each field bound to a JSON
 * key by its annotation. It implements the upload settings interface. Because Gson builds it
 * through the no-argument constructor, the defaults below stay in place when a key is absent.
 */
package com.ss.android.homed.pm_uploader.bean

import com.google.gson.annotations.SerializedName
import com.ss.android.homed.pi_basemodel.upload.UploadSettings
import java.io.Serializable

class UploadConfig : UploadSettings, Serializable {
    @SerializedName("accessKey")
    override var mAccessKey: String? = null

    @SerializedName("secretKey")
    override var mSecretKey: String? = null

    /**
     * The only field here that the settings interface does not require.
     */
    @SerializedName("serviceId")
    var mServiceID: String? = null

    @SerializedName("sessionToken")
    override var mSessionToken: String? = null

    /**
     * Read-only and null at start, so a value can come only from deserialization.
     */
    @SerializedName("spaceName")
    override val mSpaceName: String? = null

    @SerializedName("hostName")
    override var mHostName: String? = "vod.api.example"

    /**
     * These limits are nullable Ints, so an explicit JSON null replaces the default rather than
     * keeping it.
     */
    @SerializedName("fileRetryCount")
    override var mFileRetryCount: Int? = 2

    @SerializedName("maxFailTime")
    override var mMaxFailTime: Int? = 10

    @SerializedName("sliceRetryCount")
    override var mSliceRetryCount: Int? = 3

    @SerializedName("sliceSize")
    override var mSliceSize: Int? = 524288 //512 * 1024

    @SerializedName("socketNum")
    override var mSocketNum: Int? = 2

    @SerializedName("readWriteTimeout")
    override var mReadWriteTimeout: Int? = 40

    @SerializedName("transTimeout")
    override var mTransTimeout: Int? = 10

    @SerializedName("aliveMaxFailTime")
    override var mAliveMaxFailTime: Int? = 6

    @SerializedName("tcpOpenTimeoutMillisec")
    override var mTcpOpenTimeoutMillisec: Int? = 5000

    @SerializedName("mainNetworkType")
    override var mMainNetworkType: Int? = 0

    @SerializedName("backupNetworkType")
    override var mBackupNetworkType: Int? = 1

    @SerializedName("httpsEnable")
    override var mHttpsEnable: Int? = 0
}
