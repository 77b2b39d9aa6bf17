/*
 * Holds four final view containers created with the object: two x3 instances, a SparseArray of
 * View and an a4.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public class xc {
	public final x3<View, wc> a = new x3<View, wc>();

	public final SparseArray<View> a_4 = new SparseArray<View>();
	public final a4<View> a_5 = new a4<View>();
	public final x3<String, View> b = new x3<String, View>();


}
