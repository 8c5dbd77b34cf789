/*
 * Declares a span that reports emptiness, index, length and whether another follows.
 */
package textmodel;

public interface TextSpan {
    boolean isEmpty();
    int getIndex();
    boolean hasNext();
    int length();
}
