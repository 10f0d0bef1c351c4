package com.talnezo.sdzxjy.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default EventBus. post may be called from any thread; the subscribers'
 * ThreadMode decides where they run.
 */
public class EventManager {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
