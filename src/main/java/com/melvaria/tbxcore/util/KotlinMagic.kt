/*
 * Holds an inline null guard that runs a block over four values at once.
 */
package com.melvaria.tbxcore.util

/**
 * Scope helpers: callers use the object as a let/run receiver to open a block, and letMany to run
 * a block only when all of its values are non-null.
 */
object KotlinMagic {

    /**
     * Runs block with all four values smart-cast to non-null, and returns null as soon as any of
     * them is null: letMany(1, "a", null, 2) { … } never runs the block. A block that returns null
     * gives the same result.
     */
    inline fun <A : Any, B : Any, C : Any, D : Any, R> letMany(a: A?, b: B?, c: C?, d: D?, block: (A, B, C, D) -> R): R? {
        return if (a != null && b != null && c != null && d != null) block(a, b, c, d) else null
    }
}
