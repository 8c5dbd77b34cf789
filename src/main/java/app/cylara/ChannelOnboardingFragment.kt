/*
 * Greets the user in a channel that has no messages. The channel passed to newInstance comes back
 * in onViewCreated, which writes a welcome line from its name and content and fills a list of
 * three icon-and-label rows.
 */
package app.cylara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.adapters.DrawableLabelAdapter
import app.binding.ChannelOnboardingBinding
import com.sudarshanclasses.courses.R
import models.ChannelModel

/** The welcome of an empty channel: what the channel is for and what can be done in it. */
class ChannelOnboardingFragment : androidx.fragment.app.Fragment() {
    lateinit var binding: ChannelOnboardingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_channels_onboarding, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing channel leaves both parts blank, giving "Welcome to #! ".
        val channel = arguments?.getParcelable<ChannelModel>("CHANNEL")
        binding.emptyText.text = "Welcome to #${channel?.name ?: ""}! ${channel?.content ?: ""}"
        // Keyed by drawable id and kept in insertion order, so rows appear as added; reusing an
        // icon would replace the earlier label.
        val labels = LinkedHashMap<Int, String>()
        labels[R.drawable.ic_n_play] = "Say hello to everyone"
        labels[R.drawable.ic_file] = "Share notes and files"
        labels[R.drawable.ic_n_pause] = "Ask your doubts"
        // The host activity must be an AppCompatActivity, or the cast throws.
        binding.listView.adapter = DrawableLabelAdapter(requireActivity() as AppCompatActivity, labels)
    }

    companion object {
        fun newInstance(channel: ChannelModel): ChannelOnboardingFragment {
            val fragment = ChannelOnboardingFragment()
            fragment.arguments = Bundle().apply { putParcelable("CHANNEL", channel) }
            return fragment
        }
    }
}
