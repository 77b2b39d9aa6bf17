// Stand-in for Lottie's LottieValueCallback, for the library fragments only.
package unnamed;

public interface ValueCallback<A> {
    /** getValueInternal: a value to use in place of the keyframes', or null to keep theirs. */
    A b(float startFrame, float endFrame, A startValue, A endValue,
            float keyframeProgress, float linearKeyframeProgress, float overallProgress);
}
