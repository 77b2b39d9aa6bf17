/*
 * Immutable key for a named, sourced time range with a sequence, a size and optional item bounds,
 * count and completeness flag; each with method builds a new key with one group of values
 * replaced.
 */
package unnamed;

public final class TimeSeriesKey {
    public final String name;
    public final String source;
    public final long startTime;
    public final long endTime;
    public final long sequence;
    public final long size;
    public final Long firstItem;
    public final Long lastItem;
    public final Long totalCount;
    public final Boolean complete;

    /**
     * Checks run before any field is set: name and source go to Preconditions2.checkNotEmpty, and
     * startTime, endTime and size must each be at least 0. Sequence and the four nullable values
     * are not checked, and endTime is not compared with startTime.
     */
    public TimeSeriesKey(String name, String source, long startTime, long endTime, long sequence, long size, Long firstItem, Long lastItem, Long totalCount, Boolean isComplete) {
        Preconditions2.checkNotEmpty(name);
        Preconditions2.checkNotEmpty(source);
        Preconditions2.checkArgument(startTime >= 0L);
        Preconditions2.checkArgument(endTime >= 0L);
        Preconditions2.checkArgument(size >= 0L);
        this.name = name;
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sequence = sequence;
        this.size = size;
        this.firstItem = firstItem;
        this.lastItem = lastItem;
        this.totalCount = totalCount;
        complete = isComplete;
    }

    /**
     * Goes through the constructor, so new bounds face the same non-negative checks; a newStart of
     * -1 fails the startTime check.
     */
    public final TimeSeriesKey withTimeRange(long newStart, long newEnd) {
        return new TimeSeriesKey(name, source, newStart, newEnd, sequence, size, firstItem, lastItem, totalCount, complete);
    }

    /**
     * firstItem is kept as it was; after this call complete can only be TRUE or null, since
     * passing FALSE or null both store null.
     */
    public final TimeSeriesKey withMetadata(Long newLast, Long newTotal, Boolean newComplete) {
        // A false flag is stored as null
        Boolean newCompleteValue = newComplete;
        if (newComplete != null && Boolean.FALSE.equals(newCompleteValue)) {
            newCompleteValue = null;
        }
        return new TimeSeriesKey(name, source, startTime, endTime, sequence, size, firstItem, newLast, newTotal, newCompleteValue);
    }

    public final TimeSeriesKey withSequence(long newSequence) {
        return new TimeSeriesKey(name, source, startTime, endTime, newSequence, size, firstItem, lastItem, totalCount, complete);
    }
}
