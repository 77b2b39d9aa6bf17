package unnamed;

import androidx.core.app.ActivityCompat;

/** The app's name for androidx ActivityCompat (requestPermissions). */
public class PermissionRequester extends ActivityCompat {
}
