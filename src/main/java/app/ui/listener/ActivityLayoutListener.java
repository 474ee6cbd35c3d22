package app.ui.listener;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import app.actions.ActionRunnable;
import app.belvera.BelveRa;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Global-layout callback for one activity. Every layout pass goes through checkLayout.
 */
public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final HashMap registry;
    /**
     * Held weakly so that a registered listener does not keep the activity alive.
     */
    public final WeakReference activityRef;
    public final Handler handler;
    public final AtomicBoolean posted;

    static {
        registry = new HashMap();
    }

    public ActivityLayoutListener(Activity activity) {
        activityRef = new WeakReference(activity);
        // The handler is bound to the main looper, so posted work runs on the main thread no
        // matter which thread built this listener.
        this.handler = new Handler(Looper.getMainLooper());
        this.posted = new AtomicBoolean(false);
    }

    public final void checkLayout() {
        // Once BelveRa has marked this instance, both entry points do nothing. Errors are
        // reported rather than thrown into the layout pass.
        if (BelveRa.isCrashed(this)) {
            return;
        }
        try {
            // The check always runs on the main thread, posted there when called from elsewhere
            ActionRunnable runnable = new ActionRunnable(this, 12);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                runnable.run();
            } else {
                this.handler.post(runnable);
            }
        } catch (Throwable e) {
            BelveRa.reportCrash(e, this);
        }
    }

    @Override
    public final void onGlobalLayout() {
        if (BelveRa.isCrashed(this)) {
            return;
        }
        try {
            checkLayout();
        } catch (Throwable e) {
            BelveRa.reportCrash(e, this);
        }
    }
}
