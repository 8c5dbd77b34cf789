package rm;

/** A range of text that a textmodel.CharCursor copies between; CharCursor names no member of it. */
public class Segment {
}
