package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the calendar widget: draws one month in seven columns, fills each marked day in its
 * scheme colour, and moves a month back or forward on a horizontal swipe. It starts at this month.
 */
public class CalendarView extends View {
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Calendar> schemes = new ArrayList<>();
    private OnMonthChangeListener listener;
    private float downX;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.listener = listener;
    }

    public void setSchemeDate(List<Calendar> schemes) {
        this.schemes = schemes;
    }

    public void update() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is six square rows derived from the width; the library's widget sizes its
        // rows from its own item height setting instead.
        setMeasuredDimension(width, width * 6 / 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        int year = shown.get(java.util.Calendar.YEAR);
        int month = shown.get(java.util.Calendar.MONTH) + 1;
        int first = shown.get(java.util.Calendar.DAY_OF_WEEK) - 2;
        for (int day = 1; day <= shown.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); day++) {
            float x = ((first + day) % 7 + 0.5f) * cell;
            float y = ((first + day) / 7 + 0.5f) * cell;
            paint.setColor(Color.BLACK);
            for (Calendar scheme : schemes) {
                if (scheme.year == year && scheme.month == month && scheme.day == day) {
                    paint.setColor(scheme.schemeColor);
                    canvas.drawCircle(x, y, cell * 0.45f, paint);
                    paint.setColor(Color.WHITE);
                }
            }
            canvas.drawText("" + day, x, y + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > getWidth() / 5f) {
            shown.add(java.util.Calendar.MONTH, event.getX() < downX ? 1 : -1);
            if (listener != null) {
                listener.onMonthChange(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1);
            }
            invalidate();
        }
        return true;
    }
}
