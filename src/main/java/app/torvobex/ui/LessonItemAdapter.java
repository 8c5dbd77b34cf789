/*
 * Shows a list of courses as cards with a cover, title, publisher, a progress bar when progress is
 * above zero, and a live badge. Tapping a card opens the package's course list for packages and
 * warns when a course is not available on Android. An expired course gets a toast or a go-to-store
 * dialog, and any other course opens its contents screen. submitList only appends to the list
 * given at construction.
 */
package app.torvobex.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galridex.applicationlevel.ApplicationLevel;
import com.galridex.reader.activity.CourseTocActivity2;
import com.galridex.reader.activity.MyPackageCoursesActivity;
import com.galridex.reader.activity.StoreCourseDetailActivity;
import com.galridex.reader.entities.BookEntity;
import com.galridex.reader.home.activities.BaseActivity;
import com.sudarshanclasses.courses.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import app.notifications.ImageLoader;

import app.binding2.TorvobexContinueItemBinding;

public final class LessonItemAdapter extends RecyclerView.Adapter<LessonItemAdapter.LessonItemHolder> {

    @NonNull
    private final BaseActivity activity;
    @NonNull
    private final ArrayList<BookEntity> items;
    @NonNull
    private final String tag;

    public LessonItemAdapter(@NonNull BaseActivity activity,
                             @NonNull ArrayList<BookEntity> list) {
        this.activity = activity;
        this.items = list;
        this.tag = "TorvoBexLessonConAdapter";
    }

    @Override
    public void onBindViewHolder(@NonNull LessonItemHolder holder, int position) {
        final BookEntity item = items.get(position);

        final ApplicationLevel mApp = ApplicationLevel.getInstance();

        // Progress is drawn against a maximum of 100, and the number is joined to the
        // percent-completed text, e.g. 40 followed by that text. A progress of 0 hides the whole
        // watching row.
        if (item.getCourseProgress() > 0) {
            holder.getBinding().progressBar.setMax(100.0F);
            holder.getBinding().progressBar.setProgress((float) item.getCourseProgress());
            holder.getBinding().progressText.setText(item.getCourseProgress() + activity.getApp().getSpString(R.string.percent_completed, ""));

            holder.getBinding().watchingLayout.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().watchingLayout.setVisibility(View.GONE);
        }

        // Hidden first because holders are reused, then shown if the course has any live class or
        // any live test.
        holder.getBinding().liveStatus.setVisibility(View.GONE);
        if (item.getLiveClassCount() > 0) {
            holder.getBinding().liveStatus.setVisibility(View.VISIBLE);
        }

        if (item.getLiveTestCount() > 0) {
            holder.getBinding().liveStatus.setVisibility(View.VISIBLE);
        }

        ImageLoader.INSTANCE.loadImage(holder.getBinding().cover, item.getThumbnailUrl(), 0, true);
        holder.getBinding().heading.setText(item.title);

        CharSequence publisher = item.publisher;
        boolean noPublisher = (publisher == null) || (publisher.length() == 0);

        if (noPublisher) {
            holder.getBinding().subHeading.setText("");
            holder.getBinding().subHeading.setVisibility(View.GONE);
        } else {
            holder.getBinding().subHeading.setText(activity.getApp().getSpString(R.string.by_text, "by_text") + " " + item.publisher);
            holder.getBinding().subHeading.setVisibility(View.VISIBLE);
        }
        LessonItemAdapter adapter = this;
        // The listener captures this row's item, so each rebind replaces it with the current one.
        holder.getBinding().contentLayout.setOnClickListener((view) -> onItemClick(item, adapter, mApp,view));
    }

    private static void onItemClick(BookEntity item, LessonItemAdapter adapter, ApplicationLevel mApp, View view){
        // Packages are checked first, so a package opens its course list even when
        // isAvailableOnAndroid is false.
        String courseType = item.getCourseType();
        if (StringsKt.equals(courseType, "package", true)) {
            Intent intent = new Intent(adapter.activity, MyPackageCoursesActivity.class);
            intent.putExtra("PACKAGE_ID", item.getBookId());
            intent.putExtra("PACKAGE_TITLE", item.getTitle());
            adapter.activity.startActivity(intent);
        } else if (!item.isAvailableOnAndroid()) {
            Toast.makeText(adapter.activity, mApp.getSpString(R.string.course_not_available_on_device_alert,
                    "course_not_available_on_device_alert"), Toast.LENGTH_SHORT).show();
        } else {

            String noInternetMessage = mApp.getSpString(R.string.nointernet, "nointernet");
            // An expired course with no store listing only gets a toast. One still for sale gets a
            // dialog whose positive button leads to the store page.
            if (item.isExpired()) {

                if (!item.isAvailableForMarket()) {

                    Toast.makeText(adapter.activity, mApp.getSpString(R.string.course_expired_msg,
                            "course_expired_msg"), Toast.LENGTH_SHORT).show();
                } else {

                    new AlertDialog.Builder(adapter.activity).setTitle(item.getTitle()).setMessage(mApp.getSpString(R.string.course_validity_expired_msg,
                            "course_validity_expired_msg")).setCancelable(true).setNegativeButton(mApp.getSpString(R.string.cancel, "cancel"), LessonItemAdapter::dismissDialog).setPositiveButton(mApp.getSpString(R.string.gotostore, "gotostore"), (dialog, which) -> onGotoStoreClick(item, adapter, mApp, dialog, which)).show();
                }
            } else {

                // A non-package course that is available and not expired opens its contents,
                // flagged as not downloaded.
                adapter.openCourseToc(item, false);
            }
        }
    }

    private static void dismissDialog(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    private static void onGotoStoreClick(BookEntity item, LessonItemAdapter adapter, ApplicationLevel mApp, DialogInterface dialog, int i) {
        // The dialog is dismissed before navigating. An empty web URL id cannot address a store
        // page, so an error toast is shown instead.
        dialog.dismiss();
        CharSequence webUrlId = item.getWebUrlId();
        if (webUrlId.length() != 0) {
            Intent intent = new Intent(adapter.activity, StoreCourseDetailActivity.class);
            intent.putExtra("COURSE_WEB_URL", item.getWebUrlId());
            adapter.activity.startActivity(intent);
        } else {
            Toast.makeText(adapter.activity, mApp.getSpString(R.string.somethingwentwrong, "somethingwentwrong"), Toast.LENGTH_SHORT).show();
        }
    }
    private final void openCourseToc(BookEntity courseItem, boolean isDownloaded) {
        Intent intent = new Intent(activity, CourseTocActivity2.class);
        // IS_SAMPLE is fixed to false, and offline eligibility comes from the course itself,
        // separate from the isDownloaded argument.
        intent.putExtra("IS_DOWNLOADED", isDownloaded);
        intent.putExtra("IS_ITEM_DOWNLOADABLE", courseItem.isAllowOffLine());
        intent.putExtra("TITLE", courseItem.getTitle());
        intent.putExtra("COURSE_ID", courseItem.getBookId());
        intent.putExtra("COURSE_TYPE", courseItem.getCourseType());
        intent.putExtra("IS_SAMPLE", false);
        intent.putExtra("VALIDITY_TYPE", courseItem.getValidityType());
        activity.startActivity(intent);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public LessonItemAdapter.LessonItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        TorvobexContinueItemBinding binding = TorvobexContinueItemBinding.inflate(inflater, parent, false);
        return new LessonItemHolder(binding);
    }

    /**
     * Appends instead of replacing: with 4 items and 2 new ones, positions 4 and 5 are announced
     * as inserted.
     */
    public final void submitList(@NonNull List<? extends BookEntity> newGraphyList) {
        ArrayList<BookEntity> adapterCurrentData = items;
        int insertStart = adapterCurrentData.size();
        adapterCurrentData.addAll(newGraphyList);
        notifyItemRangeInserted(insertStart, newGraphyList.size());
    }

    /**
     * Holds the inflated binding so onBindViewHolder can reach the card's views.
     */
    public static final class LessonItemHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final TorvobexContinueItemBinding binding;

        public LessonItemHolder(@NonNull TorvobexContinueItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NonNull
        public final TorvobexContinueItemBinding getBinding() {
            return this.binding;
        }
    }
}
