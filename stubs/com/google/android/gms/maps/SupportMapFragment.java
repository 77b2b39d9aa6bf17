// Stand-in for Google Maps' SupportMapFragment, which needs the Play services process. It shadows
// the real class of play-services-maps under the same name: a plain androidx Fragment holding one
// map model (unnamed.if0) that u1 (getMapAsync) hands to the callback at once.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import unnamed.if0;
import unnamed.kf0;

public class SupportMapFragment extends Fragment {
    public final if0 map = new if0();

    /** A layout's fragment tag needs a view; there are no map tiles to show in it. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    /**
     * No thread check here: Play services' getMapAsync must be called on the main thread and
     * throws otherwise.
     */
    public void u1(kf0 callback) {
        callback.m(map);
    }
}
