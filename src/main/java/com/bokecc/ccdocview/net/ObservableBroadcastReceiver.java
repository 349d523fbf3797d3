/*
 * Keeps observers in lists grouped by key, so a broadcast receiver subclass can call
 * notifyObservers to run update on the observers under one key or under all keys. A null key is
 * mapped to a private default key object. Every change and notification runs inside
 * synchronized(this), so update is also called while that lock is held. The per-key lists are
 * copy-on-write, so iterating them never sees a concurrent change.
 */
package com.bokecc.ccdocview.net;

import android.content.BroadcastReceiver;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广播，通知基类
 */
public abstract class ObservableBroadcastReceiver extends BroadcastReceiver{
	//存储Map，
	// 子类不必关注注册监听和回调上/下文
	private final Map<Object, CopyOnWriteArrayList<Observer>> observerMap = new ConcurrentHashMap<Object, CopyOnWriteArrayList<Observer>>();// 源
	/**
	 * A fresh Object is compared by identity, so it cannot equal any key a caller supplies. It
	 * stands in for null in each method that takes a key.
	 */
	private final Object defaultKey = new Object();// 定义默认的key

	/**
	 * 注册观察者
	 * @param observer
	 */
	public void register(Observer observer) {
		register(null, observer);
	}

	/**
	 * 按key注册观察者
	 *
	 * @param key
	 * @param observer
	 */
	public void register(Object key, Observer observer) {
		if (observer == null) {
			throw new NullPointerException("observer == null");
		}
		synchronized (this) {
			if (key == null) {// 设置key的默认值是一个无论如何都不能重复的类型
				key = defaultKey;
			}
			CopyOnWriteArrayList<Observer> os = observerMap.get(key);
			if (os == null) {
				os = new CopyOnWriteArrayList<Observer>();
			}
			// An observer already in this key's list is not added again, but the same observer may
			// still sit under several keys. The map entry is stored only when an observer is
			// actually added.
			if (!os.contains(observer)) {
				os.add(observer);
				observerMap.put(key, os);
			}
		}
	}

	/**
	 * 注销单个观察者
	 *
	 * @param observer
	 */
	public void unregister(Observer observer) {
		synchronized (this) {
			// Only the default-key list is searched, so an observer registered under an explicit
			// key stays registered after this call.
			CopyOnWriteArrayList<Observer> os = observerMap.get(defaultKey);
			if (os != null) {
				if (os.contains(observer)) {
					os.remove(observer);
				}
			}
		}
	}

	/**
	 * 注销与key对应的所有观察者
	 *
	 * @param key
	 */
	public void unregister(Object key) {
		synchronized (this) {
			if (key == null) {
				key = defaultKey;
			}
			// Drops the whole list for the key, so none of its observers is called by later
			// notifications.
			if (observerMap.containsKey(key)) {
				observerMap.remove(key);
			}
		}
	}

	/**
	 * 通过 key, observer注销对应的观察者
	 *
	 * @param key
	 * @param observer
	 */
	public void unregister(Object key, Observer observer) {
		if (observer == null) {
			return;
		}
		synchronized (this) {
			if (key == null) {
				key = defaultKey;
			}
			if (observerMap.containsKey(key)) {
				CopyOnWriteArrayList<Observer> os = observerMap.get(key);
				if (os.contains(observer)) {
					os.remove(observer);
				}
			}
		}
	}

	/**
	 * 清除所有注册的观察者
	 */
	public void unregisterAll() {
		synchronized (this) {
			if (observerMap.size() > 0) {
				observerMap.clear();
			}
		}
	}

	/**
	 * 通知与key对应的所有观察者数据已变化
	 *
	 * @param key
	 */
	public void notifyObservers(Object key) {
		synchronized (this) {
			if (key == null) {
				key = defaultKey;
			}
			CopyOnWriteArrayList<Observer> os = observerMap.get(key);
			if (os != null && os.size() > 0) {
				for (Observer observer : os) {
					observer.update();
				}
			}
		}
	}

	/**
	 * 通知所有观察者数据已变化
	 */
	public void notifyObservers() {
		synchronized (this) {
			Set<Object> keys = observerMap.keySet();
			for (Object key : keys) {
				CopyOnWriteArrayList<Observer> os = observerMap.get(key);
				// Each stored list held at least one observer when register stored it. Later
				// removals can leave an empty list here, which the loop simply skips.
				for (Observer observer : os) {
					observer.update();
				}
			}
		}
	}
}
