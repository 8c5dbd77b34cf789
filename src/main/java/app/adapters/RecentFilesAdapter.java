/*
 * Lists file assets in a RecyclerView, each row showing a title, a type label and an icon chosen
 * by that type. The list is the caller's own, returned live by getItems, and a tap hands the
 * tapped asset and the whole list to MediaTypes.openAttachment with "recent_files" as the source
 * and no fragment or message.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sudarshanclasses.courses.R;

import java.util.ArrayList;

import app.binding.MediaItemBase;
import utils.MediaTypes;
import models.AssetModel;

/**
 * The files shared in a channel (RecentFilesFragment): icon, name and type; a tap opens the file's
 * viewer.
 */
public final class RecentFilesAdapter extends RecyclerView.Adapter<RecentFilesAdapter.ViewHolder> {

    private final AppCompatActivity activity;
    /**
     * Kept by reference; getItems exposes it, so changes made through it need a notify call to
     * reach the view.
     */
    private final ArrayList<AssetModel> items;

    public RecentFilesAdapter(AppCompatActivity activity, ArrayList<AssetModel> items) {
        this.activity = activity;
        this.items = items;
    }

    public ArrayList<AssetModel> getItems() {
        return items;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final MediaItemBase binding;

        ViewHolder(MediaItemBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MediaItemBase binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_recent_files, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AssetModel asset = items.get(position);
        // fileType is preferred and type is the fallback; the same value drives both the label and
        // the icon.
        String type = asset.getFileType() != null ? asset.getFileType() : asset.getType();
        // Without a file name, the title is derived from the URL by MediaTypes.
        holder.binding.titleView.setText(asset.getFileName() != null ? asset.getFileName() : MediaTypes.INSTANCE.getFileName(asset.getUrl()));
        holder.binding.subtitleView.setText(type);
        holder.binding.iconView.setImageResource(MediaTypes.INSTANCE.getFileIcon(type));
        holder.itemView.setOnClickListener(view -> MediaTypes.INSTANCE.openAttachment(activity, null, asset, null, items, "recent_files", null));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
