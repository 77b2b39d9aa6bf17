package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;

/**
 * Subclasses supply view lookup and readiness. Creation delegates to Fragment.instantiate.
 */
public abstract class FragmentFactory {
   public abstract View findViewById(int id);
   public abstract boolean isReady();

   public Fragment instantiate(Context context, String className, Bundle args) {
      return Fragment.instantiate(context, className, args);
   }
}
