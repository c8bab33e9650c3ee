/*
 * Generic interface extending yw2 that redeclares a(fx2) as its own method.
 */
package ads.manager;

public interface CallbackSource<T> extends yw2<T> {

    @Override
    void a(fx2 callback);
}
