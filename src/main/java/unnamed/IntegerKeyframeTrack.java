package unnamed;

import java.util.List;

/**
 * Keyframe track of {@code Integer} values that creates an {@link IntegerKeyframeAnimation}.
 */
public class IntegerKeyframeTrack extends KeyframeTrack<Integer, Integer> {

  public IntegerKeyframeTrack(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call builds a fresh animation over the same keyframes list.
   */
  @Override
  public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
    return new IntegerKeyframeAnimation(keyframes);
  }
}
