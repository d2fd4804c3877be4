package com.ss.android.homed.pi_basemodel.result

/**
 * One result handed from a view model to its page through LiveData (null when there is none).
 */
class ResultWrapper<T>(val result: T?)
