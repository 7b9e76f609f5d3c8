package com.ad.core.utils.common.extension

import android.util.Log

/** The stack trace as text. */
fun Throwable.stackTraceString(): String = Log.getStackTraceString(this)
