/*
 * Base for list adapters whose rows come from a layout and a set of view ids. getView inflates a
 * row only when no recycled row is given. It finds the initIds views once into a DataViewHolder
 * kept as the row's tag and wires click handlers on the listnnerIds views. Every call then updates
 * the holder's position and hands it to renderData. Clicks report the holder's current position,
 * so a recycled row reports the item it now shows.
 */
package com.selvabex.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类: rows come from getResInfo(); each row keeps its DataViewHolder as its tag.
 */
public abstract class AbstractAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> listDatas;
    private OnAdapterListenner<T> onAdapterListenner;

    public AbstractAdapter(Context context, List<T> listDatas) {
        this.context = context;
        this.listDatas = listDatas;
    }

    /**
     * Called on every bind, new or recycled, so it must set all visible state: recycled rows keep
     * the previous item's values.
     */
    public abstract void renderData(int position, DataViewHolder holder, List<T> listDatas);

    /**
     * Read only when a new row has to be inflated.
     */
    public abstract ResInfo getResInfo();

    public static class ResInfo {
        public int layout;
        /** Views the holder finds. */
        public int[] initIds = {};
        /** Views whose clicks go to the OnAdapterListenner. */
        public int[] listnnerIds = {};
    }

    public interface OnAdapterListenner<T> {
        void onAdapterClick(View view, int position, List<T> list, AbstractAdapter<T> adapter,
                            AbstractAdapter<T>.DataViewHolder holder);
    }

    public class DataViewHolder {
        private SparseArray<View> views = new SparseArray<>();
        /**
         * Updated on every bind. Click handlers read it at click time.
         */
        private int position;

        public <V extends View> V getView(Class<V> clazz, int id) {
            // Gives null for an id not listed in initIds. Class.cast throws ClassCastException if
            // the view is not of the requested class.
            return clazz.cast(views.get(id));
        }
    }

    public void setOnAdapterListenner(OnAdapterListenner<T> listener) {
        onAdapterListenner = listener;
    }

    public void notifyDataSetChanged(List<T> listDatas) {
        this.listDatas = listDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty one.
        return listDatas == null ? 0 : listDatas.size();
    }

    @Override
    public T getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ResInfo info = getResInfo();
            convertView = LayoutInflater.from(context).inflate(info.layout, parent, false);
            final DataViewHolder holder = new DataViewHolder();
            for (int id : info.initIds)
                holder.views.put(id, convertView.findViewById(id));
            for (int id : info.listnnerIds) {
                // Attached once per inflated row. The handler reads the adapter's listener and
                // list only when clicked, so a listener set after the rows exist still receives
                // clicks.
                convertView.findViewById(id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAdapterListenner != null)
                            onAdapterListenner.onAdapterClick(v, holder.position, listDatas,
                                    AbstractAdapter.this, holder);
                    }
                });
            }
            convertView.setTag(holder);
        }
        DataViewHolder holder = (DataViewHolder) convertView.getTag();
        holder.position = position;
        renderData(position, holder, listDatas);
        return convertView;
    }
}
