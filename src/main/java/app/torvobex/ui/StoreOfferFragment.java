/*
 * Shows one store offer as a tappable image inside a pager. The offer and an analytics JSON string
 * arrive as fragment arguments, built by newInstance and read back in onCreate under the same
 * keys. onCreateView inflates the binding and then calls bindImage, which sizes the image after
 * layout, loads the cover and sets the click handler. A tap adds an external-link flag to the
 * analytics properties, logs the event and opens the offer's URL.
 */
package app.torvobex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galridex.applicationlevel.ApplicationLevel;
import com.galridex.reader.models.StoreOffersItem;

import app.binding2.StoreOfferItemBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.notifications.Analytics2;
import app.notifications.TorvoBexKeys;
import app.notifications.AppUtils;
import app.notifications.AuthGuard;
import app.notifications.ImageLoader;

public final class StoreOfferFragment extends Fragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Starts empty and is replaced in onCreate by the JSON passed in arguments; onOfferClick adds
     * to this same object, so repeated taps overwrite one key.
     */
    private JSONObject eventProperties;
    /**
     * Null when no arguments were given, so every read checks for null first.
     */
    private StoreOffersItem offer;
    public StoreOfferItemBinding binding;
    /**
     * Cleared in onDestroyView.
     */
    public Map<Integer, View> viewCache;

    public StoreOfferFragment() {
        this.eventProperties = new JSONObject();
        this.viewCache = new LinkedHashMap();
    }

    private final void bindImage() {
        final StoreOfferFragment fragment = this;

        // Posted so it runs after layout, when the image view's width is known; measured earlier,
        // the width would still be 0.
        getBinding().offerImage.post(() -> StoreOfferFragment.fitImageHeight(fragment));

        String host = ApplicationLevel.getInstance().getHost();
        StoreOffersItem storeOffersItem = offer;

        String coverUrl = storeOffersItem != null ? storeOffersItem.getImageUrl() : null;

        boolean startsWithHttp = coverUrl != null && StringsKt.startsWith(coverUrl, "http", false);

        if (!startsWithHttp) {
            coverUrl = "https://" + host + coverUrl;
        }

        String finalCoverUrl = coverUrl;
        ImageLoader.INSTANCE.loadImage(getBinding().offerImage, finalCoverUrl, 0, false);

        getBinding().offerImage.setOnClickListener(view -> StoreOfferFragment.onOfferClick(fragment, view));
    }

    private static final void fitImageHeight(StoreOfferFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Derives the height from the measured width through getCoverHeight, so the cover keeps
        // its set proportions on any screen width.
        fragment.getBinding().offerImage.getLayoutParams().height = AuthGuard.INSTANCE.getCoverHeight(fragment.getBinding().offerImage.getWidth());
    }

    private static final void onOfferClick(StoreOfferFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Analytics sits in its own try block, so a failure there, such as a JSONException from
        // put, never stops the URL from opening.
        try {
            StoreOffersItem storeOffersItem = fragment.offer;
            Boolean isExternalLink = null;
            String url = storeOffersItem != null ? storeOffersItem.getUrl() : null;
            if (url != null) {
                // True for URLs starting with "http", false for any other URL, and still null when
                // the offer or its URL is missing.
                isExternalLink = StringsKt.startsWith(url, "http", false);
            }
            fragment.eventProperties.put(Analytics2.EventKeys.INSTANCE.getExternalLinkKey(), isExternalLink);

            Analytics2.INSTANCE.logEvent(Analytics2.EventNames.INSTANCE.getOfferClicked(), fragment.eventProperties);
        } catch (Exception ignored) {
        }

        FragmentActivity activity = fragment.getActivity();
        StoreOffersItem offer = fragment.offer;
        String offerUrl;
        if (offer == null || (offerUrl = offer.getUrl()) == null) {
            offerUrl = null;
        }
        // The activity is null if the fragment is detached, and the URL is null when there is no
        // offer or it has no URL.
        AppUtils.openUrl(activity, offerUrl, false);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Throws if called before onCreateView has set the binding; the final return is never reached.
     */
    public final StoreOfferItemBinding getBinding() {
        StoreOfferItemBinding storeOfferItemBinding = this.binding;
        if (storeOfferItemBinding != null) {
            return storeOfferItemBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(StoreOfferItemBinding storeOfferItemBinding) {
        Intrinsics.checkNotNullParameter(storeOfferItemBinding, "<set-?>");
        this.binding = storeOfferItemBinding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Bundle arguments = getArguments();
            if (arguments != null) {
                // The stored string must be valid JSON. A parse failure is rethrown unchecked by
                // sneakyThrow and aborts onCreate.
                this.eventProperties = new JSONObject(arguments.getString(TorvoBexKeys.INSTANCE.getEventObjectKey(), ""));
                this.offer = (StoreOffersItem) arguments.getParcelable(TorvoBexKeys.INSTANCE.getStoreOfferKey());
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable unwrapped; the declared return type only lets this
            // line be written as a throw.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        StoreOfferItemBinding inflated = StoreOfferItemBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        // The binding must be set before bindImage runs, because bindImage reads it through
        // getBinding.
        setBinding(inflated);
        bindImage();
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the cache is cleared; the binding field keeps its last value.
        clearViewCache();
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Packs the offer as a Parcelable and the event JSON as a string into the arguments, which
         * onCreate reads back with the same keys.
         */
        public final StoreOfferFragment newInstance(StoreOffersItem offer, String eventObject) {
            Intrinsics.checkNotNullParameter(eventObject, "eventObject");
            StoreOfferFragment fragment = new StoreOfferFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(TorvoBexKeys.INSTANCE.getStoreOfferKey(), offer);
            bundle.putString(TorvoBexKeys.INSTANCE.getEventObjectKey(), eventObject);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
