/*
 * Feeds a ViewPager with image pages, one per SliderModel. Each page inflates pager_row, loads the
 * model's imageUrl through Glide with the given placeholder and error drawables, and adds itself
 * to the container. The page view itself is the key that isViewFromObject compares against and
 * that destroyItem removes.
 */
package com.galvato.plus.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.galvato.plus.R
import com.galvato.plus.ui.activities.album.SliderModel

class SliderViewPagerAdapter(
    context: Context?,
    private val imageList: List<SliderModel>,
    private val errorImage: Int,
    private val placeholder: Int
) : PagerAdapter() {
    /**
     * The !! throws at construction if context is null.
     */
    private val layoutInflater: LayoutInflater? =
        context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view: View = layoutInflater!!.inflate(R.layout.pager_row, container, false)
        val imageView: ImageView = view.findViewById(R.id.image_view)
        // The !! throws if imageUrl is null, before the second request can run.
        Glide.with(imageView).load(imageList[position].imageUrl!!).into(imageView)
        // This request targets the same ImageView, so Glide replaces the previous one, and this
        // one supplies the placeholder and error drawables.
        Glide.with(imageView).load(imageList[position].imageUrl).placeholder(placeholder).error(errorImage).into(imageView);
        // The returned view is the object ViewPager later hands to isViewFromObject and
        // destroyItem.
        container.addView(view)
        return view
    }

    override fun getCount(): Int {
        return imageList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // View does not override equals, so this is an identity check against the returned page.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast expects pager_row's root to be a ConstraintLayout, and it throws
        // ClassCastException otherwise.
        container.removeView(`object` as ConstraintLayout)
    }
}
