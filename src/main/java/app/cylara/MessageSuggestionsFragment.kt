/*
 * Bottom sheet that lists message suggestions passed in as a string list. newInstance stores the
 * list in the arguments, onCreateView inflates the layout, and onViewCreated builds a
 * MessageSuggestionsAdapter wired to the activity, the parent MessageFragment and this sheet.
 */
package app.cylara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.sudarshanclasses.courses.R
import app.adapters.MessageSuggestionsAdapter
import app.binding.SuggestionsBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MessageSuggestionsFragment : BottomSheetDialogFragment() {

    lateinit var binding: SuggestionsBinding

    companion object {

        fun newInstance(suggestions: ArrayList<String>?): MessageSuggestionsFragment {

            val fragment = MessageSuggestionsFragment()

            val args = Bundle()
            args.putStringArrayList("MESSAGE_SUGGESTIONS", suggestions)
            fragment.arguments = args

            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_message_suggestions, container, false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val suggestions = arguments?.getStringArrayList("MESSAGE_SUGGESTIONS")

        // With a null or empty list no adapter is set, so the list stays empty and the parent is
        // never cast.
        if(!suggestions.isNullOrEmpty()) {

            val activity = requireActivity() as AppCompatActivity

            // Throws ClassCastException unless this sheet was shown as a child of MessageFragment.
            val messageFragment = parentFragment as MessageFragment

            val adapter = MessageSuggestionsAdapter(activity, messageFragment, this, suggestions)

            binding.suggestionsList.adapter = adapter
        }
    }
}
