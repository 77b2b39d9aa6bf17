// Stand-in for Lottie's KeyframeAnimation, for the library fragments only.
package unnamed;

import java.util.List;

public abstract class KeyframeAnimation<T> extends BaseKeyframeAnimation<T, T> {
    public KeyframeAnimation(List<Keyframe<T>> keyframes) {
        super(keyframes);
    }
}
