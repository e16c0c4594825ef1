package core

/**
 * Represents a software version number in the format MAJOR.MINOR.PATCH. MAJOR, MINOR and PATCH are unsigned 8-bit
 * integers, i.e. their range is 0...255.
 */
class Version(
    val major: Int,
    val minor: Int,
    val patch: Int,
) : Comparable<Version>  {
    /**
     * The components packed into one number: for example, 1.4.10 gives 65536 + 1024 + 10 = 66570.
     */
    private val versionCode: Int

    init {
        val range = 0..255
        // Each component must fit in 8 bits, or the packed codes would overlap.
        if (major !in range || minor !in range || patch !in range) {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        }
        versionCode = (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Codes stay below 2^24, so this subtraction cannot overflow.
     */
    override fun compareTo(other: Version): Int = versionCode - other.versionCode

    /**
     * Equality uses the same code as compareTo, so the two always agree.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) true else if (other !is Version) false else versionCode == other.versionCode

    override fun hashCode(): Int = versionCode

    override fun toString(): String = "$major.$minor.$patch"


    companion object {
        val CURRENT = Version(1, 4, 10)
    }
}
