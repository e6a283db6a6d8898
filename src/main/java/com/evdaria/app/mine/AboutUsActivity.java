/*
 * Shows the about-us screen from activity_about_us and loads the splash mipmap into its picture
 * view.
 */
package com.evdaria.app.mine;

import com.syralio.oceans.image.ImageLoadUtil;
import com.evdaria.app.R;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends BaseBindingsActivity<ActivityAboutUsBinding> {
    @Override
    public void initView() {

        ImageLoadUtil.loadImage(mDataBing.ivPic, R.mipmap.splash);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
