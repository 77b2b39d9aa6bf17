// Stand-in for Play services' OnCompleteListener: told when a ResultTask completes.
package unnamed;

public interface ResultListener<T> {
    void onComplete(ResultTask<T> task);
}
