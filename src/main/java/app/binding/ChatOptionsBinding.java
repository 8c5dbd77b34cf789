/*
 * Holds ten views of one layout as public final fields: an emoji text input, the root linear
 * container, a RecyclerView and seven AppCompatTextView actions. A subclass resolves each view and
 * passes it to the constructor. The constructor stores it only after the base class has recorded
 * the root. No variables or observable state live here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vanniktech.emoji.EmojiEditText;

public abstract class ChatOptionsBinding extends ViewDataBinding {

    @NonNull
    public final EmojiEditText edtChat;
    @NonNull
    public final LinearLayoutCompat optionsLayout;
    @NonNull
    public final RecyclerView recentReactions;
    @NonNull
    public final AppCompatTextView txtBlockUser;
    @NonNull
    public final AppCompatTextView txtCopyLinkToMsg;
    @NonNull
    public final AppCompatTextView txtCopyText;
    @NonNull
    public final AppCompatTextView txtReplyInThread;
    @NonNull
    public final AppCompatTextView txtReportMessage;
    @NonNull
    public final AppCompatTextView txtReportUser;
    @NonNull
    public final AppCompatTextView txtSeeReactions;


    /**
     * Views arrive by position, and seven share the AppCompatTextView type, so swapping two of
     * those arguments still compiles but binds each field to the other's view.
     */
    protected ChatOptionsBinding(Object bindingComponent, View root, int localFieldCount
                                 , EmojiEditText edtChat
            , LinearLayoutCompat optionsLayout
            , RecyclerView recentReactions
            , AppCompatTextView txtBlockUser
            , AppCompatTextView txtCopyLinkToMsg
            , AppCompatTextView txtCopyText
            , AppCompatTextView txtReplyInThread
            , AppCompatTextView txtReportMessage
            , AppCompatTextView txtReportUser
            , AppCompatTextView txtSeeReactions
    ) {
        // The base class must get the root before any field is used; localFieldCount sizes its
        // table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.edtChat = edtChat;
        this.optionsLayout = optionsLayout;
        this.recentReactions = recentReactions;
        this.txtBlockUser = txtBlockUser;
        this.txtCopyLinkToMsg = txtCopyLinkToMsg;
        this.txtCopyText = txtCopyText;
        this.txtReplyInThread = txtReplyInThread;
        this.txtReportMessage = txtReportMessage;
        this.txtReportUser = txtReportUser;
        this.txtSeeReactions = txtSeeReactions;
    }

}
