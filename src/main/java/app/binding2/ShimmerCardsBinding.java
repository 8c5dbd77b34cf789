/*
 * Binds a ShimmerFrameLayout that holds four cards. Each card view is found by id and wrapped by
 * ImageCardBinding.bind, in order from card_1 to card_4. The root is kept both as rootView and as
 * container. Any missing card makes bind throw, so no partial binding is ever returned.
 */
package app.binding2;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class ShimmerCardsBinding {

    private final ShimmerFrameLayout rootView;

    public final ImageCardBinding firstCard;

    public final ImageCardBinding secondCard;

    public final ImageCardBinding thirdCard;

    public final ImageCardBinding fourthCard;

    public final ShimmerFrameLayout container;

    private ShimmerCardsBinding(ShimmerFrameLayout rootView,
            ImageCardBinding firstCard,
            ImageCardBinding secondCard, ImageCardBinding thirdCard,
            ImageCardBinding fourthCard, ShimmerFrameLayout container) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.container = container;
    }

    public ShimmerFrameLayout getRootView() {
        return rootView;
    }

    /**
     * missingId moves to the next id just before each lookup. For example, if card_1 and card_2
     * exist but card_3 does not, the exception names card_3. Each nested bind runs as soon as its
     * view is found, so a nested bind may itself throw before the later cards are checked.
     */
    public static ShimmerCardsBinding bind(View rootView) {

        // id of the view looked up last, reported if it is missing
        int missingId = R.id.card_1;
        View first = ViewBindings.findChildViewById(rootView, R.id.card_1);
        if (first != null) {
            ImageCardBinding firstCard = ImageCardBinding.bind(first);
            missingId = R.id.card_2;
            View second = ViewBindings.findChildViewById(rootView, R.id.card_2);
            if (second != null) {
                ImageCardBinding secondCard = ImageCardBinding.bind(second);
                missingId = R.id.card_3;
                View third = ViewBindings.findChildViewById(rootView, R.id.card_3);
                if (third != null) {
                    ImageCardBinding thirdCard = ImageCardBinding.bind(third);
                    missingId = R.id.card_4;
                    View fourth = ViewBindings.findChildViewById(rootView, R.id.card_4);
                    if (fourth != null) {
                        ImageCardBinding fourthCard = ImageCardBinding.bind(fourth);
                        // This cast assumes the root itself is a ShimmerFrameLayout, and it runs
                        // only after all four cards are bound.
                        ShimmerFrameLayout container = (ShimmerFrameLayout) rootView;
                        return new ShimmerCardsBinding((ShimmerFrameLayout) rootView, firstCard,
                                secondCard, thirdCard, fourthCard, container);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

}
