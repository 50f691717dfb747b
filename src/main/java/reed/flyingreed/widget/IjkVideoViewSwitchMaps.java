/*
 * Maps IjkVideoView's PlayState and RenderType constants, indexed by ordinal, to fixed ints a
 * switch can branch on: PLAYING 1, PAUSED 2, IDLE 3, SURFACE 1, TEXTURE 2, filled once in the
 * static block when the class loads.
 */
package reed.flyingreed.widget;

/**
 * IjkVideoView 中枚举的 switch 映射表
 */
public final class IjkVideoViewSwitchMaps {
    public static final int[] $SwitchMap$reed$flyingreed$widget$IjkVideoView$PlayState = new int[IjkVideoView.PlayState.values().length];
    public static final int[] $SwitchMap$reed$flyingreed$widget$IjkVideoView$RenderType;

    static {
        $SwitchMap$reed$flyingreed$widget$IjkVideoView$PlayState[IjkVideoView.PlayState.PLAYING.ordinal()] = 1;
        $SwitchMap$reed$flyingreed$widget$IjkVideoView$PlayState[IjkVideoView.PlayState.PAUSED.ordinal()] = 2;
        $SwitchMap$reed$flyingreed$widget$IjkVideoView$PlayState[IjkVideoView.PlayState.IDLE.ordinal()] = 3;
        // Sized to the enum's full length, so any constant not set below reads as 0.
        $SwitchMap$reed$flyingreed$widget$IjkVideoView$RenderType = new int[IjkVideoView.RenderType.values().length];
        $SwitchMap$reed$flyingreed$widget$IjkVideoView$RenderType[IjkVideoView.RenderType.SURFACE.ordinal()] = 1;
        $SwitchMap$reed$flyingreed$widget$IjkVideoView$RenderType[IjkVideoView.RenderType.TEXTURE.ordinal()] = 2;
    }
}
