/*
 * A lazily created, shared notifier that hands each posted payment result to its observers.
 * destory drops the shared instance, so the next getInstance call builds a fresh one with no
 * observers.
 */
package com.ralsario.pay.listener;

import java.util.Observable;

public class PayNotifyManager extends Observable {
    private PayNotifyManager(){

    }
    private static PayNotifyManager instance = null;
    public static  PayNotifyManager getInstance(){
        if (instance == null) {
            synchronized (PayNotifyManager.class) {
                if (instance == null) {
                    instance = new PayNotifyManager();
                }
            }
        }
        return instance;
    }
    public void destory(){
        if (instance != null){
            instance = null;
        }
    }
    public void postNotify(Object data){
        // setChanged must come first, because Observable.notifyObservers skips every observer
        // unless the changed flag is set.
        this.setChanged();
        this.notifyObservers(data);
    }
}
