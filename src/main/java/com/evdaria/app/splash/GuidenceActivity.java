/*
 * Shows a first-run guide as a full-screen ViewPager of three images with a row of dot indicators.
 * Selecting a page moves the selected dot and shows the experience button only on the last page.
 * Tapping skip or that button opens the identity choice screen and finishes this activity.
 */
package com.evdaria.app.splash;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdaria.app.R;
import com.evdaria.app.account.ChoiceShenFenActivity;
import com.evdaria.app.databinding.ActivityGuidenceBinding;

public class GuidenceActivity extends AppCompatActivity {

    private ActivityGuidenceBinding binding;
    /**
     * Drives both the page count and the number of indicator dots, so the two always match.
     */
    private int[] res;
    private LayoutInflater inflater;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the window is full-screen from the first frame.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guidence);
        binding.setViewModel(this);
        initialize();
    }

    private void initialize() {
        /**
         * 引导页图片资源
         * */
        res = new int[]{R.mipmap.startone, R.mipmap.starttwo, R.mipmap.startthree};
        inflater = getLayoutInflater();
        // With the limit equal to the page count, all three pages stay instantiated once created.
        binding.viewpager.setOffscreenPageLimit(res.length);
        binding.viewpager.setAdapter(new MyPagerAdapter());

        //加载指示器
        ImageView iv;
        for (int i = 0; i < res.length; i++) {
            iv = new ImageView(this);
            // Sizes and margins are raw pixels, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.setMargins(10, 0, 10, 0);
            iv.setImageResource(R.drawable.guide_indicator_bg);
            // Preselects the first dot because onPageSelected is not called for the initial page.
            if (i == 0) iv.setSelected(true);
            binding.indicaterContainer.addView(iv, layoutParams);
        }

        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks exactly one dot as selected, the one at the new position.
                int childCount = binding.indicaterContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (i == position) {
                        binding.indicaterContainer.getChildAt(i).setSelected(true);
                    } else {
                        binding.indicaterContainer.getChildAt(i).setSelected(false);
                    }
                }
                // With three dots the last index is 2, so the experience button shows only on the
                // third page.
                if (position == childCount - 1) {
                    binding.tvExperience.setVisibility(View.VISIBLE);
                } else {
                    binding.tvExperience.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.skip.setOnClickListener(v -> onClick());

        binding.tvExperience.setOnClickListener(v -> onClick());
    }

    public void onClick() {
        //跳转到身份选择界面
        startActivity(new Intent(this, ChoiceShenFenActivity.class));
        // Finishing removes the guide from the back stack, so Back does not return to it.
        finish();
    }

    class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return res.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching and then added by hand; the returned view is the page key
            // that isViewFromObject compares by identity and destroyItem removes.
            ImageView view= (ImageView) inflater.inflate(R.layout.layout_guide_item, container,false);
            view.setImageResource(res[position]);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
