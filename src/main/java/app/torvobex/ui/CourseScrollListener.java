/*
 * Pages more courses into a home-feed course row when the user scrolls its list to the right. The
 * course card's bind creates it with the same Ref holders it passes to the first load. That way
 * the loading flag, section entity, item adapter and layout manager are shared between this
 * listener and the load callback. The callback can swap the adapter and layout manager or clear
 * the flag, and the listener sees the change on its next scroll event.
 */
package app.torvobex.ui;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.galridex.reader.customviews.WrapContentLinearLayoutManager;
import com.galridex.reader.entities.BookEntity;
import com.galridex.reader.entities.StoreHomeEntity;
import com.galridex.reader.models.TorvoBexMain;

import java.util.ArrayList;

public final class CourseScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Shared with the load callback. It is raised here before a request and lowered only by the
     * callback's success path, so scroll events that arrive while a page is loading start no
     * second request.
     */
    final BooleanRef loading;
    final ObjectRef<StoreHomeEntity> storeEntity;
    final TorvoBexMain torvoBexMain;
    final int position;
    final TorvoBexAdapter2.CourseViewHolder viewHolder;
    final ObjectRef<CourseItemAdapter> courseAdapter;
    final ObjectRef<WrapContentLinearLayoutManager> layoutManager;
    final ObjectRef<String> title;
    final BooleanRef isCurated;

    CourseScrollListener(BooleanRef loading, ObjectRef<StoreHomeEntity> storeEntity, TorvoBexMain torvoBexMain, int position, TorvoBexAdapter2.CourseViewHolder viewHolder, ObjectRef<CourseItemAdapter> courseAdapter, ObjectRef<WrapContentLinearLayoutManager> layoutManager, ObjectRef<String> title, BooleanRef isCurated) {
        super();
        this.loading = loading;
        this.storeEntity = storeEntity;
        this.torvoBexMain = torvoBexMain;
        this.position = position;
        this.viewHolder = viewHolder;
        this.courseAdapter = courseAdapter;
        this.layoutManager = layoutManager;
        this.title = title;
        this.isCurated = isCurated;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only rightward scrolling (dx > 0) pages. A row laid out vertically reports dx of 0, so
        // it never pages from here.
        if (dx <= 0) {
            return;
        }
        if (!this.loading.element) {
            StoreHomeEntity entity = this.storeEntity.element;
            int size = 0;
            if (entity != null) {
                ArrayList<BookEntity> itemList = entity.getItemList();
                if (itemList != null) {
                    size = itemList.size();
                }
            }

            // Stops once the entity's item list is as long as the server total in TOTAL_ITEMS. For
            // example, with a total of 10, 8 loaded items request more and 10 do not. A missing
            // entity or list counts as 0 items.
            if (size >= this.torvoBexMain.getTOTAL_ITEMS()) {
                return;
            }

            // Raised before the call, so the scroll events that follow are ignored until the page
            // arrives.
            this.loading.element = true;
            TorvoBexAdapter2.CourseViewHolder.loadStoreItemsWithScroll(this.torvoBexMain, this.position, this.viewHolder, this.courseAdapter, this.layoutManager, this.title, this.isCurated, this.storeEntity, this.loading);
            Log.d("asdf", "Scrolled Right");
        }
    }
}
