package com.garveto.baitingtv.adapter.baseadapter.rv;

/**
 * One row type of a multi-type list: its layout, matching test and binding.
 */
public interface ItemViewDelegate<T> {
    /**
     * 获取该类型的布局资源
     * */
    int getItemViewLayoutId();

    /**
     * 是否该类型
     * */
    boolean isForViewType(T item, int position);

    /**
     * 给该类型子项数据源适配
     *
     * @param holder   recycleView的ViewHolder
     * @param t        每个item的整体文件
     * @param position item的位置
     */
    void convert(ViewHolder holder, T t, int position);

}
