package ads.manager;

public interface Subscribable<T> {
    void subscribe(cs2<? super T> subscriber);
}
