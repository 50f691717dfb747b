/*
 * Holds two int tables indexed by ProgressState ordinal, each mapping UPDATING to 1 and IDLE to 2,
 * filled in the static block when the class loads.
 */
package reed.flyingreed.widget;

/**
 * PlayPauseProgress 中进度状态枚举的 switch 映射表
 */
public final class PlayPauseProgressSwitchMaps {
    public static final int[] $SwitchMap$reed$flyingreed$widget$PlayPauseProgress$ProgressState = new int[PlayPauseProgress.ProgressState.values().length];
    public static final int[] $SwitchMap$reed$flyingreed$widget$PlayPauseProgress$ProgressState$;

    static {
        $SwitchMap$reed$flyingreed$widget$PlayPauseProgress$ProgressState[PlayPauseProgress.ProgressState.UPDATING.ordinal()] = 1;
        $SwitchMap$reed$flyingreed$widget$PlayPauseProgress$ProgressState[PlayPauseProgress.ProgressState.IDLE.ordinal()] = 2;
        // This is a separate array with the same entries as the first, so writing into one leaves
        // the other unchanged; any unset constant reads as 0.
        $SwitchMap$reed$flyingreed$widget$PlayPauseProgress$ProgressState$ = new int[PlayPauseProgress.ProgressState.values().length];
        $SwitchMap$reed$flyingreed$widget$PlayPauseProgress$ProgressState$[PlayPauseProgress.ProgressState.UPDATING.ordinal()] = 1;
        $SwitchMap$reed$flyingreed$widget$PlayPauseProgress$ProgressState$[PlayPauseProgress.ProgressState.IDLE.ordinal()] = 2;
    }
}
