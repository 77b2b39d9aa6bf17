// Stand-in for Lottie's BaseAnimatableValue, for the library fragments only.
package unnamed;

import java.util.List;

public abstract class KeyframeTrack<V, O> {
    public final List<Keyframe<V>> keyframes;

    public KeyframeTrack(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract BaseKeyframeAnimation<V, O> createAnimation();
}
