/*
 * Updates the external preview activity on each page selection. It formats a one-based position
 * and the size of j0 into h0's text, and records the zero-based position in k0.
 */
package app.listeners;

import app.pager.PreviewPager;

import com.luck.picture.lib.PictureExternalPreviewActivity;

import tw.welvivel.miin.R;

public final class PreviewPageListener implements PreviewPager.PageChangeListener
{
    public final PictureExternalPreviewActivity activity;

    public PreviewPageListener(PictureExternalPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {}

    @Override
    public final void onPageSelected(int position)
    {
        // For example, position 0 with five items formats the string with 1 and 5.
        activity.h0.setText(activity.getString(R.string.picture_preview_image_num, Integer.valueOf(position + 1), Integer.valueOf(activity.j0.size())));
        activity.k0 = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
