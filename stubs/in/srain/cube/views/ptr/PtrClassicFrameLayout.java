// Stand-in for the Ultra Pull-To-Refresh classic layout (outside code): the refresh container with the classic header's last-update key.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    private String lastUpdateTimeKey;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLastUpdateTimeKey(String key) {
        this.lastUpdateTimeKey = key;
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (object != null) {
            setLastUpdateTimeKey(object.getClass().getName());
        }
    }
}
