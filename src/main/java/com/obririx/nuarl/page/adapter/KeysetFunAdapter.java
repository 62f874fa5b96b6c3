/*
 * Shows CustomFunctionItem names in a RecyclerView and lets the user pick one of them. The host
 * passes the list in through notifyDataSetChanged(List), and each bound row shows the check image
 * only when its item's selected flag is set. A tap clears every item's flag, sets the tapped one,
 * redraws all rows and then reports the position to the listener inherited from BaseAdapter, if
 * one is set. The selection flags are changed on the caller's own item objects.
 */
package com.obririx.nuarl.page.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obririx.nuarl.R;
import com.obririx.nuarl.bean.CustomFunctionItem;
import com.obririx.nuarl.page.activity.base.BaseAdapter;

import java.util.List;

public class KeysetFunAdapter extends BaseAdapter<KeysetFunAdapter.ViewHolder> {

    private Activity mContext;
    private List<CustomFunctionItem> mDataList;

    public KeysetFunAdapter(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void notifyDataSetChanged(List dataList) {
        // The list reference is stored as given, not copied, so selection changes made on click
        // show in the caller's list. It must be set before rows bind, because onBindViewHolder
        // reads it with no null check, while getItemCount reports 0 for a null list.
        this.mDataList = dataList;
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_keyset_fun, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mContext, mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an item that moves to another index gets a new id.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View view_content;
        private TextView tv_child_title;
        private ImageView iv_selected;

        public ViewHolder(View itemView) {
            super(itemView);
            view_content = itemView.findViewById(R.id.view_content);
            iv_selected = itemView.findViewById(R.id.iv_selected);
            tv_child_title = itemView.findViewById(R.id.tv_child_title);
        }

        public void setData(Activity context, CustomFunctionItem custom_fun_item, int position) {
            tv_child_title.setText(custom_fun_item.getName());
            if (custom_fun_item.isSelected()) {
                iv_selected.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the image's space reserved, so the row layout
                // does not shift when the selection changes.
                iv_selected.setVisibility(View.INVISIBLE);
            }
            view_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // single selection: clear all, then mark the clicked item
                    for (CustomFunctionItem custom_function_item : mDataList) {
                        custom_function_item.setSelected(false);
                    }
                    // position is the index captured when this row was bound. The full
                    // notifyDataSetChanged rebinds every row, so afterwards only the tapped row
                    // shows its check image.
                    mDataList.get(position).setSelected(true);
                    notifyDataSetChanged();

                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
        }
    }


}
