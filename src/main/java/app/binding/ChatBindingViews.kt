package app.binding

/*
 * Names the chat code gives the views of its bindings (fragment_message, item_message): each is
 * the binding's field for the same view id.
 */

// fragment_message (ChatScreenBinding)
val ChatScreenBinding.messageInput get() = edtChat                // edt_chat
// relativeFirst keeps its name, as ThreadBindingImpl has a private rootLayout (its inner layout).
val ChatScreenBinding.rootLayout get() = relativeFirst            // root

// item_message (MessageItemBinding2)
val MessageItemBinding2.txtMessage get() = messageText            // message_text
val MessageItemBinding2.userNameText get() = nameText             // name_text
val MessageItemBinding2.tagText get() = nameText                  // name_text
val MessageItemBinding2.senderLayout get() = cardUser             // card_user
