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
 * Holds the chat screen views. Fields are named by type and ordinal, so a name does not tell which
 * part of the screen a view is; only the constructor position ties a field to its view.
 */
public abstract class ChatScreenBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardFirst;
    @NonNull
    public final MaterialCardView cardSecond;
    @NonNull
    public final MaterialCardView cardThird;
    @NonNull
    public final EmojiEditText edtMessage;
    /**
     * FlowLayout is the app's own type from com.community.utils, not a platform widget.
     */
    @NonNull
    public final FlowLayout flowLayout;


    @NonNull
    public final FrameLayout frameFirst;
    /**
     * Declared between the two frames, matching its constructor position; field declarations and
     * parameters share one order, which keeps positional mistakes easy to spot.
     */
    @NonNull
    public final LinearLayoutCompat layoutFirst;
    @NonNull
    public final FrameLayout frameSecond;
    @NonNull
    public final AppCompatImageButton imageButtonFirst;
    @NonNull
    public final AppCompatImageView imageFirst;
    @NonNull
    public final AppCompatImageButton imageButtonSecond;


    @NonNull
    public final AppCompatImageView imageSecond;
    @NonNull
    public final AppCompatImageView imageThird;


    @NonNull
    public final LinearLayoutCompat layoutSecond;
    @NonNull
    public final LinearLayoutCompat layoutThird;
    @NonNull
    public final LinearLayoutCompat layoutFourth;
    @NonNull
    public final RelativeLayout relativeFirst;
    @NonNull
    public final LinearLayoutCompat layoutFifth;
    @NonNull
    public final LinearLayoutCompat layoutSixth;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout relativeSecond;
    @NonNull
    public final RelativeLayout relativeThird;
    @NonNull
    public final RecyclerView recyclerFirst;
    @NonNull
    public final RecyclerView recyclerSecond;
    @NonNull
    public final RecyclerView recyclerThird;
    @NonNull
    public final HorizontalScrollView scrollHorizontal;
    @NonNull
    public final NestedScrollView scrollNested;
    /**
     * A nested ShimmerBinding for an included layout rather than a view; its getRoot() is the
     * shimmer view.
     */
    @NonNull
    public final ShimmerBinding shimmerInclude;
    @NonNull
    public final AppCompatTextView textFirst;
    @NonNull
    public final AppCompatTextView textSecond;


    @NonNull
    public final AppCompatTextView textThird;
    @NonNull
    public final AppCompatTextView textFourth;
    @NonNull
    public final AppCompatTextView textFifth;
    @NonNull
    public final AppCompatTextView textSixth;
    @NonNull
    public final AppCompatTextView textSeventh;


    /**
     * Parameters bind to fields by position only. Several types repeat, seven AppCompatTextView
     * and six LinearLayoutCompat, so swapping two arguments of the same type compiles and runs but
     * wires the wrong view.
     */
    protected ChatScreenBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardFirst
            , MaterialCardView cardSecond
            , MaterialCardView cardThird
            , EmojiEditText edtMessage
            , FlowLayout flowLayout
            , FrameLayout frameFirst
            , LinearLayoutCompat layoutFirst
            , FrameLayout frameSecond
            , AppCompatImageButton imageButtonFirst
            , AppCompatImageView imageFirst
            , AppCompatImageButton imageButtonSecond
            , AppCompatImageView imageSecond
            , AppCompatImageView imageThird
            , LinearLayoutCompat layoutSecond
            , LinearLayoutCompat layoutThird
            , LinearLayoutCompat layoutFourth
            , RelativeLayout relativeFirst
            , LinearLayoutCompat layoutFifth
            , LinearLayoutCompat layoutSixth
            , LottieAnimationView lottieView
            , ProgressBar progressBar
            , RelativeLayout relativeSecond
            , RelativeLayout relativeThird
            , RecyclerView recyclerFirst
            , RecyclerView recyclerSecond
            , RecyclerView recyclerThird
            , HorizontalScrollView scrollHorizontal
            , NestedScrollView scrollNested
            , ShimmerBinding shimmerInclude
            , AppCompatTextView textFirst
            , AppCompatTextView textSecond
            , AppCompatTextView textThird
            , AppCompatTextView textFourth
            , AppCompatTextView textFifth
            , AppCompatTextView textSixth
            , AppCompatTextView textSeventh
    ) {
        // localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.edtMessage = edtMessage;
        this.flowLayout = flowLayout;
        this.frameFirst = frameFirst;
        this.layoutFirst = layoutFirst;
        this.frameSecond = frameSecond;
        this.imageButtonFirst = imageButtonFirst;
        this.imageFirst = imageFirst;
        this.imageButtonSecond = imageButtonSecond;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.relativeFirst = relativeFirst;
        this.layoutFifth = layoutFifth;
        this.layoutSixth = layoutSixth;
        this.lottieView = lottieView;
        this.progressBar = progressBar;
        this.relativeSecond = relativeSecond;
        this.relativeThird = relativeThird;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.recyclerThird = recyclerThird;
        this.scrollHorizontal = scrollHorizontal;
        this.scrollNested = scrollNested;
        this.shimmerInclude = shimmerInclude;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
    }

}
