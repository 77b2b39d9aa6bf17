package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Subclasses supply view lookup and readiness. Creation delegates to BaseFragment.instantiate.
 */
public abstract class FragmentFactory {
   public abstract View findViewById(int id);
   public abstract boolean isReady();

   public BaseFragment instantiate(Context context, String className, Bundle args) {
      return BaseFragment.instantiate(context, className, args);
   }
}
