// Stand-in for the Ultra Pull-To-Refresh handler (outside code): decides whether a pull may start and is told when a refresh begins.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
