/*
 * Stand-in for StepView's VerticalStepView, which is not served here. It lays out the step texts
 * top to bottom (or bottom to top when reversed), each with the icon and text colour of its state:
 * before the complecting position complete, at it attention, after it default. A line joins each
 * icon to the next, in the completed colour between two completed steps.
 */
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerticalStepView extends LinearLayout {

    private final List<String> texts = new ArrayList<>();
    private final List<Integer> stepOfRow = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private int complectingPosition;
    private boolean reverse;
    private float textSize = 14;
    private float linePaddingProportion = 0.85f;
    private int completedLineColor = Color.WHITE;
    private int unCompletedLineColor = Color.GRAY;
    private int complectedTextColor = Color.BLACK;
    private int unComplectedTextColor = Color.GRAY;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        complectingPosition = position;
        return layoutSteps();
    }

    public VerticalStepView reverseDraw(boolean reverse) {
        this.reverse = reverse;
        return layoutSteps();
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        this.texts.clear();
        this.texts.addAll(texts);
        return layoutSteps();
    }

    public VerticalStepView setTextSize(int textSize) {
        this.textSize = textSize;
        return layoutSteps();
    }

    public VerticalStepView setLinePaddingProportion(float proportion) {
        linePaddingProportion = proportion;
        return layoutSteps();
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        return layoutSteps();
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        return layoutSteps();
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        complectedTextColor = color;
        return layoutSteps();
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        unComplectedTextColor = color;
        return layoutSteps();
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return layoutSteps();
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return layoutSteps();
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return layoutSteps();
    }

    private VerticalStepView layoutSteps() {
        removeAllViews();
        stepOfRow.clear();
        int gap = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics())
                * linePaddingProportion);
        for (int row = 0; row < texts.size(); row++) {
            int step = reverse ? texts.size() - 1 - row : row;
            TextView view = new TextView(getContext());
            view.setText(texts.get(step));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            view.setTextColor(step < complectingPosition ? complectedTextColor : unComplectedTextColor);
            Drawable icon = step < complectingPosition ? completeIcon : step == complectingPosition ? attentionIcon : defaultIcon;
            if (icon != null && icon.getConstantState() != null) {
                icon = icon.getConstantState().newDrawable().mutate();
            }
            view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            view.setCompoundDrawablePadding(gap);
            view.setPadding(0, gap / 2, 0, gap / 2);
            addView(view);
            stepOfRow.add(step);
        }
        invalidate();
        return this;
    }

    /**
     * Joins the middle of each row's icon to the next row's, below the icons' edges.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int row = 0; row + 1 < getChildCount(); row++) {
            TextView upper = (TextView) getChildAt(row);
            View lower = getChildAt(row + 1);
            Drawable icon = upper.getCompoundDrawables()[0];
            float x = upper.getLeft() + upper.getPaddingLeft() + (icon == null ? 0 : icon.getBounds().width() / 2f);
            float iconHalf = icon == null ? 0 : icon.getBounds().height() / 2f;
            boolean bothComplete = Math.max(stepOfRow.get(row), stepOfRow.get(row + 1)) < complectingPosition;
            linePaint.setColor(bothComplete ? completedLineColor : unCompletedLineColor);
            canvas.drawLine(x, (upper.getTop() + upper.getBottom()) / 2f + iconHalf,
                    x, (lower.getTop() + lower.getBottom()) / 2f - iconHalf, linePaint);
        }
    }
}
