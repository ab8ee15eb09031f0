/*
 * Open base for request bodies, holding a mutable cache flag that defaults to false.
 */
package com.galbevex.android.common.base

open class BaseReqBody(var isCache: Boolean = false)
