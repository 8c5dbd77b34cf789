package network

/**
 * The chat's open conversation: which entity and channel the chat screen shows. runWhenReady runs
 * its block now (the chat needs nothing more before recording).
 */
object ChatSession {
    var entityId: String? = null
        private set
    var channelUuid: String? = null
        private set

    fun conversationOpen(entityId: String?, channelUuid: String?) {
        this.entityId = entityId
        this.channelUuid = channelUuid
    }

    fun runWhenReady(block: () -> Unit) = block()
}
