/*
 * One-method interface for passing a Reactive Streams Subscriber to a source of T.
 */
package ads.manager;

import org.reactivestreams.Subscriber;

public interface Subscribable<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
