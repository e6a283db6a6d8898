/*
 * Holds one RecyclerView row and caches its child views by id, so repeated binds of a recycled row
 * skip findViewById; the typed getters and setters all go through getView.
 */
package com.syralio.oceans.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class XViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;
    private int layoutId;
    public XViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }
    /**
     * 通过viewId获取控件
     * @param viewId
     * @return
     */
    public <T extends View> T getView(int viewId)
    {
        // The first request searches itemView and stores the result; later requests for the same
        // id return the stored view.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a wrong target type fails with ClassCastException only at the
        // caller's assignment.
        return (T) view;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }


    public void setText(int viewId,CharSequence text){
        TextView tv=getTextView(viewId);
        tv.setText(text);
    }
    public ImageView getImageView(int id) {
        return getView(id);
    }
    public Button getButton(int id){return getView(id);}
    public EditText getEditText(int id) {
        return getView(id);
    }
    public CheckBox getCheckBox(int id){return getView(id);}

    /**
     * 实际点击事件不要传itemView
     * @param viewId
     * @param listener
     */
    public void setOnclickListener(int viewId,View.OnClickListener listener){
         // The listener is attached to the child found by id, so it fires only for that child.
         getView(viewId).setOnClickListener(listener);
    }
}
