/*
 * Shows one channel's details from the CHANNEL and COURSE_DETAIL intent extras. onCreate inflates
 * the data-bound layout, fills the header text views, then sets up the toolbar and a two-tab pager
 * of channel members and recent files. The view model is built lazily through the two provider
 * classes and is created only on the first getViewModel. The binding must be set in onCreate
 * before any getBinding call, and onDestroy logs the view with the same extras read at creation.
 */
package com.community.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.galridex.reader.mvi.BaseMviActivity;

import com.sudarshanclasses.courses.R;

import kotlin.Lazy;

import app.binding.ActivityChannelDetailsBinding;

import app.cylara.MembersFragment;
import app.cylara.RecentFilesFragment;

import channels.ChannelsEvent;
import channels.ChannelsState;
import channels.ChannelsViewModel;

import app.notifications.Analytics2;
import app.utils.AppUtils;

import models.ChannelModel;
import models.CourseDetailModel;

public final class ChannelDetailsActivity extends BaseMviActivity<ChannelsState, ChannelsEvent, ChannelsViewModel> {

    public ActivityChannelDetailsBinding binding;
    private ChannelModel channel;
    private CourseDetailModel courseDetail;
    /**
     * Holds a ViewModelLazy, so the view model is resolved on the first getValue and reused after
     * that.
     */
    private final Lazy viewModel;
    private final String tag;

    public ChannelDetailsActivity() {
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        // Nothing is looked up here; the store and factory lambdas run only when getViewModel
        // first reads the lazy.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ChannelsViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
        tag = "ChannelDetailsActivity";
    }

    @Override
    public ChannelsViewModel getViewModel() {
        return (ChannelsViewModel) viewModel.getValue();
    }

    @Override
    public void renderViewState(ChannelsState viewState) {
    }

    public final ActivityChannelDetailsBinding getBinding() {
        ActivityChannelDetailsBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // Throws UninitializedPropertyAccessException when setBinding has not run yet, so the
        // return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ActivityChannelDetailsBinding binding) {
        this.binding = binding;
    }

    public final ChannelModel getChannel() {
        return channel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_channel_details);
        setBinding((ActivityChannelDetailsBinding) binding);

        // Either extra may be absent, and every use below checks for null first.
        this.channel = (ChannelModel) getIntent().getParcelableExtra("CHANNEL");
        this.courseDetail = (CourseDetailModel) getIntent().getParcelableExtra("COURSE_DETAIL");

        ChannelModel channel = this.channel;
        CourseDetailModel courseDetail = this.courseDetail;

        TextView tvChannelName = getBinding().tvChannelName;
        // Prefixes the name with a hash, so a channel named general shows #general; a missing
        // channel or name gives empty text.
        tvChannelName.setText(channel != null && channel.getName() != null ? "#" + channel.getName() : "");
        TextView tvCourseTitle = getBinding().tvCourseTitle;
        // A null title here, or a null leader name below, leaves the view empty, because TextView
        // treats null text as empty.
        tvCourseTitle.setText(channel != null ? channel.getTitle() : null);
        TextView tvLeaderName = getBinding().tvLeaderName;
        tvLeaderName.setText(courseDetail != null ? courseDetail.getName() : null);
        TextView tvChannelDateCreated = getBinding().tvChannelDateCreated;
        tvChannelDateCreated.setText("Created on " + AppUtils.formatDate(channel != null ? channel.getCreatedAt() : null));

        TextView tvCourseContent = getBinding().tvCourseContent;
        tvCourseContent.setText(AppUtils.parseAsHtml(courseDetail != null ? courseDetail.getContent() : null));

        // setupToolbar and setupViewPager read views through getBinding, so they must run after
        // setBinding above.
        setupToolbar();
        setupViewPager();
        initPlaceholder();
    }

    private final void initPlaceholder() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Analytics2 analytics = Analytics2.INSTANCE;
        ChannelModel channel = this.channel;
        CourseDetailModel courseDetail = this.courseDetail;
        String courseName = courseDetail != null ? courseDetail.getName() : null;
        // The source takes its default. This is logged on every onDestroy, with the extras read in
        // onCreate.
        analytics.logChannelViewed(channel, courseDetail != null ? courseDetail.getId() : null, courseName);
    }

    // Enables the home button with the close icon and an empty title
    private final void setupToolbar() {

        // The getSupportActionBar call below refers to this toolbar only after this call.
        setSupportActionBar(getBinding().toolbar);

        // The null check skips the styling when no support action bar is available.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The close icon replaces the default up arrow, and pressing it reaches
            // onOptionsItemSelected as android.R.id.home.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_comm);
            actionBar.setTitle("");
        }
    }

    private final void setupViewPager() {

        ChannelModel channel = this.channel;
        ChannelPagerAdapter pagerAdapter;
        // Without a channel no adapter is built, and the pager is given null, so it shows no
        // pages.
        if (channel != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            pagerAdapter = new ChannelPagerAdapter(supportFragmentManager, channel);
        } else {
            pagerAdapter = null;
        }
        getBinding().pagerContent.setAdapter(pagerAdapter);

        // Builds one tab per adapter page, labelled by getPageTitle.
        getBinding().tabLayout.setupWithViewPager(getBinding().pagerContent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The call still falls through to super for every item, including home.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pager with exactly two pages, each fragment built from the same ChannelModel given at
     * construction.
     */
    public static final class ChannelPagerAdapter extends FragmentPagerAdapter {

        private final ChannelModel channelModel;

        public ChannelPagerAdapter(FragmentManager fragmentManager, ChannelModel channelModel) {
            super(fragmentManager);
            this.channelModel = channelModel;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int index) {
            // Index 0 is the members page, and index 1 is the recent-files page.
            if (index == 0) {
                return MembersFragment.Companion.newInstance(channelModel);
            }
            return RecentFilesFragment.Companion.newInstance(channelModel);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (position == 0) {
                // Titles carry three spaces on each side, and those spaces become part of the tab
                // label text.
                return "   Members   ";
            }
            return "   Files   ";
        }
    }
}
