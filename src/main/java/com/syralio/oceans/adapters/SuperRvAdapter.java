/*
 * Supplies a RecyclerView with a list of items plus optional header views at the top and footer
 * views at the bottom, and tracks a selected flag per index. All header views share one vertical
 * LinearLayout item at adapter position 0, and all footer views share one at the last position.
 * Every position lookup goes through hasHeader and hasFooter to map adapter positions to data
 * indices. Subclasses supply createDataViewHolder and onBindView for data rows, and most mutators
 * end with notifyDataSetChanged.
 */
package com.syralio.oceans.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用前提：1.数据为基本数据类型或pojo
 * 2.布局layout得绑定ViewHolder
 * 用法：
 * 1.创建Adapter
 * 2.绑定布局数据如需要设置点击则请设置selected
 * 3.绑定ViewHolder
 *
 * @param <T>
 */
public abstract class SuperRvAdapter<T> extends RecyclerView.Adapter<XViewHolder> {
    /**
     * These are the values getItemViewType returns for the header and footer items;
     * onCreateViewHolder routes any other type to createDataViewHolder.
     */
    public static final int HEADER_TYPE = 9999, FOOTER_TYPE = 9998, DATA_TYPE = 0;
    /**
     * 数据集合
     */
    protected List<T> dataList;
    private List<View> headerViewList;
    private List<View> footerViewList;
    /**
     * Keys are the integers passed to the selection methods; selectAll fills them with data
     * indices 0 to size-1, not adapter positions.
     */
    protected SparseBooleanArray mSelectedArray = new SparseBooleanArray();

    public SuperRvAdapter(List<T> list) {
        // A null list becomes a new empty one; otherwise the passed list itself is kept, so later
        // add and remove calls change the caller's list too.
        this.dataList = list == null ? new ArrayList<T>() : list;

    }


    public boolean isPoiSelected(int position) {
        // Positions never stored read as unselected.
        return mSelectedArray.get(position, false);
    }

    /**
     * 设置此位置是否选中
     *
     * @param position
     * @param selected
     */
    public void setItemSelected(int position, boolean selected) {
        // This does not refresh the view; call a notify method afterwards to redraw.
        mSelectedArray.put(position, selected);
    }

    /**
     * 单选，会先清空之前的选择
     *
     * @param position
     */
    public void setSingleSelected(int position) {
        // Clearing first leaves exactly one true entry; this does not notify either.
        mSelectedArray.clear();
        mSelectedArray.put(position, true);
    }

    /**
     * 获得被选中的个数
     *
     * @return
     */
    public int getSelectedCount() {
        int selectedCount = 0;
        for (int index = 0; index < mSelectedArray.size(); index++) {
            int key = mSelectedArray.keyAt(index);
            // An entry stored as false, as by setItemSelected(i, false), stays a key but is not
            // counted, so keys {0:true, 2:false, 5:true} give 2.
            boolean isSelected = mSelectedArray.get(key, false);
            if (isSelected) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    /**
     * 全选
     */
    public void selectAll(boolean select) {
        for (int i = 0; i < dataList.size(); i++) {

            // With select false, entries are written as false rather than removed.
            mSelectedArray.put(i, select);
        }
        notifyDataSetChanged();
    }

    public SuperRvAdapter() {
        this(null);
    }

    public void addHeaderView(View view, int index) {
        if (headerViewList == null) {
            headerViewList = new ArrayList<>();
        }
        if (view != null) {
            // index is a position in the header list and sets the top-to-bottom order inside the
            // shared header item; the list is created even when view is null.
            headerViewList.add(index, view);
            notifyDataSetChanged();
        }
    }

    public void addAll(List<T> datas) {
        dataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 指定位置插入
     *
     * @param datas
     * @param index
     */
    public void addAll(List<T> datas, int index) {
        dataList.addAll(index, datas);
        notifyDataSetChanged();
    }

    public void add(T data) {
        dataList.add(data);
        notifyDataSetChanged();
    }

    public void setdata(List<T> datas) {
        // The list reference itself is replaced, not copied.
        this.dataList = datas;
        notifyDataSetChanged();
    }


    public void removeHeader(int position) {
        // Positions past the end of the header list are ignored.
        if (headerViewList != null && position < headerViewList.size()) {
            headerViewList.remove(position);
            notifyDataSetChanged();
        }

    }

    public void removeAllHeader() {
        // Null is enough, since hasHeader treats null and empty alike.
        headerViewList = null;
        notifyDataSetChanged();
    }

    public void removeAllFooter() {
        footerViewList = null;
        notifyDataSetChanged();
    }

    public void replactAll(List<T> datas) {
        dataList.clear();
        dataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        dataList.remove(position);
        notifyDataSetChanged();

    }

    public void clear() {
        dataList.clear();
        mSelectedArray.clear();

        notifyDataSetChanged();
    }

    public void selectClear() {
        mSelectedArray.clear();
        notifyDataSetChanged();
    }

    /**
     * 清空选择样式
     */
    public void selectClearNoNotify() {
        mSelectedArray.clear();
    }

    /**
     * 所有footer放在同一个item中
     *
     * @param view
     * @param index
     */
    public void addFooterView(View view, int index) {
        if (footerViewList == null) {
            footerViewList = new ArrayList<>();
        }
        // All footers share one item, so index orders them inside that item.
        footerViewList.add(index, view);
        notifyDataSetChanged();
    }


    @Override
    public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == SuperRvAdapter.HEADER_TYPE) {
            LinearLayout linearLayout = new LinearLayout(parent.getContext());
            // The alpha byte of this ARGB value is 00, so the container background is transparent.
            linearLayout.setBackgroundColor(0x004CAF65);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams
                    .WRAP_CONTENT);
            linearLayout.setLayoutParams(lp);
            linearLayout.setPadding(0, 0, 0, 0);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < headerViewList.size(); i++) {
                View view = headerViewList.get(i);
                // A View can have only one parent, and addView throws if it still has one; header
                // views may still sit in a container built for an earlier holder, so they are
                // detached first.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Reusing lp makes each header fill the width and wrap its height.
                linearLayout.addView(view, lp);


            }
            return new XViewHolder(linearLayout);


        } else if (viewType == SuperRvAdapter.FOOTER_TYPE) {
            LinearLayout linearLayout = new LinearLayout(parent.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams
                    .WRAP_CONTENT);
            linearLayout.setLayoutParams(lp);

            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Footers go through the same detach-then-add step as headers.
            for (int i = 0; i < footerViewList.size(); i++) {
                View view = footerViewList.get(i);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                linearLayout.addView(view, lp);


            }
            return new XViewHolder(linearLayout);
        }
        return createDataViewHolder(parent, viewType);
    }


    public abstract XViewHolder createDataViewHolder(ViewGroup parent, int viewType);


    @Override
    public void onBindViewHolder(XViewHolder holder, int position) {
        // Header and footer holders are filled once in onCreateViewHolder and are skipped here.
        int viewType = getItemViewType(position);
        if (viewType != SuperRvAdapter.FOOTER_TYPE && viewType != SuperRvAdapter
                .HEADER_TYPE) {
            // The header item shifts data down by one: with a header, 3 items and a footer,
            // adapter positions 1 to 3 reach onBindView as 0 to 2.
            onBindView(holder, hasHeader() ? (position - 1) : position);
        }

    }

    public abstract void onBindView(XViewHolder holder, int position);


    /**
     * 根据布局id创建ViewHolder
     *
     * @param parent
     * @param layResId
     * @return
     */
    protected XViewHolder getViewHolder(ViewGroup parent, int layResId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view; RecyclerView adds it itself.
        View view = inflater.inflate(layResId, parent, false);
        return new XViewHolder(view);
    }

    /**
     * header和footer各占一个item
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Headers and footers add at most one item each, whatever their count: 3 data items with 2
        // headers and 1 footer give 5.
        int size = dataList.size();
        if (hasHeader()) {
            size += 1;
        }
        if (hasFooter()) {
            size += 1;
        }


        return size;


    }

    public int getDataItemCount() {
        return dataList.size();
    }


    @Override
    public int getItemViewType(int position) {

        // The header check runs first, so with only headers and no data or footer, the count is 1
        // and position 0 is the header.
        if (isHeaderPoi(position)) {
            return HEADER_TYPE;
        } else if (isFooterPoi(position)) {
            return FOOTER_TYPE;
        }


        return DATA_TYPE;
    }

    /**
     * position is a data index, so callers holding an adapter position must subtract one when a
     * header is present.
     */
    public T getDatatItem(int position) {
        return dataList.get(position);
    }

    public boolean hasFooter() {
        return footerViewList != null && footerViewList.size() > 0;
    }

    public boolean hasHeader() {
        return headerViewList != null && headerViewList.size() > 0;
    }

    public boolean isHeaderPoi(int position) {
        return (hasHeader() && position == 0);
    }

    public boolean isFooterPoi(int position) {
        // With a footer present the last adapter position is the footer item, such as position 4
        // when the count is 5.
        int count = getItemCount();
        return (hasFooter() && position == (count - 1));
    }


}
