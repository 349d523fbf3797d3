/*
 * RecyclerView adapter that picks each row's binder from its own DynamicAdpTypePool. The pool
 * index of an item's class is its view type; the binder at that index creates the holder and then
 * binds the item.
 */
package com.renvenia.library.base.recyadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * 多类型列表适配器
 * Each item is shown by the binder registered for its class. The list given to setItems is kept
 * (not copied), so callers change it and then notify.
 */
public class DynamicRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final DynamicAdpTypePool typePool = new DynamicAdpTypePool();
    /**
     * Empty until setItems is called, so the adapter reports no rows.
     */
    private List<?> items = Collections.emptyList();

    public void registerAll(DynamicAdpTypePool pool) {
        typePool.registerAll(pool);
    }

    public <E> void register(Class<? extends E> clazz, ItemViewBinder<E, ?> binder) {
        typePool.register(clazz, binder);
    }

    /**
     * Does not notify the adapter. A null list makes getItemCount throw NullPointerException.
     */
    public void setItems(List<?> items) {
        this.items = items;
    }

    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose class and superclasses are all unregistered throws IllegalStateException
        // here.
        return typePool.indexOf(items.get(position).getClass());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return typePool.getBinder(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads the type from the holder, so the binder used is the one that created this holder.
        ItemViewBinder binder = typePool.getBinder(holder.getItemViewType());
        binder.onBindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
