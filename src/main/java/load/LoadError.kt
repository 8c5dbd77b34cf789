package load

/**
 * A failed call as the screens see it (the community's ErrorInfo too): the HTTP status (408 when the server did not answer in
 * time) and the message to show.
 */
class LoadError(val code: Int, val message: String?) {
    constructor(result: LoadResult.Error) : this(result.code, result.message)
    constructor(result: channels.RequestResult.Failure<*>) : this(result.code, result.message)
}
