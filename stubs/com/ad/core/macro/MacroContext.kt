// Stand-in for the ad SDK's com.ad.core.macro.MacroContext, which the tree lacks: the values that
// fill an ad's URL macros.
package com.ad.core.macro

interface MacroContext {
    fun transactionId(): String?
}
