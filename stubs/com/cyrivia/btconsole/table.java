// Stand-in for the B4X Table class (a library class not available here): a header row and
// scrolling rows of cells; a tapped cell raises <event>_CellClick(col, row) in the calling module.
package com.cyrivia.btconsole;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.util.ArrayList;

public class table {
    private BA ba;
    private Object callback;
    private String eventName;
    private LinearLayout header;
    private LinearLayout rowsView;
    private int alignment = Gravity.CENTER;
    private boolean singleLine;
    private int[] widths;
    private int rowHeight = Common.DipToCurrent(30);
    private int headerHeight = Common.DipToCurrent(30);
    private float textSize = 14f;
    private int headerColor = 0xFF6495ED;
    private int rowColor = 0xFFFFFFFF;
    private int selectedRowColor = 0xFFFFB6C1;
    private int selectedCellColor = 0xFFFF99AA;
    private boolean allowSelection = true;
    private String[] titles = new String[0];
    private final ArrayList<String[]> rows = new ArrayList<String[]>();
    private int selectedRow = -1;
    private int selectedCol = -1;

    public static class _rowcol {
        public boolean IsInitialized;
        public int Row;
        public int Col;

        public void Initialize() {
            IsInitialized = true;
            Row = 0;
            Col = 0;
        }
    }

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.callback = callback;
        this.eventName = eventName;
        return "";
    }

    public String _addtoactivity(ActivityWrapper activity, int left, int top, int width, int height) {
        LinearLayout box = new LinearLayout(ba.context);
        box.setOrientation(LinearLayout.VERTICAL);
        header = new LinearLayout(ba.context);
        rowsView = new LinearLayout(ba.context);
        rowsView.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(ba.context);
        scroll.addView(rowsView);
        box.addView(header, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        box.addView(scroll, new LinearLayout.LayoutParams(width, 0, 1f));
        activity.getObject().addView(box, new AbsoluteLayout.LayoutParams(width, height, left, top));
        redraw();
        return "";
    }

    /**
     * numberOfColumns is ignored in this stub, unlike the B4X Table, which uses it to set up its
     * columns. Here each row draws as many cells as its array holds, and the header draws as many
     * as there are titles.
     */
    public String _initializetable(int numberOfColumns, int cellAlignment, boolean singleLine) {
        alignment = cellAlignment;
        this.singleLine = singleLine;
        return "";
    }

    public String _setheadercolor(int color) {
        headerColor = color;
        redraw();
        return "";
    }

    public String _settextsize(float size) {
        textSize = size;
        return "";
    }

    public String _setsingleline(boolean single) {
        singleLine = single;
        return "";
    }

    public String _setrowheight(int height) {
        rowHeight = height;
        return "";
    }

    public String _setheaderheight(int height) {
        headerHeight = height;
        redraw();
        return "";
    }

    public String _setheader(String[] titles) {
        this.titles = titles;
        redraw();
        return "";
    }

    public String _setcolumnswidths(int[] columnWidths) {
        widths = columnWidths;
        redraw();
        return "";
    }

    public String _setselectedrowcolor(int color) {
        selectedRowColor = color;
        return "";
    }

    public String _setselectedcellcolor(int color) {
        selectedCellColor = color;
        return "";
    }

    public String _setallowselection(boolean allow) {
        allowSelection = allow;
        return "";
    }

    public String _clearall() {
        rows.clear();
        selectedRow = -1;
        redraw();
        return "";
    }

    public String _addrow(String[] values) {
        rows.add(values);
        redraw();
        return "";
    }

    public String _insertrowat(int index, String[] values) {
        rows.add(index, values);
        if (selectedRow >= index)
            selectedRow++;
        redraw();
        return "";
    }

    public String _getvalue(int col, int row) {
        return rows.get(row)[col];
    }

    public int _getnumberofrows() {
        return rows.size();
    }

    public String _selectrow(_rowcol rc) {
        selectedRow = rc.Row;
        selectedCol = rc.Col;
        redraw();
        return "";
    }

    private LinearLayout.LayoutParams cellParams(int col) {
        if (widths != null && col < widths.length)
            return new LinearLayout.LayoutParams(widths[col], LinearLayout.LayoutParams.MATCH_PARENT);
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
    }

    private TextView cell(String text, int col, int color) {
        TextView t = new TextView(ba.context);
        t.setText(text);
        t.setTextSize(textSize);
        t.setTextColor(0xFF000000);
        t.setGravity(alignment | Gravity.CENTER_VERTICAL);
        t.setSingleLine(singleLine);
        t.setBackground(new ColorDrawable(color));
        return t;
    }

    private void redraw() {
        if (rowsView == null)
            return;
        header.removeAllViews();
        for (int c = 0; c < titles.length; c++) {
            TextView t = cell(titles[c], c, headerColor);
            t.setMinHeight(headerHeight);
            header.addView(t, cellParams(c));
        }
        rowsView.removeAllViews();
        for (int r = 0; r < rows.size(); r++) {
            LinearLayout line = new LinearLayout(ba.context);
            String[] values = rows.get(r);
            for (int c = 0; c < values.length; c++) {
                int color = r != selectedRow ? rowColor : c == selectedCol ? selectedCellColor : selectedRowColor;
                TextView t = cell(values[c], c, color);
                t.setMinHeight(rowHeight);
                final int col = c;
                final int row = r;
                t.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // AllowSelection only decides whether the tap marks the cell; the event is raised either way
                        if (allowSelection) {
                            selectedRow = row;
                            selectedCol = col;
                            redraw();
                        }
                        Common.CallSubNew3(ba, callback, eventName + "_CellClick", col, row);
                    }
                });
                line.addView(t, cellParams(c));
            }
            rowsView.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    singleLine ? rowHeight : LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
