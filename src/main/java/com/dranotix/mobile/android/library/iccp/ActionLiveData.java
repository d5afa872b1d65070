package com.dranotix.mobile.android.library.iccp;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * ActionLiveData behave like normal liveData, but it acts as an event. Only the observers who are
 * active and subscribed at the time of the event will be notified.
 */
public class ActionLiveData<T> extends MutableLiveData<T> {


    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Wraps each observer so that every delivered value is handled as a one-off event.
        super.observe(owner, new ActionObserver(observer));
    }

    class ActionObserver implements Observer<T>{
        private final Observer<? super T> observer;

        ActionObserver(Observer<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T t) {
            // Null marks a consumed event and is never forwarded.
            if(t == null){
                return;
            }
            observer.onChanged(t);
            // Clears the value once delivered, so observers that subscribe later do not replay the
            // same event.
            postValue(null);
        }


        @Override
        public boolean equals(Object obj) {
            // Compares equal to the wrapped observer, so lookups that use the original observer
            // match this wrapper.
            return observer.equals(obj);
        }
    }
}
