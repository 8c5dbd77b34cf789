/*
 * Checks that tapping a row of the recent files tab in channel details starts the matching viewer
 * with the tapped item, and that the web viewer adds https to a link without a scheme. tap()
 * scrolls a row into view, lets the main looper lay it out, clicks it and returns the intent
 * Robolectric recorded. Each intent is then built into a real activity to inspect what that viewer
 * loaded.
 */
package com.sudarshanclasses.courses.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.community.activities.ChannelDetailsActivity;
import com.community.activities.ImagesActivity;
import com.community.activities.ResourceWebViewActivity;
import com.community.activities.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.cylara.RecentFilesFragment;
import models.AssetModel;

/** A tapped image, video or PDF opens its viewer with that item. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewersTest {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the scroll
     * and the looper idle must come first.
     */
    private static Intent tap(ChannelDetailsActivity activity, RecyclerView files, int position) {
        files.scrollToPosition(position);
        // Runs the layout work queued by scrollToPosition.
        shadowOf(Looper.getMainLooper()).idle();
        files.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aTappedImageVideoOrPdfOpensItsViewerWithThatItem() {
        ChannelDetailsActivity activity = ChannelDetailsTest.open();
        // Selecting the second tab shows the recent files fragment read below.
        activity.getBinding().tabLayout.getTabAt(1).select();
        RecyclerView files = ChannelDetailsTest.fragment(activity, RecentFilesFragment.class).binding.recentFilesList;
        // Waits until at least one row is laid out, not only until the adapter exists.
        ChannelDetailsTest.waitFor(() -> files.getAdapter() != null && files.getChildCount() > 0);

        // the files, newest first, end with the seeded lab-setup.jpg, formula sheet.pdf, lecture-3.mp4, circuit-diagram.png
        int last = files.getAdapter().getItemCount() - 1;
        // The last row is the oldest seeded file, circuit-diagram.png.
        Intent image = tap(activity, files, last);
        assertEquals(ImagesActivity.class.getName(), image.getComponent().getClassName());
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class, image).setup().get();
        // The viewer pages through the channel's two images and opens on the second, the tapped
        // png, as the next check confirms by file name.
        assertEquals(2, images.getBinding().pager.getAdapter().getCount());
        assertEquals(1, images.getBinding().pager.getCurrentItem());
        ArrayList<AssetModel> assets = image.getParcelableArrayListExtra("ASSETS");
        assertEquals("circuit-diagram.png", assets.get(images.getBinding().pager.getCurrentItem()).getFileName());

        Intent video = tap(activity, files, last - 1);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        // The video view's URI ends with the file's path under the backend's community files.
        assertTrue(shadowOf(player.getBinding().vvContent).getVideoURIString().endsWith("/community/files/lecture-3.mp4"));

        Intent pdf = tap(activity, files, last - 2);
        assertEquals(ResourceWebViewActivity.class.getName(), pdf.getComponent().getClassName());
        ResourceWebViewActivity viewer = Robolectric.buildActivity(ResourceWebViewActivity.class, pdf).setup().get();
        String loaded = shadowOf(viewer.getBinding().wvResource).getLastLoadedUrl();
        // A PDF is wrapped in an embedded document-viewer URL whose url parameter is the plain
        // http file address.
        assertTrue(loaded, loaded.startsWith("https://docs.google.com/gview?embedded=true&url=http://"));
        // The space in the file name arrives percent-encoded as %20.
        assertTrue(loaded, loaded.endsWith("/community/files/formula%20sheet.pdf"));
    }

    @Test
    public void aLinkWithoutItsSchemeOpensOverHttps() {
        Intent link = new Intent(ApplicationProvider.getApplicationContext(), ResourceWebViewActivity.class)
                .putExtra("RESOURCE_LINK", "www.example.org/syllabus");
        ResourceWebViewActivity viewer = Robolectric.buildActivity(ResourceWebViewActivity.class, link).setup().get();

        assertEquals("https://www.example.org/syllabus", shadowOf(viewer.getBinding().wvResource).getLastLoadedUrl());
    }
}
