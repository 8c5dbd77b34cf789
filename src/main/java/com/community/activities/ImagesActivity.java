/*
 * Displays a full-screen pager of the image assets passed in the ASSETS extra, opened at the
 * POSITION extra, with a header showing who posted the MESSAGE extra and when. Non-image assets
 * are dropped before the pager adapter sees the list. Back, next and previous buttons close the
 * screen or step the pager one page, and closing logs a photo viewer event.
 */
package com.community.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import java.util.ArrayList;

import com.sudarshanclasses.courses.R;

import app.adapters.ImagePagerAdapter;

import app.binding.ActivityImagesBinding;

import u7.DateFormatter;

import app.notifications.Analytics2;
import app.utils.AppUtils;
import utils.ImageCropper;
import utils.MediaTypes;

import models.AssetModel;
import models.Mention;
import models.MessageModel;

public final class ImagesActivity extends AppCompatActivity {

    public ActivityImagesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary95));

        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_images);
        setBinding((ActivityImagesBinding) binding);
        AppUtils.setupUIForHideKeyboard(this);

        ArrayList<AssetModel> assets = getIntent().getParcelableArrayListExtra("ASSETS");

        ArrayList<AssetModel> images;
        // Keeps only assets that MediaTypes.isImage accepts, in their original order; a missing
        // extra passes null to the adapter instead of an empty list.
        if (assets != null) {
            images = new ArrayList<>();
            for (AssetModel asset : assets) {
                if (MediaTypes.INSTANCE.isImage(asset.getType())) {
                    images.add(asset);
                }
            }
        } else {
            images = null;
        }

        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, images);
        getBinding().pager.setAdapter(pagerAdapter);

        // POSITION counts within the filtered image list, not the ASSETS list; ViewPager clamps it
        // into range, and the default opens the first image.
        getBinding().pager.setCurrentItem(getIntent().getIntExtra("POSITION", 0));
        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

        MessageModel message = (MessageModel) getIntent().getParcelableExtra("MESSAGE");

        TextView tvPostedAt = getBinding().tvPostedAt;
        String createdAt;
        String postedAt;
        // The assignment inside the condition reads createdAt once, and formatting happens only
        // when both the message and its timestamp exist.
        if (message != null && (createdAt = message.getCreatedAt()) != null) {
            DateFormatter.Companion formatter = DateFormatter.Companion;
            DateTime dateTime = AppUtils.toDate(createdAt);
            // Throws NullPointerException if toDate cannot produce a DateTime from the stored
            // string.
            Intrinsics.checkNotNull(dateTime);
            postedAt = formatter.formatDueDate(dateTime.toLocalDateTime());
        } else {
            postedAt = null;
        }
        tvPostedAt.setText(postedAt);

        TextView tvUserName = getBinding().tvUserName;
        Mention user;
        String userName;
        // Each user-derived value below falls back to null when the message or its user is
        // missing.
        if (message != null && (user = message.getUser()) != null) {
            userName = AppUtils.getDisplayName(user);
        } else {
            userName = null;
        }
        tvUserName.setText(userName);

        ImageCropper imageCropper = ImageCropper.INSTANCE;
        AppCompatImageView ivPostedBy = getBinding().ivPostedBy;
        Mention imageUser;
        String imageUrl;
        if (message != null && (imageUser = message.getUser()) != null) {
            imageUrl = imageUser.getImageUrl();
        } else {
            imageUrl = null;
        }
        AppCompatTextView ivAvatar = getBinding().ivAvatar;
        String displayName = AppUtils.getDisplayName(message != null ? message.getUser() : null);
        Mention colorUser;
        String colorCode;
        if (message != null && (colorUser = message.getUser()) != null) {
            colorCode = colorUser.getColorCode();
        } else {
            colorCode = null;
        }
        // Passes the poster's image URL together with the avatar text view, display name and
        // colour code in a single call.
        imageCropper.loadImage(ivPostedBy, imageUrl, ivAvatar, displayName, colorCode);

        getBinding().tvPostedAt.setText(AppUtils.formatPrettyTime(message != null ? message.getCreatedAt() : null));

        getBinding().ivBack.setOnClickListener(view -> finish());

        // setCurrentItem clamps out-of-range indexes, so on the last of three images (index 2)
        // next asks for 3 and stays on 2; previous on index 0 likewise stays put.
        getBinding().ivNextImage.setOnClickListener(view -> getBinding().pager.setCurrentItem(getBinding().pager.getCurrentItem() + 1));

        getBinding().ivPreviousImage.setOnClickListener(view -> getBinding().pager.setCurrentItem(getBinding().pager.getCurrentItem() - 1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This runs on every destroy, including configuration changes that recreate the activity.
        Analytics2.INSTANCE.logViewerClosed("photo");
    }

    public final ActivityImagesBinding getBinding() {
        ActivityImagesBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ActivityImagesBinding binding) {
        this.binding = binding;
    }
}
