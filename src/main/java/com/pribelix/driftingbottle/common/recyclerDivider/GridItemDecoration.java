/*
 * Spaces grid cells and paints the gaps. getItemOffsets shares each row's horizontal gap among the
 * cells by column and puts the vertical gap above every row except the first. onDraw then fills
 * the four strips between each child's decorated bounds and its own edges with the paint colour.
 * The span count comes from a GridLayoutManager, or is 1 for any other manager.
 */
package com.pribelix.driftingbottle.common.recyclerDivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的分割线：列间距 horizontalSpace、行间距 verticalSpace(px)，用 color 填充；四周不留间距
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final Paint paint = new Paint();

    public GridItemDecoration(boolean includeEdge, int horizontalSpace, int verticalSpace, int color) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Children being removed or not yet bound report NO_POSITION (-1) and get no offsets.
        if (position < 0) return;
        int span = spanCount(parent);
        int column = position % span;
        // Example with span 3 and horizontalSpace 30: column 0 gets left 0 and right 20, column 1
        // gets 10 and 10, and column 2 gets 20 and 0. Each cell loses 20 in total, neighbouring
        // cells end up 30 apart, and the outer edges stay flush.
        outRect.left = column * horizontalSpace / span;
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / span;
        // Rows are worked out from position and span, which holds when every item takes exactly
        // one column.
        outRect.top = position >= span ? verticalSpace : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager == null) return;
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            manager.getDecoratedBoundsWithMargins(child, bounds);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            // Fills the top, bottom, left and right strips between the decorated bounds (the view
            // plus offsets and margins) and the view's own edges.
            c.drawRect(bounds.left, bounds.top, bounds.right, t, paint);
            c.drawRect(bounds.left, b, bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, t, l, b, paint);
            c.drawRect(r, t, bounds.right, b, paint);
        }
    }
}
