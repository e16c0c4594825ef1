package core

import java.io.Serializable

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
class Result<out T> @PublishedApi internal constructor(
    @PublishedApi
    internal val value: Any?
): Serializable {
    // exception retrieval

    /**
     * Returns the encapsulated [Throwable] exception if this instance represents a failure or `null`
     * otherwise.
     */
    fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    /**
     * Wrapping the exception keeps a failure distinct from a success whose value is itself a
     * Throwable.
     */
    internal class Failure(
        @JvmField
        val exception: Throwable
    ): Serializable {
        /**
         * Two failures are equal only when their exceptions are equal.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
