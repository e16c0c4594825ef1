package sdk.ads.video.core.player.support;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener once on the main thread, the given number of milliseconds after start(),
 * unless cancelled first.
 */
public class ExpiryTimer implements Runnable {

    public final long duration;
    public final TimerListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ExpiryTimer(long duration, TimerListener listener) {
        this.duration = duration;
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, duration);
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        listener.onFinish();
    }

    public interface TimerListener {
        void onFinish();
    }
}
