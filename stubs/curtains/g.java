// Stand-in for the Curtains window library (outside code): runs a callback once, on the next frame a window draws
package curtains;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class g {
    public static void a(Window window, final Function0<Unit> onNextDraw) {
        if (window == null || onNextDraw == null) {
            return;
        }
        final View decorView = window.getDecorView();
        final Handler handler = new Handler(Looper.getMainLooper());
        decorView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            private boolean fired;

            @Override
            public void onDraw() {
                if (fired) {
                    return;
                }
                fired = true;
                final ViewTreeObserver.OnDrawListener self = this;
                // A draw listener may not be removed while the draw pass runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (decorView.getViewTreeObserver().isAlive()) {
                            decorView.getViewTreeObserver().removeOnDrawListener(self);
                        }
                    }
                });
                onNextDraw.invoke();
            }
        });
    }
}
