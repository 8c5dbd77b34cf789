/*
 * A bottom sheet that asks for a reason and sends either a message report or a user report through
 * the activity's ChannelsViewModel. On open it requests the reason list for that kind of report,
 * then fills a single-choice list from the state's ugcReasons. Submitting sends the chosen reason;
 * the same ugcReasons field later carries the ReportResponse, on which the sheet thanks the user
 * and closes. newInstance packs the entity, channel, message and flags into the arguments that
 * onViewCreated reads.
 */
package com.community.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReportBinding
import channels.ChannelsEvent
import channels.ChannelsViewModel
import channels.ReportReason
import channels.ReportResponse
import channels.UgcReasonsState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sudarshanclasses.courses.R
import models.ChannelModel
import models.EntityActivityStatus
import models.MessageModel

/**
 * Report a message, or report (block) its author: the reasons come from the server; the chosen
 * one is sent with the report.
 */
class ReportBlockBottomSheetFragment : BottomSheetDialogFragment() {
    lateinit var binding: ReportBinding
    /**
     * Scoped to the activity, so the sheet shares its state with the chat screen that opened it.
     */
    private val viewModel: ChannelsViewModel by activityViewModels()
    private val reasons = ArrayList<ReportReason>()
    /**
     * -1 means no reason has been picked yet.
     */
    private var chosen = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_and_block, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val isReport = args.getBoolean("IS_REPORT")
        val entity = args.getParcelable<EntityActivityStatus>("ENTITY")
        val channel = args.getParcelable<ChannelModel>("CHANNEL")
        val message = args.getParcelable<MessageModel>("MESSAGE")
        // isReport selects a message report; otherwise the report is about the message's author,
        // named when known.
        binding.titleText.text = if (isReport) "Report message" else "Report ${message?.createdBy?.displayName ?: "user"}"
        binding.descriptionText.text = "Why are you reporting this?"
        binding.reportBlocksList.adapter = ReasonsAdapter()
        binding.submitButton.setOnClickListener {
            // Nothing is sent until a reason is picked, since getOrNull(-1) is null.
            val reason = reasons.getOrNull(chosen) ?: return@setOnClickListener
            binding.progressBar.visibility = View.VISIBLE
            // Missing ids are sent as empty strings.
            viewModel.handleViewEvent(
                if (isReport) ChannelsEvent.ReportMessage(entity?.id ?: "", channel?.uuid ?: "", message?.uuid ?: "", reason)
                else ChannelsEvent.ReportUser(entity?.id ?: "", message?.createdBy?.id ?: "", reason)
            )
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (val ugc = state.ugcReasons) {
                is UgcReasonsState.Success -> when (val data = ugc.data) {
                    is ReportResponse -> {
                        binding.progressBar.visibility = View.GONE
                        Toast.makeText(requireContext(), "Thanks, we received your report", Toast.LENGTH_SHORT).show()
                        dismiss()
                    }
                    is List<*> -> {
                        binding.progressBar.visibility = View.GONE
                        reasons.clear()
                        reasons.addAll(data.filterIsInstance<ReportReason>())
                        binding.reportBlocksList.adapter?.notifyDataSetChanged()
                    }
                }
                is UgcReasonsState.Error -> binding.progressBar.visibility = View.GONE
                else -> {}
            }
        }
        binding.progressBar.visibility = View.VISIBLE
        // Requests the reasons only after the observer is attached; "message" or "user" picks the
        // list.
        viewModel.handleViewEvent(ChannelsEvent.GetUgcReasons(if (isReport) "message" else "user"))
    }

    private inner class ReasonsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)
        ) {}

        override fun getItemCount() = reasons.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as CheckedTextView
            row.text = reasons[position].reason
            row.isChecked = position == chosen
            row.setOnClickListener {
                // The position is read at click time so it stays correct if rows move, and
                // rebinding every row unchecks the previous choice.
                chosen = holder.bindingAdapterPosition
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        fun newInstance(entity: EntityActivityStatus?, channel: ChannelModel?, message: MessageModel?, isReport: Boolean, isBlock: Boolean) =
            ReportBlockBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ENTITY", entity)
                    putParcelable("CHANNEL", channel)
                    putParcelable("MESSAGE", message)
                    putBoolean("IS_REPORT", isReport)
                    putBoolean("IS_BLOCK", isBlock)
                }
            }
    }
}
