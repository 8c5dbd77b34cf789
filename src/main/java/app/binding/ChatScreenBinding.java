/*
 * Holds thirty-six references for a chat layout: cards, an emoji text input, frame, linear and
 * relative containers, image buttons and views, three recycler lists, scroll containers, a
 * progress bar, an animation view, text views and a nested shimmer binding. The constructor only
 * stores what a subclass passes, after the base class records the root. The type keeps no state
 * beyond these references and gets its rebinding behaviour from ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.community.utils.FlowLayout;
import com.google.android.material.card.MaterialCardView;
import com.vanniktech.emoji.EmojiEditText;

/**
 * Holds the chat screen views, each field named as the chat code calls its view (those it does not
 * use keep a name by type and ordinal). Only the constructor position ties a field to its view.
 */
public abstract class ChatScreenBinding extends ViewDataBinding {

    /**
     * cardInput, cardLinkPreview and btnMoreTags share one card type, so only constructor order
     * keeps them apart.
     */
    @NonNull
    public final MaterialCardView cardInput;
    @NonNull
    public final MaterialCardView cardLinkPreview;
    @NonNull
    public final MaterialCardView btnMoreTags;
    /**
     * Exposed as EmojiEditText rather than a plain EditText, so its extra API needs no cast.
     */
    @NonNull
    public final EmojiEditText edtChat;
    @NonNull
    public final FlowLayout flowLayout;


    @NonNull
    public final FrameLayout frameFirst;
    @NonNull
    public final LinearLayoutCompat mentionsContainer;
    @NonNull
    public final FrameLayout frameSecond;
    /**
     * ibAttach and ibSend are image buttons, while ibMic is declared as an AppCompatImageView, so
     * code that treats all three alike must stay with the common ImageView API.
     */
    @NonNull
    public final AppCompatImageButton ibAttach;
    @NonNull
    public final AppCompatImageView ibMic;
    @NonNull
    public final AppCompatImageButton ibSend;


    @NonNull
    public final AppCompatImageView imgLinkPreview;
    @NonNull
    public final AppCompatImageView imgLinkIcon;


    @NonNull
    public final LinearLayoutCompat layoutSecond;
    @NonNull
    public final LinearLayoutCompat layoutEmpty;
    @NonNull
    public final LinearLayoutCompat layoutFourth;
    @NonNull
    public final RelativeLayout relativeFirst;
    @NonNull
    public final LinearLayoutCompat layoutTextInput;
    @NonNull
    public final LinearLayoutCompat layoutInput;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout layoutRecording;
    @NonNull
    public final RelativeLayout layoutCannotSend;
    /**
     * Three RecyclerView fields; each needs its own adapter and layout manager before it shows any
     * items.
     */
    @NonNull
    public final RecyclerView rvAttachments;
    @NonNull
    public final RecyclerView rvMessages;
    @NonNull
    public final RecyclerView rvReplies;
    /**
     * Declared as HorizontalScrollView, which accepts only one direct child, so any views placed
     * in it go inside that child, not directly into this field.
     */
    @NonNull
    public final HorizontalScrollView layoutTags;
    @NonNull
    public final NestedScrollView scrollReplies;
    /**
     * This is a nested ShimmerBinding, not a view. Reach its ShimmerFrameLayout through getRoot()
     * or shimmerLayout, which ShimmerBinding.bind sets to the same view.
     */
    @NonNull
    public final ShimmerBinding layoutLoading;
    /**
     * Seven AppCompatTextView fields start here, and as with the cards, only constructor order
     * decides which text view each name gets.
     */
    @NonNull
    public final AppCompatTextView txtAudioDuration;
    @NonNull
    public final AppCompatTextView txtTag;


    @NonNull
    public final AppCompatTextView txtViewReplies;
    @NonNull
    public final AppCompatTextView txtLinkDescription;
    @NonNull
    public final AppCompatTextView txtLinkSite;
    @NonNull
    public final AppCompatTextView txtLinkTitle;
    @NonNull
    public final AppCompatTextView textSeventh;


    protected ChatScreenBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardInput
            , MaterialCardView cardLinkPreview
            , MaterialCardView btnMoreTags
            , EmojiEditText edtChat
            , FlowLayout flowLayout
            , FrameLayout frameFirst
            , LinearLayoutCompat mentionsContainer
            , FrameLayout frameSecond
            , AppCompatImageButton ibAttach
            , AppCompatImageView ibMic
            , AppCompatImageButton ibSend
            , AppCompatImageView imgLinkPreview
            , AppCompatImageView imgLinkIcon
            , LinearLayoutCompat layoutSecond
            , LinearLayoutCompat layoutEmpty
            , LinearLayoutCompat layoutFourth
            , RelativeLayout relativeFirst
            , LinearLayoutCompat layoutTextInput
            , LinearLayoutCompat layoutInput
            , LottieAnimationView lottieView
            , ProgressBar progressBar
            , RelativeLayout layoutRecording
            , RelativeLayout layoutCannotSend
            , RecyclerView rvAttachments
            , RecyclerView rvMessages
            , RecyclerView rvReplies
            , HorizontalScrollView layoutTags
            , NestedScrollView scrollReplies
            , ShimmerBinding layoutLoading
            , AppCompatTextView txtAudioDuration
            , AppCompatTextView txtTag
            , AppCompatTextView txtViewReplies
            , AppCompatTextView txtLinkDescription
            , AppCompatTextView txtLinkSite
            , AppCompatTextView txtLinkTitle
            , AppCompatTextView textSeventh
    ) {
        // Lets the base class record the root view and size its observer table from
        // localFieldCount before the fields are set.
        super(bindingComponent, root, localFieldCount);
        // Each assignment pairs a parameter with the field of the same name, and because every
        // field is final, leaving one unassigned would not compile.
        this.cardInput = cardInput;
        this.cardLinkPreview = cardLinkPreview;
        this.btnMoreTags = btnMoreTags;
        this.edtChat = edtChat;
        this.flowLayout = flowLayout;
        this.frameFirst = frameFirst;
        this.mentionsContainer = mentionsContainer;
        this.frameSecond = frameSecond;
        this.ibAttach = ibAttach;
        this.ibMic = ibMic;
        this.ibSend = ibSend;
        this.imgLinkPreview = imgLinkPreview;
        this.imgLinkIcon = imgLinkIcon;
        this.layoutSecond = layoutSecond;
        this.layoutEmpty = layoutEmpty;
        this.layoutFourth = layoutFourth;
        this.relativeFirst = relativeFirst;
        this.layoutTextInput = layoutTextInput;
        this.layoutInput = layoutInput;
        this.lottieView = lottieView;
        this.progressBar = progressBar;
        this.layoutRecording = layoutRecording;
        this.layoutCannotSend = layoutCannotSend;
        this.rvAttachments = rvAttachments;
        this.rvMessages = rvMessages;
        this.rvReplies = rvReplies;
        this.layoutTags = layoutTags;
        this.scrollReplies = scrollReplies;
        this.layoutLoading = layoutLoading;
        this.txtAudioDuration = txtAudioDuration;
        this.txtTag = txtTag;
        this.txtViewReplies = txtViewReplies;
        this.txtLinkDescription = txtLinkDescription;
        this.txtLinkSite = txtLinkSite;
        this.txtLinkTitle = txtLinkTitle;
        this.textSeventh = textSeventh;
    }

}
