/*
 * Draws a bar chart of the display tag's read history: one column per history slot, each a stack
 * of boxes built from the bottom with one box per two reads, up to five. Nothing is drawn when
 * there is no tag or the tag is not visible.
 */
package com.nordalio.api;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the display tag's recent read history as columns of stacked boxes.
 */
public class UgiTagReadHistoryView extends View {
  final private static int X_SPACE = 1;
  final private static int Y_SPACE = 1;
  final private static int HISTORY_MAX_BOXES = 5;
  final private static int HISTORY_READS_PER_BOX = 2;

  private UgiTag displayTag;
  private Paint paint = new Paint();
  private int themeColor;
  private final Rect r = new Rect();

  public UgiTag getDisplayTag() {
    return displayTag;
  }
  public void setDisplayTag(UgiTag x) {
    displayTag = x;
  }

  public int getThemeColor() {
    return themeColor;
  }
  /**
   * Replaces the red default set in the constructor; like setDisplayTag, it does not trigger a
   * redraw.
   */
  public void setThemeColor(int c) {
    themeColor = c;
    paint.setColor(themeColor);
  }

  public UgiTagReadHistoryView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint = new Paint();
    paint.setColor(Color.RED);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (displayTag != null && displayTag.isVisible()) {
      int historyCapacity = displayTag.getInventory().getRfidConfiguration().historyDepth;
      // historyDepth must be above zero. Example: width 100 and depth 10 give (100 - 10) / 10 = 9
      // pixels per column; height 54 gives (54 - 4) / 5 = 10 pixels per box.
      int xBlockWidth = (getWidth() - X_SPACE * historyCapacity) / historyCapacity;
      int yBlockHeight = (getHeight() - Y_SPACE * (HISTORY_MAX_BOXES - 1)) / HISTORY_MAX_BOXES;
      int[] useCounts = displayTag.getTagReadState().getReadHistory();
      int loops = useCounts.length <= historyCapacity ? useCounts.length : historyCapacity;

      r.left = 0;
      for (int x=0; x<loops; x++) {
        // For 3 reads, (3 + 1) / 2 = 2 boxes; 9 or more reads reach the cap of 5.
        int ct = (useCounts[x] + HISTORY_READS_PER_BOX - 1) / HISTORY_READS_PER_BOX; // number of boxes, rounded up

        if (ct > HISTORY_MAX_BOXES) {
          ct = HISTORY_MAX_BOXES;
        }

        r.bottom = getHeight() - 1;

        for (int y=0; y<ct; y++) {
          r.right = r.left + xBlockWidth;
          r.top = r.bottom - yBlockHeight;
          canvas.drawRect(r, paint);
          // Moves up by one box plus the gap so the next box stacks above.
          r.bottom -= yBlockHeight + Y_SPACE;
        }

        r.left += xBlockWidth + X_SPACE;
      }
    }
  }
}
