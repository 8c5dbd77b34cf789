package load

/**
 * The answer of one backend call: its value, or the error that stopped it.
 */
sealed class LoadResult<out T> {
    data class Success<out T>(val value: T?) : LoadResult<T>()
    data class Error(val code: Int, val message: String?) : LoadResult<Nothing>()
}
