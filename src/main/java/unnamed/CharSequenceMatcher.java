/*
 * One-method contract returning whether a character sequence, given two int arguments, matches.
 */
package unnamed;

public interface CharSequenceMatcher
{
    public abstract boolean matchesRange(CharSequence charsequence, int i, int j);
}
