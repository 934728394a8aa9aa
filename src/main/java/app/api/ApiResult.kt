package app.api

/**
 * Result of one backend attempt: [data] on success, else [message] and a non-zero [code].
 */
data class ApiResult<out T>(
    @JvmField val data: T? = null,
    @JvmField val message: String? = null,
    @JvmField val code: Int = 0
) {
    /** The error message (same as [message]). */
    val error: String? get() = message

    /**
     * Only the code is checked, so a successful result may still carry null data.
     */
    val isSuccess: Boolean get() = code == 0
}
