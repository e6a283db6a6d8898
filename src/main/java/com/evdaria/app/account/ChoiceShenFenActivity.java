/*
 * Lets the user pick ordinary user or expert and saves that choice as user type 0 or 1 through
 * AccountHepler. It then opens MainActivity for 0 or ExpertLoginActivity for 1 and closes itself.
 */
package com.evdaria.app.account;

import android.widget.RadioGroup;

import com.evdaria.app.MainActivity;
import com.evdaria.app.R;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityChoiceShenFenBinding;

public class ChoiceShenFenActivity extends BaseBindingsActivity<ActivityChoiceShenFenBinding> {

    /**
     * Starts at 0, so pressing the confirm button without touching the group counts as an ordinary
     * user.
     */
    private int userType = 0;

    @Override
    public void initView() {
        mDataBing.rbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_user) {//普通用户
                    userType = 0;
                } else {//专家
                    // Any checked id other than rb_user maps to expert, including -1 when the
                    // group is cleared.
                    userType = 1;
                }
            }
        });
        mDataBing.tvSure.setOnClickListener(v -> {
            if (userType == 0) {
                AccountHepler.getInstance().saveUserType(ChoiceShenFenActivity.this, 0);
                goActivity(MainActivity.class);
            } else {
                AccountHepler.getInstance().saveUserType(ChoiceShenFenActivity.this, 1);
                goActivity(ExpertLoginActivity.class);
            }
            // Finishing removes the chooser from the back stack.
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_shen_fen;
    }
}
