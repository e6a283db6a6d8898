/*
 * A process-wide observer registry that keeps static lists keyed by the Class an observer was
 * registered under. notify casts each entry to that class and passes it to the Dispatcher. The map
 * is touched only inside the synchronized get, which creates a type's empty list the first time
 * any of the three public methods uses that type.
 */
package com.syralio.oceans.ob;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 按观察者类型登记观察者，notify时对该类型的每个观察者调用Dispatcher。
 */
public class SuperObservableManager {
    private static final Map<Class<?>, List<Object>> observers = new HashMap<>();

    private static synchronized List<Object> get(Class<?> type) {
        List<Object> list = observers.get(type);
        if (list == null) {
            // Copy-on-write, so an observer may unregister itself while being notified.
            list = new CopyOnWriteArrayList<>();
            observers.put(type, list);
        }
        return list;
    }

    public static <T> void register(Class<T> type, T observer) {
        List<Object> list = get(type);
        // Null is ignored, and an observer already present (by equals) is not added a second time.
        if (observer != null && !list.contains(observer)) {
            list.add(observer);
        }
    }

    public static <T> void unregister(Class<T> type, T observer) {
        get(type).remove(observer);
    }

    public static <T> void notify(Class<T> type, Dispatcher<T> dispatcher) {
        for (Object observer : get(type)) {
            dispatcher.call(type.cast(observer));
        }
    }
}
