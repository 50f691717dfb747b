/*
 * A TextView whose state sets both its label and its background colour, and whose onDraw adds a
 * progress bar along the bottom. MusicPlayerActivity reads the state to choose what a click does,
 * so the label names that action.
 */
package reed.flyingreed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The music screen's play/pause control: a word and a colour tell its state apart, and a bar
 * along its bottom shows the track's progress.
 */
public class PlayPauseProgress extends TextView {

    public enum ProgressState {UPDATING, IDLE}

    private final Paint barPaint = new Paint();
    private ProgressState state;
    private float progress;

    public PlayPauseProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        barPaint.setColor(Color.WHITE);
        setState(ProgressState.IDLE);
        // Runs the alpha rule below for the enabled value the view starts with.
        setEnabled(isEnabled());
    }

    public ProgressState getState() {
        return state;
    }

    public void setState(ProgressState state) {
        this.state = state;
        switch (PlayPauseProgressSwitchMaps.$SwitchMap$reed$flyingreed$widget$PlayPauseProgress$ProgressState[state.ordinal()]) {
            case 1:
                setText("Pause");
                setBackgroundColor(0xFF2E7D32);
                break;
            case 2:
                setText("Play");
                setBackgroundColor(0xFF455A64);
                break;
        }
    }

    // Fraction of the track played, from 0 to 1.
    public void setProgress(float progress) {
        // Stored as given; onDraw scales it by width, so 0.25 on a 400-pixel view fills 100
        // pixels.
        this.progress = progress;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled control shows at half opacity.
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the text, a 6-pixel strip along the bottom edge.
        canvas.drawRect(0, getHeight() - 6, getWidth() * progress, getHeight(), barPaint);
    }
}
