package app.binding

/*
 * Names the chat code gives views of its screen binding (fragment_message) besides the binding's
 * fields: each is the field for the same view id.
 */

// fragment_message (ChatScreenBinding)
val ChatScreenBinding.messageInput get() = edtChat                // edt_chat
// relativeFirst keeps its name, as ThreadBindingImpl has a private rootLayout (its inner layout).
val ChatScreenBinding.rootLayout get() = relativeFirst            // root
