/*
 * Wraps each observer so that it passes a value on only while the pending flag is set, and
 * setValue raises that flag just before publishing. The first wrapped observer to see the value
 * clears the flag. With several observers, only one gets each value, and an observer that is
 * re-attached and handed the last value finds the flag already cleared.
 */
package com.calbedor.timewarpscanfilter.inapp;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData that delivers each value once: an observer that starts later, for example after a
 * rotation, does not get the old value again.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // compareAndSet tests the flag and clears it in one atomic step.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // Set before super.setValue, so the dispatch to active observers inside that call finds
        // the flag raised.
        pending.set(true);
        super.setValue(t);
    }
}
