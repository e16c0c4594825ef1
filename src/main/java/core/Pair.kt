package core

import java.io.Serializable

/**
 * Represents a generic pair of two values.
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 * Pair exhibits value semantics, i.e. two pairs are equal if both components are equal.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 */
class Pair<out A: Any?, out B: Any?> (
    val first: A,
    val second: B
): Serializable {
    /**
     * Returns string representation of the [Pair] including its [first] and [second] values.
     */
    override fun toString(): String = "($first, $second)"
    /**
     * Type arguments are erased, so only the values are compared: a Pair<Int, Int>(1, 2) equals a
     * Pair<Any, Any>(1, 2).
     */
    override fun equals(other: Any?): Boolean = other is Pair<*, *> &&
            first == other.first && second == other.second
    /**
     * Null components count as 0. For example, (null, 5) hashes to 0 * 31 + 5 = 5.
     */
    override fun hashCode(): Int = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
}
