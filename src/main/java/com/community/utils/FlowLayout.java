/*
 * Arranges child views in rows that wrap like text: each visible child goes to the right of the
 * previous one until it would pass the right padding edge, and then a new row starts. onMeasure
 * walks the children once to add up row widths and heights, and onLayout repeats the same wrap
 * rule, placing each row only once its height is known so children can be aligned within it. GONE
 * children take no space in either pass. The LayoutParams overrides make sure every child carries
 * FlowLayout.LayoutParams with margins and a gravity.
 */
package com.community.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit (the
 * reaction chips under a message, the files of a message being written). Each child's margins are
 * kept; its gravity places it vertically within its row.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, every child stays on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0, rowHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children are measured against the full width, so one child can take a whole row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The rowWidth > 0 check keeps a child wider than the line from leaving an empty row
            // before it; it is placed alone instead. For example, with 100 px free, children of 60
            // and 50 give two rows, a width of 60 and a height of both row heights.
            if (rowWidth > 0 && rowWidth + childWidth > maxWidth) {
                width = Math.max(width, rowWidth);
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        // The last row is still open after the loop, so it is added here along with the padding.
        width = Math.max(width, rowWidth) + getPaddingLeft() + getPaddingRight();
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop();
        int rowStart = 0, rowHeight = 0;
        // One extra step past the last child, with child null, places the final row.
        for (int i = 0; i <= getChildCount(); i++) {
            View child = i < getChildCount() ? getChildAt(i) : null;
            if (child != null && child.getVisibility() == GONE) continue;
            int childWidth = 0;
            if (child != null) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // The same wrap rule as onMeasure: x past the left padding means the row already holds
            // a child.
            if (child == null || (x > getPaddingLeft() && x + childWidth > maxRight)) {
                // place the finished row
                int rowX = getPaddingLeft();
                for (int j = rowStart; j < i; j++) {
                    View rowChild = getChildAt(j);
                    if (rowChild.getVisibility() == GONE) continue;
                    LayoutParams lp = (LayoutParams) rowChild.getLayoutParams();
                    // space is the row's spare height; for example, a 20 px child in a 40 px row
                    // has 20, so BOTTOM puts it 20 lower, CENTER_VERTICAL 10 lower, and any other
                    // gravity leaves it at the top.
                    int space = rowHeight - rowChild.getMeasuredHeight() - lp.topMargin - lp.bottomMargin;
                    int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                    int top = y + lp.topMargin + (vertical == Gravity.BOTTOM ? space : vertical == Gravity.CENTER_VERTICAL ? space / 2 : 0);
                    int left = rowX + lp.leftMargin;
                    rowChild.layout(left, top, left + rowChild.getMeasuredWidth(), top + rowChild.getMeasuredHeight());
                    rowX += rowChild.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                }
                if (child == null) break;
                y += rowHeight;
                x = getPaddingLeft();
                rowStart = i;
                rowHeight = 0;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            x += childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are kept when the source has them; otherwise they start at zero.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /** Margins and a gravity, as the chips set them. */
    public static class LayoutParams extends MarginLayoutParams {
        /**
         * The XML constructor reads only size and margins, so gravity stays TOP unless code sets
         * it.
         */
        public int gravity = Gravity.TOP;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
