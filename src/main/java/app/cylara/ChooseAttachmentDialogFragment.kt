/*
 * Lets the user pick what to attach, from a bottom sheet that must be a child of MessageFragment.
 * On open it reads up to thirty recent image paths into a three-column grid. Done hands each
 * selected path to the parent's addAndUploadAttachment and closes the sheet, while the document
 * and audio rows call the parent's chooserCallback with false and true.
 */
package app.cylara

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ChooseAttachmentAdapter
import app.binding.DialogChooseAttachmentBinding
import callbacks.CallbackResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sudarshanclasses.courses.R
import models.Attachment

/**
 * The attachment chooser of the chat screen (its parent): the device's recent images to pick (up to
 * five, sent with Done), and the document and audio pickers.
 */
class ChooseAttachmentDialogFragment : BottomSheetDialogFragment() {
    lateinit var binding: DialogChooseAttachmentBinding
    private var adapter: ChooseAttachmentAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_choose_attachment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the sheet is shown by anything other than a MessageFragment.
        val messageFragment = parentFragment as MessageFragment
        adapter = ChooseAttachmentAdapter(requireActivity() as AppCompatActivity, recentImages(), this)
        view.findViewById<RecyclerView>(R.id.rv_recent_media)!!.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@ChooseAttachmentDialogFragment.adapter
        }
        binding.btnDone.visibility = View.GONE
        binding.btnDone.setOnClickListener {
            // Only items flagged selected are sent, in grid order; with none selected the sheet
            // just closes.
            adapter?.items?.filter { it.isSelected }?.forEach { messageFragment.addAndUploadAttachment(it.filePath) }
            dismiss()
        }
        view.findViewById<View>(R.id.txt_choose_document)!!.setOnClickListener { messageFragment.chooserCallback(false).invoke(CallbackResult()) }
        view.findViewById<View>(R.id.txt_choose_audio)!!.setOnClickListener { messageFragment.chooserCallback(true).invoke(CallbackResult()) }
    }

    /** The newest images on the device (MediaStore), newest first. */
    private fun recentImages(): ArrayList<Attachment> {
        val images = ArrayList<Attachment>()
        // Without read permission the query throws SecurityException; it is caught so the grid
        // comes up empty instead.
        val cursor: Cursor? = try {
            requireContext().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA), null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )
        } catch (e: SecurityException) {
            null
        }
        cursor?.use {
            // Rows come newest first by DATE_ADDED, and column 0 is the file path, the only
            // projected column. The loop stops at 30 images, and use closes the cursor.
            while (it.moveToNext() && images.size < 30) images.add(Attachment(it.getString(0)))
        }
        return images
    }

    companion object {
        fun newInstance() = ChooseAttachmentDialogFragment()
    }
}
