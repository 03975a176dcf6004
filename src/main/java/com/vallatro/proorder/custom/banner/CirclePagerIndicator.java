/*
 * Draws one filled circle per page of an IndicateSupport source in a single row, painting the
 * selected page's circle with a second color. Colors, radius and gap are read from styled
 * attributes in the constructor. Calling bind reads the page count, registers this view as the
 * page listener and requests layout, because the measured width grows with the count. Each later
 * page selection stores the position and redraws. Drawing offsets come from the padding cached
 * when the size last changed.
 */
package com.vallatro.proorder.custom.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.vallatro.proorder.R;

/**
 * 类似ViewPager下的点点指示器
 */
public class CirclePagerIndicator extends View implements IndicateSupport.PageListener {

    /**
     * Fill paints for unselected and selected circles; their colors are set once in the
     * constructor.
     */
    private final Paint mCommonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCircleRadius, mSpace;
    private int mPaddingLeft,mPaddingTop;
    /**
     * The count stays zero until bind runs, so onDraw draws nothing and the width is only the
     * padding.
     */
    private int mCurrentPosition, mRealSize;

    public CirclePagerIndicator(Context context) {
        this(context,null);
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CirclePagerIndicator);
        mCommonPaint.setStyle(Paint.Style.FILL);
        mCommonPaint.setColor(ta.getColor(R.styleable.CirclePagerIndicator_cpi_normalColor,255));

        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(ta.getColor(R.styleable.CirclePagerIndicator_cpi_selectedColor,255));

        // getDimension returns pixels, so the defaults 10 and 20 are raw pixels, not dp.
        mCircleRadius = ta.getDimension(R.styleable.CirclePagerIndicator_cpi_radius,10);
        mSpace = ta.getDimension(R.styleable.CirclePagerIndicator_cpi_space,20);

        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth,measuredHeight);
    }

    private int measureWidth(int widthMeasureSpec){
        // The parent's spec is ignored. For example, radius 10, space 20 and 3 dots with no
        // padding give 60 + 40 = 100; before bind, with no dots, only the padding.
        return (int) (getPaddingLeft() + getPaddingRight() + mCircleRadius*2*mRealSize + Math.max(mRealSize -1, 0) * mSpace);
    }

    private int measureHeight(int heightMeasureSpec) {
        // One circle's diameter plus vertical padding and one extra pixel; radius 10 with no
        // padding gives 21.
        return (int)(getPaddingTop() + getPaddingBottom() + mCircleRadius*2 + 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The padding offsets used by onDraw are refreshed only here, when the width or height
        // actually changes.
        if(w!=oldw||h!=oldh){
            mPaddingLeft = getPaddingLeft();
            mPaddingTop = getPaddingTop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRealSize==0) return;
        // Centers start at padding plus radius and step by one diameter plus the gap; radius 10,
        // gap 20 and no padding put centers at x = 10, 50 and 90.
        final float circleLeft = mPaddingLeft + mCircleRadius;
        final float circleTop = mPaddingTop + mCircleRadius;
        final float slideDis = mCircleRadius*2 + mSpace;
        for (int i = 0; i < mRealSize; ++i){
            // A position outside 0 to count - 1 leaves every circle in the normal color.
            if (i==mCurrentPosition)
                canvas.drawCircle(circleLeft + i * slideDis, circleTop, mCircleRadius, mSelectedPaint);
            else
                canvas.drawCircle(circleLeft + i * slideDis, circleTop, mCircleRadius,mCommonPaint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public void bind(IndicateSupport pager) {
        mRealSize = pager.getRealSize();
        pager.setOnSelectedPageListener(this);
        // Layout is requested, not just a redraw, because the page count sets the width in
        // measureWidth.
        requestLayout();
    }

    @Override
    public void onPageSelected(View pageView, int position) {
        this.mCurrentPosition = position;
        // Only a redraw is needed, since the position does not change the size.
        invalidate();
    }
}
