/*
 * Holds a list of LocationRequest objects, two boolean flags and a configuration, and writes them
 * into a Parcel as numbered fields. The nested Builder gathers requests and flags and always
 * builds with a null configuration, while CREATOR is the Parcelable entry point for reading an
 * instance back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parcelable list of location requests with two flags and an optional
 * {@link LocationSettingsConfiguration}.
 * Construct using the builder.
 */
public final class LocationSettingsRequest extends AbstractSafeParcelable {

    /**
     * Android requires a Parcelable to expose a static field named CREATOR, so renaming it stops
     * instances from being read back from a Parcel.
     */
    public static final Parcelable.Creator<LocationSettingsRequest> CREATOR = new LocationSettingsRequestCreator();

    /**
     * A fluent API for incrementally constructing a {@link LocationSettingsRequest}.
     */
    public static final class Builder {

        public final ArrayList<LocationRequest> locationRequests;

        /**
         * Both flags start false and the Builder has no setter for them, so only direct writes to
         * these public fields change them before build.
         */
        public boolean alwaysShow;
        public boolean needBle;

        public Builder() {
            this.locationRequests = new ArrayList<LocationRequest>();
            alwaysShow = false;
            needBle = false;
        }

        /**
         * Adds the given {@link LocationRequest} to the existing list of requests.
         */
        public final Builder addLocationRequest(LocationRequest locationRequest) {
            // A null request is skipped without error and the builder is still returned, so
            // chained calls never put null into the list.
            if (locationRequest != null) {
                locationRequests.add(locationRequest);
            }
            return this;
        }

        /**
         * Build a {@link LocationSettingsRequest} based on the given state.
         */
        public final LocationSettingsRequest build() {
            // The builder's own list object is handed over rather than a copy, and the
            // configuration is always null when built this way.
            return new LocationSettingsRequest(locationRequests, alwaysShow, needBle, null);
        }
    }

    public final List<LocationRequest> locationRequests;
    public final boolean alwaysShow;
    public final boolean needBle;
    public LocationSettingsConfiguration configuration;

    public LocationSettingsRequest(List<LocationRequest> locationRequests, boolean alwaysShow, boolean needBle,
                                   LocationSettingsConfiguration configuration) {
        this.locationRequests = (locationRequests);
        this.alwaysShow = (alwaysShow);
        this.needBle = (needBle);
        this.configuration = configuration;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Every field write must sit between SafeParcelWriter.a and the SafeParcelWriter.b call
        // that receives its returned position. Fields use ids 1, 2, 3 and 5, with no 4, and the
        // reading side must use the same ids; the request list is wrapped read-only before it is
        // written.
        final int headerPosition = SafeParcelWriter.a(parcel);
        SafeParcelWriter.q(parcel, 1, Collections.unmodifiableList(this.locationRequests), false);
        SafeParcelWriter.c(parcel, 2, this.alwaysShow);
        SafeParcelWriter.c(parcel, 3, this.needBle);
        SafeParcelWriter.n(parcel, 5, this.configuration, flags, false);
        SafeParcelWriter.b(parcel, headerPosition);
    }

}
