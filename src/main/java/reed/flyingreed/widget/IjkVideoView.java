/*
 * Wraps an IjkMediaPlayer in a FrameLayout with one render child. setVideoPath resets the player
 * and prepares it asynchronously, the prepared listener starts playback, and completion rewinds
 * and marks PAUSED. start, pause, completion and setVideoPath keep playState, which decides
 * whether a tap pauses or starts; taps while IDLE do nothing. Surface callbacks attach and detach
 * the player's display, and leaving the window releases the player.
 */
package reed.flyingreed.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.MediaController;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays a video path through IjkMediaPlayer into its render view, serves a MediaController, and
 * pauses or starts on a tap.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl,
        SurfaceHolder.Callback, TextureView.SurfaceTextureListener {

    public enum PlayState {PLAYING, PAUSED, IDLE}

    public enum RenderType {SURFACE, TEXTURE}

    private final IjkMediaPlayer player = new IjkMediaPlayer();
    /**
     * Final, so every instance builds the same kind of render view.
     */
    private final RenderType renderType = RenderType.SURFACE;
    private PlayState playState = PlayState.IDLE;
    private MediaController mediaController;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        switch (IjkVideoViewSwitchMaps.$SwitchMap$reed$flyingreed$widget$IjkVideoView$RenderType[renderType.ordinal()]) {
            case 1:
                // This child reports its surface through the SurfaceHolder callbacks below.
                SurfaceView surfaceView = new SurfaceView(context);
                surfaceView.getHolder().addCallback(this);
                addView(surfaceView);
                break;
            case 2:
                // This child reports through the SurfaceTexture listener methods below.
                TextureView textureView = new TextureView(context);
                textureView.setSurfaceTextureListener(this);
                addView(textureView);
                break;
        }
        // prepareAsync finishes later, so playback begins here without another call.
        player.setOnPreparedListener(mp -> start());
        // Rewinding and marking PAUSED makes the next tap play again from the start.
        player.setOnCompletionListener(mp -> {
            playState = PlayState.PAUSED;
            player.seekTo(0);
        });
        setOnClickListener(v -> {
            switch (IjkVideoViewSwitchMaps.$SwitchMap$reed$flyingreed$widget$IjkVideoView$PlayState[playState.ordinal()]) {
                case 1:
                    pause();
                    break;
                case 2:
                    start();
                    break;
                default:
                    // IDLE: nothing is prepared yet.
                    break;
            }
            // The controller is shown on every tap once one is set, even while IDLE.
            if (mediaController != null) mediaController.show();
        });
    }

    public void setMediaController(MediaController controller) {
        mediaController = controller;
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
    }

    public void setVideoPath(String path) {
        // Reset lets a player that already had a source take a new one; IDLE until prepared keeps
        // taps from acting.
        player.reset();
        playState = PlayState.IDLE;
        player.setDataSource(path);
        player.prepareAsync();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Frees the player when the view leaves the window; the final field keeps that same player
        // afterwards.
        player.release();
        super.onDetachedFromWindow();
    }

    @Override
    public void start() {
        player.start();
        // Only a player that really reports playing moves the state, so a start before preparing
        // leaves it unchanged.
        if (player.isPlaying()) playState = PlayState.PLAYING;
    }

    @Override
    public void pause() {
        player.pause();
        // Pausing from IDLE keeps IDLE, so taps still wait for preparation.
        if (playState == PlayState.PLAYING) playState = PlayState.PAUSED;
    }

    @Override
    public int getDuration() { return (int) player.getDuration(); }

    @Override
    public int getCurrentPosition() { return (int) player.getCurrentPosition(); }

    @Override
    public void seekTo(int pos) { player.seekTo(pos); }

    @Override
    public boolean isPlaying() { return player.isPlaying(); }

    @Override
    public int getBufferPercentage() { return 0; }

    @Override
    public boolean canPause() { return true; }

    @Override
    public boolean canSeekBackward() { return true; }

    @Override
    public boolean canSeekForward() { return true; }

    @Override
    public int getAudioSessionId() { return 0; }

    @Override
    public void surfaceCreated(SurfaceHolder holder) { player.setDisplay(holder); }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Detaching keeps the player from drawing into a destroyed surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) { player.setDisplay(null); }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) { player.setSurface(new Surface(surface)); }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        player.setSurface(null);
        // True lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
