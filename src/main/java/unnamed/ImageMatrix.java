package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Keeps suppMatrix within scale limits and translation bounds worked out from a display rect
 * inside the view.
 */
public class ImageMatrix {
	protected final Matrix suppMatrix = new Matrix();
	protected RectF displayRect = new RectF();
	protected float viewWidth = 0.0F;
	protected float viewHeight = 0.0F;

	private float minScaleY = 1.0F;
	private float maxScaleY = Float.MAX_VALUE;

	private float minScaleX = 1;
	private float maxScaleX = Float.MAX_VALUE;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private float transX = 0.0f;
	private float transY = 0.0f;
	private float overflowX = 0.0f;
	private float overflowY = 0.0f;

	protected float[] matrixValues = new float[9];
	protected Matrix tempMatrix = new Matrix();
	/**
	 * Reused by every clampMatrix call, so calls must not overlap.
	 */
	protected final float[] matrixBuffer = new float[9];

	public float getDisplayLeft() {
		return displayRect.left;
	}

	
	/**
	 * The clamped result is written back into mBaseMatrix, so the caller's matrix changes and is
	 * also returned.
	 */
	public Matrix applyMatrix(Matrix mBaseMatrix, View view, boolean invalidate) {
		
		  suppMatrix.set(mBaseMatrix);
		  
		  clampMatrix(suppMatrix, displayRect);
		  
		  if(invalidate){
			  view.invalidate();  
		  }
		  
		  mBaseMatrix.set(suppMatrix);	  
		  return mBaseMatrix;

	}

	public void setMinScaleX(float min) {
		// Values below 1 are raised to 1.
		minScaleX = ((min < 1) ? 1 : min);
		clampMatrix(suppMatrix, displayRect);
	}

	/**
	 * Gaps are read before the size changes so the rect keeps its distance from each view edge:
	 * width 100 with right 90 becomes width 200 with right 190.
	 */
	public void setViewSize(float viewWidth, float viewHeight) {
		float displayLeft = getDisplayLeft();
		float displayTop = getDisplayTop();
		float displayRight = getRightGap();
		float displayBottom = getBottomGap();
		this.viewHeight = viewHeight;
		this.viewWidth = viewWidth;

		updateDisplayRect(displayLeft, displayTop, displayRight, displayBottom);
	}

	public void updateDisplayRect(float left, float top, float right,
			float bottom) {
		displayRect.set(left, top, viewWidth - right, viewHeight - bottom);
	}

	public void postScaleTo(float scale, float scaleY, float focalX,
			float focalY, Matrix destMatrix) {
		destMatrix.reset();
		destMatrix.set(suppMatrix);
		destMatrix.postScale(scale, scaleY, focalX, focalY);
	}

	/**
	 * Clamps scale first, then translation. X is held in [-width*(scaleX-1)-overflowX, overflowX]:
	 * width 100, scale 2, no overflow gives [-100, 0]. Y is held in [-overflowY,
	 * height*(scaleY-1)+overflowY].
	 */
	public void clampMatrix(Matrix suppMatrix, RectF displayRect) {
		float tx, ty;
		final float[] values = matrixBuffer;
		suppMatrix.getValues(values);
		tx = values[Matrix.MTRANS_X];
		scaleX = values[Matrix.MSCALE_X];
		ty = values[Matrix.MTRANS_Y];
		scaleY = values[Matrix.MSCALE_Y];
		// Minimums are never below 1, so content never shrinks below its base size.
		scaleX = Math.min(Math.max(minScaleX, scaleX), maxScaleX);
		scaleY = Math.min(Math.max(minScaleY, scaleY), maxScaleY);
		// With no rect, translation is limited to the overflow margins alone.
		final float rWidth = (displayRect != null) ? displayRect.width() : 0;
		final float rHeight = (displayRect != null) ? displayRect.height() : 0;
		tx = Math.min(Math.max(tx, -rWidth * (scaleX - 1) - overflowX),
				overflowX);
		transX = tx;
		ty = Math.max(Math.min(ty, rHeight * (scaleY - 1) + overflowY),
				-overflowY);
		transY = ty;

		values[Matrix.MTRANS_X] = tx;
		values[Matrix.MSCALE_X] = scaleX;
		values[Matrix.MTRANS_Y] = ty;
		values[Matrix.MSCALE_Y] = scaleY;
		suppMatrix.setValues(values);
	}

	public void panBy(float[] point, View parent) {
		final float dl = getDisplayLeft();
		final float dt = getDisplayTop();

		final Matrix localMatrix = tempMatrix;
		localMatrix.reset();
		localMatrix.set(suppMatrix);

		// Moves content against the point's offset from the rect's top-left corner, then clamps
		// and invalidates the parent.
		localMatrix.postTranslate(-(point[0] - dl), -(point[1] - dt));

		applyMatrix(localMatrix, parent, true);
	}

	/**
	 * Distance from the right edge of the display rect to the right edge of
	 * the view.
	 * 
	 * @return The gap in pixels from the right edge of this view.
	 */
	public float getRightGap() {
		return viewWidth - displayRect.right;
	}

	/**
	 * Sets the maximum x scale; 0 removes the limit.
	 * 
	 * @param max
	 *            maximum scale
	 */
	public void setMaxScaleX(float max) {
		maxScaleX = (max == 0) ? Float.MAX_VALUE : max;
		clampMatrix(suppMatrix, displayRect);
	}

	public boolean containsPoint(float x, float y) {
		return isHorizontallyInside(x) && isVerticallyInside(y);
	}

	public float getDisplayTop() {
		return displayRect.top;
	}

	/**
	 * Sets the minimum y scale; values below 1 are raised to 1.
	 * 
	 * @param min
	 *            the minimum scale allowed.
	 */
	public void setMinScaleY(float min) {
		minScaleY = ((min < 1) ? 1 : min);
		clampMatrix(suppMatrix, displayRect);
	}

	/**
	 * Distance from the bottom edge of the display rect to the bottom edge of
	 * the view.
	 * 
	 * @return The gap in pixels from the bottom edge of this view.
	 */
	public float getBottomGap() {
		return viewHeight - displayRect.bottom;
	}

	/**
	 * Sets the maximum y scale; 0 removes the limit.
	 * 
	 * @param max
	 *            maximum scale
	 */
	public void setMaxScaleY(float max) {
		maxScaleY = (max == 0) ? Float.MAX_VALUE : max;
		clampMatrix(suppMatrix, displayRect);
	}

	/**
	 * @return top edge of the display rect
	 */
	public float getTopEdge() {
		return displayRect.top;
	}

	public boolean isHorizontallyInside(float x) {
		return isLeftWithin(x) && isRightWithin(x);
	}

	/**
	 * @return left edge of the display rect
	 */
	public float getLeftEdge() {
		return displayRect.left;
	}

	public boolean isVerticallyInside(float y) {
		return isTopWithin(y) && isBottomWithin(y);
	}

	/**
	 * @return right edge of the display rect
	 */
	public float getRightEdge() {
		return displayRect.right;
	}

	public boolean isLeftWithin(float x) {
		// One pixel of tolerance on the left.
		return displayRect.left <= x + 1f;
	}

	/**
	 * @return bottom edge of the display rect
	 */
	public float getBottomEdge() {
		return displayRect.bottom;
	}

	public boolean isRightWithin(float x) {
		// x is truncated to two decimals, then allowed one pixel: 100.567 compares as 99.56.
		return displayRect.right >= ((int) (x * 100) / 100f - 1f);
	}

	public float getDisplayWidth() {
		return displayRect.width();
	}

	public boolean isTopWithin(float y) {
		return displayRect.top <= y;
	}

	public float getDisplayHeight() {
		return displayRect.height();
	}

	public boolean isBottomWithin(float y) {
		// Truncated to two decimals with no pixel tolerance, unlike the right edge.
		return displayRect.bottom >= ((int) (y * 100) / 100f);
	}

	/**
	 * Returns the live rect; changing it changes later clamping.
	 */
	public RectF getDisplayRect() {
		return displayRect;
	}

	public void setOverflowX(float overflowX) {
		// Given in dp, stored in pixels.
		this.overflowX = DensityUtils.dpToPx(overflowX);
	}

	/**
	 * Get the center point of the display rect
	 * 
	 * @return Center point
	 */
	public FloatPoint getCenter() {
		return FloatPoint.of(displayRect.centerX(), displayRect.centerY());
	}

	public void setOverflowY(float overflowY) {
		this.overflowY = DensityUtils.dpToPx(overflowY);
	}

	public float getViewHeight() {
		return viewHeight;
	}

	public float getViewWidth() {
		return viewWidth;
	}

	/**
	 * @return the matrix that the limits are applied to
	 */
	public Matrix getSuppMatrix() {
		return suppMatrix;
	}

	public float getScaleX() {
		return scaleX;
	}

	/**
	 * @return current y scale
	 */
	public float getScaleY() {
		return scaleY;
	}

	public boolean isWithinLimits() {
		return isScaleXWithinLimits() && isScaleYWithinLimits();
	}

	/**
	 * True when the y scale is not above its minimum and that minimum is not
	 * above 1.
	 * 
	 * @return scale within acceptable limits
	 */
	public boolean isScaleYWithinLimits() {
		return !(scaleY > minScaleY) && !(minScaleY > 1f);
	}

	public boolean isScaleXWithinLimits() {
		// True only when not zoomed: scale at its minimum and that minimum is 1.
		return !(scaleX > minScaleX) && !(minScaleX > 1f);
	}

	/**
	 * @return true if neither overflow is positive
	 */
	public boolean isOverflowFree() {
		return overflowX <= 0 && overflowY <= 0;
	}

	public boolean isScaleXAboveMin() {
		return scaleX > minScaleX;
	}

	public boolean isScaleXBelowMax() {
		return scaleX < maxScaleX;
	}

	public boolean isScaleYAboveMin() {
		return scaleY > minScaleY;
	}

	public boolean isScaleYBelowMax() {
		return scaleY < maxScaleY;
	}
}
