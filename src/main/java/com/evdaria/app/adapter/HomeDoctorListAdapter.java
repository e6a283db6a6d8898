/*
 * Fills each item_home_doctor row from an ExpertOnLineListBean.DataBean: portrait, expert and unit
 * names, a day label chosen from dateType, a time range and a price line. Row taps are passed to
 * an optional OnItemClickListener as the adapter position. getDateText turns the numeric day into
 * its label, and unknown values leave the label blank.
 */
package com.evdaria.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syralio.oceans.adapters.SuperRvAdapter;
import com.syralio.oceans.adapters.XViewHolder;
import com.syralio.oceans.image.ImageLoadUtil;
import com.evdaria.app.R;
import com.evdaria.app.entity.ExpertOnLineListBean;

/**
 * 首页在线专家列表（今天、明天、后天三天的专家排在一个横向列表里）
 */
public class HomeDoctorListAdapter extends SuperRvAdapter<ExpertOnLineListBean.DataBean> {

    private OnItemClickListener mOnItemClickListener;

    public HomeDoctorListAdapter(Context context) {
        super();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, R.layout.item_home_doctor);
    }

    @Override
    public void onBindView(XViewHolder holder, int position) {
        ExpertOnLineListBean.DataBean bean = getDatatItem(position);
        ImageLoadUtil.loadRoundImage(bean.getPortrait_url(), holder.getImageView(R.id.iv_headview), R.mipmap.touxiang_weidenglu);
        holder.setText(R.id.tv_expert_name, bean.getExpert_name());
        holder.setText(R.id.tv_unit_name, bean.getUnit_name());
        holder.setText(R.id.tv_date, getDateText(bean.getDateType()));
        // Plain concatenation joins start and end, e.g. 09:00 and 10:00 give 09:00-10:00; a null
        // side shows as the text null.
        holder.setText(R.id.tv_time, bean.getStarttime() + "-" + bean.getEndtime());
        // Example: price 50 and minutes 30 give 50元/每30分钟.
        holder.setText(R.id.tv_price, bean.getPrice() + "元/每" + bean.getMinutes() + "分钟");
        // The listener field is read at click time, so a listener set after binding still receives
        // taps; the position is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // If rows shift without a rebind, this captured position can differ from the row's
                // current place in the data.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * dateType：0 今天，1 明天，2 后天
     */
    private String getDateText(int dateType) {
        // Any dateType other than 0, 1 or 2 falls through to an empty label, not an error.
        switch (dateType) {
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            default:
                return "";
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
