package com.syralio.oceans.pagingload;

/**
 * 分页加载回调
 */
public interface IPagingLoadListener {
    /**
     * @param page     页码，从1开始
     * @param pageSize 每页条数
     */
    void onPageChange(int page, int pageSize);
}
