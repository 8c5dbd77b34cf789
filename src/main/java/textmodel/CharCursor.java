/*
 * Declares a character cursor that reads, copies segment ranges and compares spans.
 */
package textmodel;

import rm.Segment;

public interface CharCursor {
    char currentChar();
    int getPosition();
    char nextChar();
    void copyRange(Segment from, Segment to, int count);
    int compareSpans(TextSpan a, TextSpan b);
}
