/*
 * Single-method callback, usable as a lambda, delivering a nullable ServiceResponse and API name.
 */
package com.galvilor.alldevice.webservice.listener

import com.library.galvilor.ServiceResponse

public fun interface AsyncTaskCompleteListener<T> {

    fun onTaskComplete(mServiceResponse: ServiceResponse?, apiName: String?)

}
