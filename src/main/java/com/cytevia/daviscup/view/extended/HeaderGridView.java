/*
 * Puts a header in front of a GridView's tiles by wrapping the adapter. The wrapper reports one
 * extra cell per column, serves the header at position 0 and blank filler cells after it, and
 * shifts every later position down to the tile adapter. addHeaderView must be called before
 * setAdapter, because the wrapper is used only if a header exists at that moment.
 */
package com.cytevia.daviscup.view.extended;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView with a header above its tiles. The header takes the whole first row: its first cell
 * is as wide as the grid and the other cells of that row stay empty.
 */
public class HeaderGridView extends GridView {

    private View header;
    private HeaderCell headerCell;

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View header) {
        this.header = header;
        // Built once and reused, so the first cell always returns the same header view.
        headerCell = new HeaderCell(getContext(), true);
        headerCell.addView(header);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(header == null ? adapter : new HeaderAdapter(adapter));
    }

    private int headerCells() {
        // A non-positive column count still gives one header cell.
        return Math.max(getNumColumns(), 1);
    }

    private class HeaderAdapter extends BaseAdapter {

        private final ListAdapter tiles;

        HeaderAdapter(ListAdapter tiles) {
            this.tiles = tiles;
        }

        @Override
        public int getCount() {
            // With 3 columns and 10 tiles the grid gets 13 cells: positions 0-2 form the header
            // row and 3-12 map to tiles 0-9.
            return headerCells() + tiles.getCount();
        }

        @Override
        public Object getItem(int position) {
            // getItemAtPosition therefore gives null for any header cell.
            return position < headerCells() ? null : tiles.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : tiles.getItemId(position - headerCells());
        }

        @Override
        public int getItemViewType(int position) {
            // ITEM_VIEW_TYPE_IGNORE keeps header cells out of view recycling, so they never come
            // back as a convertView for a tile.
            return position < headerCells() ? ITEM_VIEW_TYPE_IGNORE : tiles.getItemViewType(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            // Only the tiles' types are counted; header cells need no type because they are never
            // recycled.
            return tiles.getViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return tiles.getView(position - headerCells(), convertView, parent);
            }
            // Position 0 gets the shared header cell; each other cell of the first row is a new
            // blank filler.
            return position == 0 ? headerCell : new HeaderCell(getContext(), false);
        }
    }

    /** The first cell spans the grid's width; the others only match the header's height. */
    private class HeaderCell extends FrameLayout {

        private final boolean first;

        HeaderCell(Context context, boolean first) {
            super(context);
            this.first = first;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (first) {
                // The grid's inner width, so the first cell spans every column even though the
                // grid offers it the width of one column.
                int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                // Fillers take the header's height so that the cells of the first row line up;
                // they draw nothing.
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
            }
        }
    }
}
