/*
 * Lists subject names in a RecyclerView through EasyAdapter, which calls whenCreateViewHolder and
 * whenBindViewHolder in place of the usual create and bind methods. The adapter keeps its own list
 * reference. setData swaps that list and calls notifyDataSetChanged so every row rebinds, and
 * getItemCount treats a null or empty list as zero rows.
 */
package com.pelmelia.edu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.forward.androids.views.EasyAdapter;
import cn.forward.androids.views.STextView;

import com.pelmelia.edu.R;
import com.pelmelia.edu.model.SubjectSortBean;

import java.util.List;

public class SubjectApt extends EasyAdapter<SubjectApt.MyViewHolder> {
    Context context;
    List<SubjectSortBean> mData;

    public SubjectApt(Context context, List<SubjectSortBean> data) {
        super(context);
        this.context = context;
        this.mData = data;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private STextView textView;

        MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_subject_name);
        }
    }

    @Override
    public MyViewHolder whenCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent and is not attached here; RecyclerView adds it to the
        // list itself later.
        View view = View.inflate(context, R.layout.item_subject_type, null);
        return new MyViewHolder(view);
    }

    @Override
    public void whenBindViewHolder(MyViewHolder holder, final int position) {
        // Stores the adapter position on the text view as its tag, so code holding only the view
        // can recover which row it shows.
        holder.textView.setTag(position);
        holder.textView.setText(mData.get(position).getSubjectName());
    }

    @Override
    public int getItemCount() {
        return (mData == null || mData.isEmpty()) ? 0 : mData.size();
    }

    public List<SubjectSortBean> getData() {
        return mData;
    }

    public void setData(List<SubjectSortBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }
}
