package com.renvenia.library.common.bean;

/**
 * 列表底部“加载更多”条目
 * status: 1 加载失败，2 可加载更多 / 加载中，3 没有更多数据
 */
public class LoadMore extends ListEntity {

    public int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
