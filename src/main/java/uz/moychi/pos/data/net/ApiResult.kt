package uz.moychi.pos.data.net

/**
 * The shared result shape every repository returns. The failure carries the error message as a plain string.
 */
sealed interface ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>
    /**
     * Typed as Nothing so, with out T, one Failure fits any ApiResult<T>.
     */
    data class Failure(val message: String) : ApiResult<Nothing>
}
