/*
 * Keyframe animation over Integer values: the base-class hook i routes to getIntValue, and
 * getCurrentIntValue feeds it the base class's b() and d().
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends KeyframeAnimation<Integer> {

  public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  /**
   * Gets the current int value.
   */
  public int getCurrentIntValue() {
    return getIntValue(b(), d());
  }

  /**
   * Both a_6 and b_6 must be non-null or this throws IllegalStateException; a non-null result from
   * a_4.b wins, and if a_4 is null or returns null the value comes from MiscUtils.k with g(), d()
   * and progress.
   */
  public int getIntValue(Keyframe<Integer> keyframe, float progress) {
    if (keyframe.a_6 == null || keyframe.b_6 == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    if (a_4 != null) {
      Integer value = this.a_4.b(keyframe.a_8, keyframe
          .a_9, keyframe.a_6, keyframe.b_6, progress, e(), f());
      if (value != null) {
        return value;
      }
    }

    return MiscUtils.k(keyframe.g(), keyframe.d(), progress);
  }

  @Override
  public Integer i(Keyframe<Integer> keyframe, float progress) {
    return getIntValue(keyframe, progress);
  }
}
