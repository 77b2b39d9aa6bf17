// Stand-in for Firebase's InstanceIdResult under the name SplashActivity uses.
package unnamed;

import com.google.firebase.iid.InstanceIdResult;

public interface InstanceTokenResult extends InstanceIdResult {
}
