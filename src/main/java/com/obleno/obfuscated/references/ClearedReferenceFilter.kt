/*
 * Predicate that returns true once a weak reference's referent has been cleared.
 */
package com.obleno.obfuscated.references

import java.lang.ref.WeakReference

object ClearedReferenceFilter : (WeakReference<*>) -> Boolean {

    override fun invoke(reference: WeakReference<*>) =
        reference.get() == null
}
