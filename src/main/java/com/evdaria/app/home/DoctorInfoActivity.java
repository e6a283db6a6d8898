/*
 * Shows one expert's profile, bookable online time slots and video clips, all keyed by the expert
 * id passed in the launching intent. initView builds two list adapters, attaches observers to the
 * view model's three results, then sends three requests with the current account token. Each
 * observer fills the header views or replaces one adapter's contents when its result arrives.
 * Tapping a slot's booking view checks login, remaining quota and order state before opening the
 * payment page, and tapping a clip opens the clip player with its URL.
 */
package com.evdaria.app.home;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syralio.oceans.adapters.SuperRvAdapter;
import com.syralio.oceans.adapters.XViewHolder;
import com.syralio.oceans.image.ImageLoadUtil;
import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.account.LoginActivity;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityDoctorInfoBinding;
import com.evdaria.app.entity.ExpertOnLineTimeListEntity;
import com.evdaria.app.entity.ExpertVideoClipsEntity;
import com.evdaria.app.home.video.VideoClipActivity;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.utils.JavaScriptInterfaces;
import com.evdaria.app.viewmodel.ExpertInfoViewModel;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DoctorInfoActivity extends BaseBindingsActivity<ActivityDoctorInfoBinding> {

    /**
     * Bound to recyclerView; its rows are online time slots, replaced wholesale by each slot-list
     * result.
     */
    private TimeAdapter mTimeAdapter;
    private VideoAdapter mVideoAdapter;
    private ExpertInfoViewModel mExpertInfoViewModel;
    /**
     * Read from the "ExpertId" extra; null when the extra is absent, and then passed as is to the
     * three requests and to the payment page.
     */
    private String expertId;
    private JavaScriptInterfaces.JavaScriptInterface javascriptInterface;

    @Override
    public void initView() {
        mExpertInfoViewModel = new ExpertInfoViewModel();
        expertId = getIntent().getStringExtra("ExpertId");
        // Adapters must exist before the observers are attached, because the list observers call
        // replactAll on them as soon as a result is delivered.
        initAdaper();
        initObData();
        // Each request reads the token again from AccountHepler; the three results arrive
        // independently, so header, slot list and clip list can fill in any order.
        mExpertInfoViewModel.getExpertInfo(AccountHepler.getInstance().getToken(this), expertId);
        mExpertInfoViewModel.getExpertOnLineTimeList(AccountHepler.getInstance().getToken(this), expertId);
        mExpertInfoViewModel.getExpertVideoClips(AccountHepler.getInstance().getToken(this), expertId);
    }

    /**
     * Parses the HTML with Jsoup, sets width="100%" and height="auto" on every img element, and
     * returns the serialized document, which Jsoup wraps in html, head and body tags; for example
     * <img src=a> comes back as a full document containing <img src="a" width="100%"
     * height="auto">. Input with no img tags is only re-serialized.
     */
    public static String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    private void initObData() {
        mExpertInfoViewModel.getExpertInfoBean().observe(this, bean -> {
            // A null bean leaves the name, hospital, introduction and portrait views as they were.
            if (bean != null) {
                mDataBing.tvExpertName.setText(bean.getData().getExpert_name());
                mDataBing.tvHospitalName.setText(bean.getData().getUnit_name());
                mDataBing.tvJianjie.setText(bean.getData().getIntroduction());
                ImageLoadUtil.loadRoundImage(bean.getData().getPortrait_url(), mDataBing.ivHeadview, R.mipmap.touxiang_weidenglu);

            }
        });
        mExpertInfoViewModel.getExpertOnLineTimeListBean().observe(this, new Observer<BaseBean<List<ExpertOnLineTimeListEntity>>>() {
            @Override
            public void onChanged(@Nullable BaseBean<List<ExpertOnLineTimeListEntity>> listBaseBean) {
                if (listBaseBean != null) {
                    // Replaces the whole slot list, so a later result never appends to an earlier
                    // one.
                    mTimeAdapter.replactAll(listBaseBean.getData());
                }
            }
        });
        mExpertInfoViewModel.getExpertVideoClipsBean().observe(this, new Observer<BaseBean<List<ExpertVideoClipsEntity>>>() {
            @Override
            public void onChanged(@Nullable BaseBean<List<ExpertVideoClipsEntity>> listBaseBean) {
                if (listBaseBean != null) {
                    mVideoAdapter.replactAll(listBaseBean.getData());
                }
            }
        });

    }

    private void initAdaper() {
        mDataBing.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTimeAdapter = new TimeAdapter();
        mDataBing.recyclerView.setAdapter(mTimeAdapter);
        mDataBing.recyclerVideo.setLayoutManager(new LinearLayoutManager(this));
        mVideoAdapter = new VideoAdapter();
        mDataBing.recyclerVideo.setAdapter(mVideoAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_info;
    }

    private class TimeAdapter extends SuperRvAdapter<ExpertOnLineTimeListEntity> {
        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_doctor_time_list);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            ExpertOnLineTimeListEntity entity = getDatatItem(position);
            TextView tv_date = holder.getTextView(R.id.tv_date);
            TextView tv_time = holder.getTextView(R.id.tv_time);
            TextView tv_price = holder.getTextView(R.id.tv_price);
            TextView tv_people_num = holder.getTextView(R.id.tv_people_num);
            TextView tv_yuyue = holder.getTextView(R.id.tv_yuyue);
            tv_date.setText(entity.getPersonaldate());
            // Joins start and end, so 09:00 and 10:00 give "09:00-10:00"; the next line, for price
            // 50 and 30 minutes, gives "50元/每30分钟".
            tv_time.setText(entity.getStarttime() + "-" + entity.getEndtime());
            tv_price.setText(entity.getPrice() + "元/每" + entity.getMinutes() + "分钟");
            tv_people_num.setText(entity.getQuota() + "个名额");
            // Checks run in order: no login opens LoginActivity; a quota of 0 shows the full-slots
            // toast; an order state of "N" shows the time-passed toast; only when all pass does
            // the payment page open.
            tv_yuyue.setOnClickListener(view -> {
                if (!AccountHepler.getInstance().isLogin(DoctorInfoActivity.this)) {
                    goActivity(LoginActivity.class);
                } else {
                    if (entity.getQuota() == 0) {
                        toast("对不起，专家的连线名额已满");
                    } else {
                        if (entity.getOrderState().equals("N")) {
                            toast("对不起，专家的上线时间已过");
                        } else {
                            Intent intent = new Intent(DoctorInfoActivity.this, PayOrderActivity.class);
                            // PayOrderActivity reads these keys back and takes weekday with
                            // getIntExtra, so the value must arrive as an int or the default 0 is
                            // read.
                            intent.putExtra("expert_id", expertId);
                            intent.putExtra("weekday", entity.getWeekday());
                            startActivity(intent);
                        }
                    }
                }

            });
        }
    }

    private class VideoAdapter extends SuperRvAdapter<ExpertVideoClipsEntity> {
        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_expert_video_clips);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            ExpertVideoClipsEntity entity = getDatatItem(position);
            holder.getTextView(R.id.tv_date).setText(entity.getVideodate());
            holder.getTextView(R.id.tv_content).setText(entity.getVideo_content());
            ImageLoadUtil.loadImage(holder.getImageView(R.id.iv_pic), entity.getPortrait_url());
            // The clip's video URL goes to VideoClipActivity under the "path" key.
            holder.itemView.setOnClickListener(view -> {
                startActivity(new Intent(DoctorInfoActivity.this, VideoClipActivity.class)
                        .putExtra("path", entity.getVideo_url()));
            });
        }

    }
}
