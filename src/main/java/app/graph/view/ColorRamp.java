/*
 * Blends two colors linearly, one channel at a time including alpha. The factory between still
 * builds a ramp when one end is missing, by fading the given color to full transparency at the
 * other end.
 */
package app.graph.view;

import java.awt.Color;

final class ColorRamp {
  static final int RED = 0;
  static final int GREEN = 1;
  static final int BLUE = 2;
  static final int ALPHA = 3;
  final int startRgba[];
  final int endRgba[];
  
  public ColorRamp(final Color furthest, final Color nearest){
    startRgba = new int[]{
      furthest.getRed(), furthest.getGreen(), 
      furthest.getBlue(), furthest.getAlpha()
    };
    endRgba = new int[]{
      nearest.getRed(), nearest.getGreen(), 
      nearest.getBlue(), nearest.getAlpha()
    };
  }
  
  /**
   * Weights the start by 1 - value and the end by value, then truncates each channel to int. For
   * example, red 200 to 100 at value 0.25 gives 0.75*200 + 0.25*100 = 175. Values outside 0 to 1
   * can push a channel past 0 to 255, which the Color constructor rejects.
   */
  public Color interpolate(final double value){
    final double minusValue = (1 - value);
    Color newColor = new Color(
      (int)(minusValue * startRgba[RED] + value * endRgba[RED]),
      (int)(minusValue * startRgba[GREEN] + value * endRgba[GREEN]),
      (int)(minusValue * startRgba[BLUE] + value * endRgba[BLUE]),
      (int)(minusValue * startRgba[ALPHA] + value * endRgba[ALPHA])
    );
    return newColor;
  }
  
  /**
   * If both colors are null there is nothing to blend, so the result is null.
   */
  static ColorRamp between(final Color furthest, final Color nearest){
    if(null != furthest){
      if(null != nearest) return new ColorRamp(furthest, nearest);
      final Color nearTransparent = transparentOf(furthest);
      return new ColorRamp(furthest, nearTransparent);
    }
    if(null != nearest){
      final Color farTransparent = transparentOf(nearest);
      return new ColorRamp(farTransparent, nearest);
    }
    return null;
  }
  
  private static Color transparentOf(final Color color){
    return new Color(
      color.getRed(), color.getGreen(), 
      color.getBlue(), 0
    );
  }
};
