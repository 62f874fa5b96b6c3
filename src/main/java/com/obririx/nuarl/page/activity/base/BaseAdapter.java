/*
 * Base class for RecyclerView adapters. It keeps a LayoutInflater built from the constructor's
 * context for subclasses to inflate rows, plus a public click listener. Subclasses take new data
 * through notifyDataSetChanged(List).
 */
package com.obririx.nuarl.page.activity.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * @Description 适配器基类。
 */

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LayoutInflater mInflater;
    public OnItemClickListener mListener;

    public void setmListener(OnItemClickListener mListener) { this.mListener = mListener; }

    /**
     * 创建一个范型适配器
     *
     * @param context 上下文对象
     */
    public BaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 获得布局填充器对象
     *
     * @return LayoutInflater对象
     */
    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * 进行数据设置
     *
     * @param dataList datas
     */
    public abstract void notifyDataSetChanged(List dataList);

    /**
     * Callbacks with the adapter position for a tap and a long press. A subclass must call them
     * from its own view holders.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
        void onItemLongClick(int position);
    }

}
