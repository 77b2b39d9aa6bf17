// Stand-in for Play services' LocationSettingsRequest under its obfuscated name: the location
// requests whose settings are checked. (The tree's LocationSettingsRequest is final, so this one
// keeps its own list.)
package unnamed;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

public class fe0 {
    public final List<LocationRequest> locationRequests;

    public fe0(List<LocationRequest> locationRequests) {
        this.locationRequests = locationRequests;
    }

    /** Builder */
    public static class a {
        public final List<LocationRequest> locationRequests = new ArrayList<>();

        /** addLocationRequest */
        public a a(LocationRequest request) {
            locationRequests.add(request);
            return this;
        }

        /** build */
        public fe0 b() {
            return new fe0(locationRequests);
        }
    }
}
