// Stand-in for Lottie's BaseKeyframeAnimation (obfuscated members), for the library fragments only.
package unnamed;

import java.util.List;

public abstract class BaseKeyframeAnimation<K, A> {
    public final List<Keyframe<K>> keyframes;
    // progress through the whole animation, from 0 to 1
    public float progress;
    // valueCallback, or null
    public ValueCallback<A> a_4;

    public BaseKeyframeAnimation(List<Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    // the frame reached: progress laid over the first keyframe's start to the last one's end
    private float currentFrame() {
        Keyframe<K> first = keyframes.get(0);
        Keyframe<K> last = keyframes.get(keyframes.size() - 1);
        float endFrame = last.a_9 != null ? last.a_9 : last.a_8;
        return first.a_8 + progress * (endFrame - first.a_8);
    }

    /** getCurrentKeyframe */
    public Keyframe<K> b() {
        float frame = currentFrame();
        for (Keyframe<K> keyframe : keyframes) {
            if (keyframe.a_9 == null || frame < keyframe.a_9) {
                return keyframe;
            }
        }
        return keyframes.get(keyframes.size() - 1);
    }

    /** getLinearCurrentKeyframeProgress */
    public float e() {
        Keyframe<K> keyframe = b();
        if (keyframe.a_9 == null || keyframe.a_9 <= keyframe.a_8) {
            return 0f;
        }
        float linear = (currentFrame() - keyframe.a_8) / (keyframe.a_9 - keyframe.a_8);
        return Math.max(0f, Math.min(1f, linear));
    }

    /** getInterpolatedCurrentKeyframeProgress: keyframes here carry no interpolator, so it is linear */
    public float d() {
        return e();
    }

    /** getProgress */
    public float f() {
        return progress;
    }

    /** getValue */
    public abstract A i(Keyframe<K> keyframe, float keyframeProgress);
}
