/*
 * Pages more bundle entries into a home-feed package row when its list scrolls to the right, in
 * the same way as the course listener. The loading flag and entity holder come from the package
 * card's bind and are shared with the load it starts; a successful load clears the flag again.
 */
package app.torvobex.ui;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.galridex.reader.entities.BookEntity;
import com.galridex.reader.entities.StoreHomeEntity;
import com.galridex.reader.models.TorvoBexMain;

import java.util.ArrayList;

public final class PackageScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Shared with the package load: raised here, and cleared only when a page loads successfully.
     */
    final BooleanRef loading;
    final ObjectRef<StoreHomeEntity> storeEntity;
    final TorvoBexMain torvoBexMain;
    final TorvoBexAdapter2.PackageViewHolder viewHolder;
    final PackageItemAdapter adapter;
    final int position;

    PackageScrollListener(BooleanRef loading, ObjectRef<StoreHomeEntity> storeEntity, TorvoBexMain torvoBexMain, TorvoBexAdapter2.PackageViewHolder viewHolder, PackageItemAdapter adapter, int position) {
        super();
        this.loading = loading;
        this.storeEntity = storeEntity;
        this.torvoBexMain = torvoBexMain;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only rightward scrolling (dx > 0) triggers paging; vertical lists report dx of 0.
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

            // Compares the entity's item count with TOTAL_ITEMS, the server total of all entries,
            // not with the number of multi-course packages kept after filtering.
            if (size >= this.torvoBexMain.getTOTAL_ITEMS()) {
                return;
            }

            // Raised before loading, so further scroll events wait until the success callback
            // lowers it.
            this.loading.element = true;
            TorvoBexAdapter2.PackageViewHolder.loadPackageData(this.torvoBexMain, this.viewHolder, this.adapter, this.loading, this.position);
            Log.d("asdf", "Scrolled Right");
        }
    }
}
