// Stand-in for the click-tracking hook analytics.auto.track.click.ViewClickTracker (an AOP analytics hook, not
// served): only the member this app calls.
package analytics.auto.track.click;

import android.util.Log;
import android.view.View;

public class ViewClickTracker {

    /** Records a click: the host that handled it and the clicked view's id name. */
    public static void trackClick(Object host, View view) {
        String id = "no-id";
        if (view != null && view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                id = String.valueOf(view.getId());
            }
        }
        Log.d("ViewClickTracker", (host == null ? "?" : host.getClass().getName()) + " click " + id);
    }
}
