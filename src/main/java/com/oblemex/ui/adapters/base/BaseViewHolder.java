package com.oblemex.ui.adapters.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Holder that inflates its own row layout and binds its ButterKnife fields before the subclass
 * constructor body runs. A tap on the row calls onClick with the item bound last (null until the
 * adapter binds one).
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private T item;

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        // Inflated against the parent without attaching, so the row gets the parent's layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseViewHolder.this.onClick(view, item);
            }
        });
    }

    /**
     * Stores the item for getItem and onClick, then lets the subclass fill the row.
     */
    public void bind(T item, int position) {
        this.item = item;
        onBind(item, position);
    }

    protected T getItem() {
        return item;
    }

    protected abstract void onBind(T item, int position);

    protected abstract void onBindHeader(T item, int position);

    protected abstract void onClick(View view, T item);
}
