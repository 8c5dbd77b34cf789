/*
 * Supplies one StoreOfferFragment page per offer in the list it is given. For each page it builds
 * the analytics properties (total offer count and a 1-based position), turns them into a JSON
 * string and passes them with the offer to StoreOfferFragment.Companion.newInstance. The list is
 * kept by reference, so getCount reflects its current size.
 */
package app.torvobex.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galridex.reader.models.StoreOffersItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.notifications.Analytics2;

public final class StoreOffersPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<StoreOffersItem> offers;

    public StoreOffersPagerAdapter(FragmentManager fragmentManager, ArrayList<StoreOffersItem> offersItems) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(offersItems, "offersItems");
        // Null check on the manager made after super has already received it.
        Intrinsics.checkNotNull(fragmentManager);
        this.offers = offersItems;
    }

    @Override
    public int getCount() {
        return this.offers.size();
    }

    @Override
    public Fragment getItem(int position) {
        try {
            StoreOfferFragment.Companion companion = StoreOfferFragment.Companion;
            // Throws IndexOutOfBoundsException for a position outside 0..size-1.
            Object obj = this.offers.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "offersItems.get(pos)");
            StoreOffersItem item = (StoreOffersItem) obj;
            JSONObject eventProperties = new JSONObject();
            Analytics2.EventKeys eventKeys = Analytics2.EventKeys.INSTANCE;
            eventProperties.put(eventKeys.getOffersCountKey(), this.offers.size());
            // 1-based for analytics: with 3 offers, page index 2 logs count 3 and position 3.
            eventProperties.put(eventKeys.getOfferPositionKey(), position + 1);
            String eventJson = eventProperties.toString();
            Intrinsics.checkNotNullExpressionValue(eventJson, "eventProperties.toString()");
            // The properties travel as a string, which StoreOfferFragment.onCreate parses back
            // into a JSONObject.
            return companion.newInstance(item, eventJson);
        } catch (Throwable throwable) {
            // A JSONException from put is rethrown unchecked rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
