/*
 * Reacts to the ViewPager settling on a page by asking the fragment to select the matching tab,
 * but skips the call when the tab image for page 0 or 1 already shows as selected. Scroll progress
 * and scroll state changes are ignored.
 */
package adapters;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.jallavan.junkfiles.mireria.junk.dradavo.home.MainFragment;

import databinding.MainFragmentBinding;

public final class PageSelectListener implements ViewPager.OnPageChangeListener {

    public final MainFragmentBinding tabViews;
    public final MainFragment fragment;

    public PageSelectListener(MainFragmentBinding tabViews, MainFragment fragment) {
        this.tabViews = tabViews;
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Nothing to do when the tab for this page is already selected
        if (((ImageView) tabViews.firstTab).isSelected() && position == 0
                || ((ImageView) tabViews.secondTab).isSelected() && position == 1) {
            return;
        }

        // Any position other than 0 or 1 always reaches selectTab.
        fragment.selectTab(position);
    }
}
