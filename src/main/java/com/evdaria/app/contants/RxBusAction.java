package com.evdaria.app.contants;

/**
 * 全局共享的事件数据
 */
public class RxBusAction {

    /**
     * 专家主页记录的时间（毫秒），由时间变化广播更新
     */
    public static long Time;
}
