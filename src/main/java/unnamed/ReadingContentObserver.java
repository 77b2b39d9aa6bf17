package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * A {@link ContentObserver} that invokes a single {@link ContentChangeListener} whenever a
 * change observed by this {@link ReadingContentObserver} occurs.
 */
public final class ReadingContentObserver extends ContentObserver {

  public final ContentChangeListener listener;

  public ReadingContentObserver(ContentChangeListener listener, Handler handler) {
    super(handler);
    this.listener = listener;
  }

  @Override
  public final void onChange(boolean selfChange) {
    listener.onContentChanged();
  }
}
