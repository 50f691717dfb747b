/*
 * Stand-in for ijkplayer's native IjkMediaPlayer, which no registry serves: it decodes and renders
 * nothing. It keeps its state, reports prepared on the main looper, takes the duration from the
 * file's metadata, counts the position from the clock and reports completion at the duration.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

public class IjkMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(IjkMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(IjkMediaPlayer mp);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private String dataSource;
    private boolean isPrepared;
    private boolean playing;
    private long position;
    private long startedAt;
    private long duration;
    private final Runnable prepared = () -> {
        isPrepared = true;
        if (onPrepared != null) onPrepared.onPrepared(this);
    };
    private final Runnable completed = () -> {
        pause();
        position = duration;
        if (onCompletion != null) onCompletion.onCompletion(this);
    };

    public void setAudioStreamType(int streamType) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    /**
     * The holder is ignored here, so nothing is drawn, unlike ijkplayer, which renders video onto
     * it.
     */
    public void setDisplay(SurfaceHolder holder) {
    }

    /**
     * This stub also ignores the surface, whereas ijkplayer would draw video frames onto it.
     */
    public void setSurface(Surface surface) {
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    /**
     * This stub reads the duration from the file's metadata synchronously on the caller's thread,
     * whereas ijkplayer prepares in native code without blocking the caller.
     */
    public void prepareAsync() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(dataSource);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = millis == null ? 0 : Long.parseLong(millis);
        } catch (RuntimeException unreadable) {
            duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        handler.post(prepared);
    }

    public void start() {
        if (!isPrepared || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (duration > 0) handler.postDelayed(completed, Math.max(0, duration - position));
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completed);
    }

    public void seekTo(long msec) {
        boolean wasPlaying = playing;
        pause();
        position = msec;
        if (wasPlaying) start();
    }

    public void stop() {
        pause();
        isPrepared = false;
    }

    public void reset() {
        stop();
        handler.removeCallbacks(prepared);
        dataSource = null;
        position = 0;
        duration = 0;
    }

    public void release() {
        reset();
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    public long getDuration() {
        return duration;
    }
}
