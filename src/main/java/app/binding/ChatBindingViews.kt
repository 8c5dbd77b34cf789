package app.binding

/*
 * The names the chat code gives the views of its bindings (fragment_message, item_message): each is
 * the binding's field for the same view id.
 */

// fragment_message (ChatScreenBinding)
val ChatScreenBinding.cardInput get() = cardFirst                 // card_edt
val ChatScreenBinding.cardLinkPreview get() = cardSecond          // card_link
val ChatScreenBinding.btnMoreTags get() = cardThird               // card_more_suggestions
val ChatScreenBinding.edtChat get() = edtMessage                  // edt_chat
val ChatScreenBinding.messageInput get() = edtMessage             // edt_chat
val ChatScreenBinding.mentionsContainer get() = layoutFirst       // frame_mentions
val ChatScreenBinding.ibAttach get() = imageButtonFirst           // ib_attach
val ChatScreenBinding.ibMic get() = imageFirst                    // ib_record
val ChatScreenBinding.ibSend get() = imageButtonSecond            // ib_send
val ChatScreenBinding.imgLinkPreview get() = imageSecond          // iv_link_cover
val ChatScreenBinding.imgLinkIcon get() = imageThird              // iv_site_icon
val ChatScreenBinding.layoutEmpty get() = layoutThird             // ll_empty_state
val ChatScreenBinding.rootLayout get() = relativeFirst            // root
val ChatScreenBinding.layoutTextInput get() = layoutFifth         // ll_send_inner
val ChatScreenBinding.layoutInput get() = layoutSixth             // ll_send_message
val ChatScreenBinding.progressMessages get() = progressBar        // progress_bar
val ChatScreenBinding.layoutRecording get() = relativeSecond      // rl_audio_recording
val ChatScreenBinding.ibStopRecord get() = relativeSecond         // rl_audio_recording: a tap stops
val ChatScreenBinding.layoutCannotSend get() = relativeThird      // rl_no_permission
val ChatScreenBinding.rvAttachments get() = recyclerFirst         // rv_attachments
val ChatScreenBinding.rvMessages get() = recyclerSecond           // rv_messages
val ChatScreenBinding.rvReplies get() = recyclerThird             // rv_replies
val ChatScreenBinding.layoutTags get() = scrollHorizontal         // scroll_message_suggestions
val ChatScreenBinding.scrollReplies get() = scrollNested          // scroll_replies
val ChatScreenBinding.layoutLoading get() = shimmerInclude        // shimmer_layout
val ChatScreenBinding.txtAudioDuration get() = textFirst          // txt_audio_duration
val ChatScreenBinding.txtTag get() = textSecond                   // txt_message_suggestion
val ChatScreenBinding.txtViewReplies get() = textThird            // txt_replies_count
val ChatScreenBinding.txtLinkDescription get() = textFourth       // txt_site_description
val ChatScreenBinding.txtLinkSite get() = textFifth               // txt_site_name
val ChatScreenBinding.txtLinkTitle get() = textSixth              // txt_site_title

// item_message (MessageItemBinding2)
val MessageItemBinding2.txtMessage get() = messageText            // message_text
val MessageItemBinding2.userNameText get() = nameText             // name_text
val MessageItemBinding2.tagText get() = nameText                  // name_text
val MessageItemBinding2.senderLayout get() = cardUser             // card_user
