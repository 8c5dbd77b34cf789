/*
 * Keeps a row of dot images in step with a ViewPager: on each page selection the first count dots
 * are reset to the unselected drawable, then the dot at the selected position gets the selected
 * drawable.
 */
package store

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.sudarshanclasses.courses.R

class DotsPageListener(
    private val count: Int,
    private val dots: Array<ImageView?>,
    private val fragment: StoreFragment
) :
    ViewPager.OnPageChangeListener {


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        for (i in 0 until count) {
            dots[i]!!.setImageDrawable(fragment.resources.getDrawable(R.drawable.nonselecteditem_dot))
        }
        dots[position]!!.setImageDrawable(fragment.resources.getDrawable(R.drawable.selecteditem_dot))
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
