package callbacks

/** What the attachment chooser hands back to the chat screen when an option is picked. */
class CallbackResult
