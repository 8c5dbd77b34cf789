package app.adapters

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoaderItemBinding

/** The loading row at the top of the message list while an older page loads. */
class LoaderHolder(private val activity: AppCompatActivity, val binding: LoaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun show() {
        binding.root.visibility = android.view.View.VISIBLE
    }
}
