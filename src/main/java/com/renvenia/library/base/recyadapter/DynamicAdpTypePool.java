package com.renvenia.library.base.recyadapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表类型池: item class -> ItemViewBinder
 * A class registered again keeps its view type and takes the new binder.
 */
public class DynamicAdpTypePool {

    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();

    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            binders.set(index, binder);
        } else {
            classes.add(clazz);
            binders.add(binder);
        }
    }

    public void registerAll(DynamicAdpTypePool pool) {
        for (int i = 0; i < pool.classes.size(); i++) {
            registerRaw(pool.classes.get(i), pool.binders.get(i));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void registerRaw(Class<?> clazz, ItemViewBinder binder) {
        register((Class) clazz, binder);
    }

    /**
     * The view type of an item: the index of its class, or of the nearest registered superclass.
     */
    int indexOf(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            int index = classes.indexOf(c);
            if (index >= 0) {
                return index;
            }
        }
        throw new IllegalStateException("No ItemViewBinder registered for " + clazz.getName());
    }

    ItemViewBinder<?, ?> getBinder(int index) {
        return binders.get(index);
    }
}
