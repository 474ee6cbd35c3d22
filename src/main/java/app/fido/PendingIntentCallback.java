package app.fido;

import app.tasks.TaskResults;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentCallback extends zzq {
    public final TaskCompletionSource taskSource;

    public PendingIntentCallback(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    /**
     * Settles taskSource from the status and pending intent. How it completes is left to
     * TaskResults.
     */
    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) {
        TaskResults.completeWithStatus(status, pendingIntent, this.taskSource);
    }
}
