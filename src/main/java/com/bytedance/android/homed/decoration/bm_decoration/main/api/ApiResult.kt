/*
 * Models a request outcome as either a success carrying data or an error carrying a message.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.api

import com.ss.android.homed.api.result.ApiError

sealed class ApiResult<out R> {

    companion object {

        // a code of 0 marks a successful response
        @JvmStatic
        fun isSuccess(response: ApiError?): Boolean {
            // A null response gives null, which is not equal to 0, so it counts as a failure.
            return response?.getCode() == 0
        }
    }

    data class Success<out R>(val data: R) : ApiResult<R>()

    data class Error(val error: String) : ApiResult<Nothing>()

}
