// Stand-in for Lottie's Keyframe (obfuscated fields), for the library fragments only.
package unnamed;

public class Keyframe<T> {
    // start and end value
    public final T a_6;
    public final T b_6;
    // start frame, and end frame (null for a last keyframe that holds)
    public final float a_8;
    public final Float a_9;

    public Keyframe(T startValue, T endValue, float startFrame, Float endFrame) {
        this.a_6 = startValue;
        this.b_6 = endValue;
        this.a_8 = startFrame;
        this.a_9 = endFrame;
    }

    /** getStartValueInt */
    public int g() {
        return (Integer) a_6;
    }

    /** getEndValueInt */
    public int d() {
        return (Integer) b_6;
    }
}
