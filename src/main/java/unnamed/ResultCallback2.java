/*
 * Callback that receives a result and a CallbackError in one call.
 */
package unnamed;

public interface ResultCallback2<T> {

   void onResult(T result, CallbackError error);
}
