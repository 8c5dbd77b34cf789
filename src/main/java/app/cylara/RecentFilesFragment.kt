/*
 * Shows the recent files of one channel through the activity-scoped ChannelsViewModel.
 * onViewCreated sends a LoadRecentFiles event with the channel id taken from the arguments.
 * renderState reacts to the recentFiles part of each ChannelsState it receives: on success it
 * builds a RecentFilesAdapter from the assets and shows or hides the empty state.
 */
package app.cylara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import com.sudarshanclasses.courses.R
import app.adapters.RecentFilesAdapter
import app.binding.RecentFilesBinding

import app.utils.Analytics

import channels.BaseFragment
import channels.ChannelsEvent
import channels.ChannelsState
import channels.ChannelsViewModel
import channels.RecentFilesAttachment

import models.AssetModel
import models.ChannelModel

class RecentFilesFragment : BaseFragment<ChannelsState, ChannelsEvent, ChannelsViewModel>() {

    /**
     * Owned by the activity rather than this fragment, so the same instance and its state are
     * shared with other fragments of that activity.
     */
    override val viewModel: ChannelsViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    lateinit var binding: RecentFilesBinding

    companion object {

        fun newInstance(channelModel: ChannelModel): RecentFilesFragment {

            val fragment = RecentFilesFragment()
            val args = Bundle()
            args.putParcelable("CHANNEL", channelModel)
            fragment.arguments = args

            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recent_files, container, false)

        super.onCreateView(inflater, container, savedInstanceState)

        return binding.root
    }

    override fun renderState(viewState: ChannelsState) {

        // Only Success changes the views; Loading and Error leave whatever is already shown.
        when (val event = viewState.recentFiles) {

            is RecentFilesAttachment.Success -> {

                Analytics.onContentLoaded()

                val assets = event.data?.assets

                // Null data or null assets keep the previous adapter, if any, instead of clearing
                // the list.
                if(assets != null) {

                    val activity = requireActivity() as AppCompatActivity

                    val adapter = RecentFilesAdapter(activity, assets as ArrayList<AssetModel>)

                    binding.recentFilesList.adapter = adapter
                }

                // Reads the adapter back from the list, so the empty state reflects either the new
                // adapter or one kept from an earlier state; with no adapter yet it stays visible.
                val adapter = binding.recentFilesList.adapter

                // The empty state is hidden only while the adapter has items
                binding.emptyStateLayout.visibility = if (adapter != null && !(binding.recentFilesList.adapter as RecentFilesAdapter).items.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            is RecentFilesAttachment.Loading -> {

            }

            is RecentFilesAttachment.Error -> {

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // A missing argument sends a null channel id to the view model.
        val channel = arguments?.getParcelable<ChannelModel>("CHANNEL")

        viewModel.handleViewEvent(ChannelsEvent.LoadRecentFiles(channel?.id));
    }

}
