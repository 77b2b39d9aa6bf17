/*
 * Implements the p90 operations for messages that are ba0.c instances, giving access only to their
 * zzbyl field set. g accepts only ba0.c messages, and h returns zzbyl. i replaces zzbyl with its
 * clone whenever zzbyl.c() is true before returning it, and j calls q on the set that h returns. a
 * forwards to o90.a; every other operation throws NoSuchMethodError.
 */
package unnamed;

import java.util.Map;

public final class q90 extends p90<Object> {
  @Override
  public final Object a(o90 source, ib0 target, int number) {
    return source.a(target, number);
  }

  @Override
  public final <UT, UB> UB b(
      yb0 input,
      Object descriptor,
      o90 source,
      s90<Object> fields,
      UB previous,
      rc0<UT, UB> schema) {
    throw new NoSuchMethodError();
  }

  @Override
  public final void c(r80 data, Object descriptor, o90 source, s90<Object> fields) {
    throw new NoSuchMethodError();
  }

  @Override
  public final void d(yb0 input, Object descriptor, o90 source, s90<Object> fields) {
    throw new NoSuchMethodError();
  }

  @Override
  public final void e(md0 output, Map.Entry<?, ?> entry) {
    entry.getKey();
    throw new NoSuchMethodError();
  }

  @Override
  public final int f(Map.Entry<?, ?> entry) {
    entry.getKey();
    throw new NoSuchMethodError();
  }

  @Override
  public final boolean g(ib0 message) {
    return message instanceof ba0.c;
  }

  @Override
  public final s90<Object> h(Object message) {
    return ((ba0.c) message).zzbyl;
  }

  @Override
  public final s90<Object> i(Object message) {
    ba0.c holder = (ba0.c) message;
    // Replace a locked set with a private copy before handing it out for changes
    if (holder.zzbyl.c()) {
      // The clone is stored back on the message, so later h and i calls return that same copy.
      holder.zzbyl = (s90) holder.zzbyl.clone();
    }
    return holder.zzbyl;
  }

  @Override
  public final void j(Object message) {
    h(message).q();
  }
}
