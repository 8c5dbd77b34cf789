/*
 * Lists a channel's members page by page. The channel passed in the arguments is read when the
 * view is created, the adapter is built, and a first page of PAGE_SIZE rows is requested from a
 * ChannelsViewModel kept in the activity's store. Reaching the bottom of the list adds a
 * placeholder row and requests the next page, and isLoading blocks overlapping requests. render()
 * appends each page, clears the loading flag and decides from an empty page or the reported total
 * whether to stop paging.
 */
package app.cylara;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ChannelMembersAdapter;
import app.binding.RecyclerLayoutBinding;
import com.sudarshanclasses.courses.R;
import app.utils.EffectTracker;

import channels.BaseFragment;
import channels.ChannelsEvent;
import channels.ChannelsState;
import channels.ChannelsViewModel;
import channels.LogTags;
import channels.MembersResponse;
import channels.MembersState;
import channels.ViewEffect;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import models.ChannelModel;

import java.time.Instant;

import java.util.ArrayList;

/**
 * Shows a paged list through ChannelMembersAdapter and loads more when the user reaches the bottom.
 * State arrives through render() from a ChannelsViewModel that is shared with the activity.
 */
public final class MembersFragment extends BaseFragment<ChannelsState, ChannelsEvent, ChannelsViewModel> {
    private final String tag = "MembersFragment";
    /**
     * True from the moment a next page is requested at the bottom until a page or a ResetEffect
     * arrives; while it is set, further scrolls request nothing.
     */
    private boolean isLoading;
    /**
     * Set once a page comes back empty or the shown count reaches the reported total; after that,
     * scrolling to the bottom stops fetching.
     */
    private boolean isEndReached;
    private ChannelMembersAdapter adapter;
    private ChannelModel channel;
    /**
     * Rows asked for per request, and also the step between offsets, e.g. 0, 20, 40 when each page
     * is full.
     */
    private static final long PAGE_SIZE = 20;

    public static final Companion Companion = new Companion(null);
    private final Lazy viewModel;
    public RecyclerLayoutBinding binding;

    public MembersFragment() {
        // The view model is created on the first getValue(), in the activity's store and with the
        // activity's default factory, so it is shared with the activity and any fragment resolving
        // it the same way; it must not be read before the fragment is attached.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ChannelsViewModel.class),
                new ViewModelStoreProvider(this),
                new DefaultFactoryProvider(this));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the channel under "CHANNEL", the key onViewCreated reads back; a null channel is
         * rejected at once.
         */
        public final MembersFragment newInstance(ChannelModel channelModel) {
            Intrinsics.checkNotNullParameter(channelModel, "channelModel");
            MembersFragment fragment = new MembersFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("CHANNEL", channelModel);
            fragment.setArguments(bundle);
            return fragment;
        }
    }


    /**
     * Requires channel to be set, because its id and uuid go into the request; the page that comes
     * back is handled in render().
     */
    private final void fetchMembers() {
        Log.d(tag, "fetchMessages: " + Instant.now());
        // The next page starts after the members already shown.
        long offset = adapter != null ? adapter.getMemberCount() : 0;
        // Example: with 40 members shown, this asks for 20 more starting at offset 40.
        getViewModel().handleViewEvent(new ChannelsEvent.FetchChannelMembers(channel.getId(), channel.getUuid(), offset, PAGE_SIZE));

    }

    private final void setupRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        getBinding().recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new ChannelMembersAdapter((AppCompatActivity) requireActivity(), new ArrayList<>());

        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false when the list cannot move further down, meaning
                // its last row is in view; the two flags stop a second request while one is
                // pending or once the list is complete.
                if (!recyclerView.canScrollVertically(1) && !isLoading && !isEndReached) {
                    Log.d(LogTags.getTag(this), "onScrollStateChanged: TOP");
                    // The flag is set before fetching so that scroll events arriving meanwhile are
                    // ignored; the placeholder is the loading row that onLoadComplete removes.
                    isLoading = true;
                    ChannelMembersAdapter adapter = MembersFragment.this.adapter;
                    if (adapter != null) {
                        adapter.addPlaceholder();
                    }

                    onScrollToEnd(MembersFragment.this);
                }

            }
        });
    }


    /**
     * Ends a pending load. The effect argument is not read, which is why render() can also call it
     * with null after a page.
     */
    private void onLoadComplete(ViewEffect.ResetEffect resetEffect) {
        ChannelMembersAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.removePlaceholder();
        }

        this.isLoading = false;
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreateView has set the binding; the null
     * return is never reached.
     */
    public RecyclerLayoutBinding getBinding() {
        RecyclerLayoutBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    @Override
    public ChannelsViewModel getViewModel() {
        return (ChannelsViewModel) viewModel.getValue();
    }


    @Override
    public void render(ChannelsState viewState) {
        Intrinsics.checkNotNullParameter(viewState, "viewState");

        // A page of members: shown after the others; the end is reached at the channel's total.
        MembersState members = viewState.getMembers();
        if (members instanceof MembersState.Success) {
            MembersResponse page = ((MembersState.Success) members).getData();
            // Runs first so the loading placeholder is gone and isLoading is cleared, which lets
            // the next scroll to the bottom ask for another page.
            onLoadComplete(null);
            if (page.getMembers() != null) {
                // The adapter is used without a null check, so a page must not arrive before
                // setupRecyclerView has run.
                adapter.addMembers(page.getMembers());
            }
            // Example: with a total of 45 and pages of 20, 20 and 5, the counts 20 and 40 keep
            // paging and 45 >= 45 stops it; with no total, only an empty or null page stops it.
            isEndReached = page.getMembers() == null || page.getMembers().isEmpty()
                    || (page.getTotal() != null && adapter.getMemberCount() >= page.getTotal());
        }

        ViewEffect effect = viewState.getEffect();
        if (effect != null) {

            // ResetEffect ends the pending load just as a page does; ShowErrorEffect is only
            // recorded through EffectTracker and leaves isLoading as it is; NoneEffect does
            // nothing.
            if (effect instanceof ViewEffect.ResetEffect) {
                EffectTracker.INSTANCE.track();
                this.onLoadComplete((ViewEffect.ResetEffect) effect);
            } else if (effect instanceof ViewEffect.ShowErrorEffect) {
                EffectTracker.INSTANCE.track();
            } else if (effect instanceof ViewEffect.NoneEffect) {

            }

        }

    }

    public void setBinding(RecyclerLayoutBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_members, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n            inf…          false\n        )");
        this.setBinding((RecyclerLayoutBinding) inflated);

        super.onCreateView(inflater, container, savedInstanceState);
        return getBinding().getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The channel must be present here, since fetchMembers reads it right after.
            channel = bundle.getParcelable("CHANNEL");
        }


        // The adapter is created before the first fetch so that render() has somewhere to append
        // the page, and so the first offset comes from the new adapter built on an empty list.
        setupRecyclerView();

        fetchMembers();

    }

    /**
     * Static helpers that let code outside the instance, such as the scroll listener, trigger a
     * fetch and read or set the paging flags.
     */
    public static final void onScrollToEnd(MembersFragment fragment) {
        fragment.fetchMembers();
    }

    public static final ChannelMembersAdapter getAdapter(MembersFragment fragment) {
        return fragment.adapter;
    }

    public static final boolean isEndReached(MembersFragment fragment) {
        return fragment.isEndReached;
    }

    public static final boolean isLoading(MembersFragment fragment) {
        return fragment.isLoading;
    }

    public static final void setLoading(MembersFragment fragment, boolean loading) {
        fragment.isLoading = loading;
    }
}
