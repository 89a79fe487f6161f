package com.privetra.core;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class MatrixUtils {
   public static final ThreadLocal tlsMatrixParents = new ThreadLocal();
   public static final ThreadLocal tlsMatrixTemp = new ThreadLocal();

   /**
    * Accumulates into matrix the transform from view-local coordinates up to viewParent's
    * coordinates. If viewParent is not an ancestor, the recursion stops at the first parent that
    * is not a View.
    */
   public static void computeMatrixFromAncestor(ViewParent viewParent, View view, Matrix matrix) {
      ViewParent parent = view.getParent();
      if (parent instanceof View && parent != viewParent) {
         View view2 = (View)parent;
         computeMatrixFromAncestor(viewParent, view2, matrix); // Recursively iterate up the hierarchy.
         matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY()); // Important not to do translate for the original view, as it will be transformed below
      }
      matrix.preTranslate(view.getLeft(), view.getTop()); // Translate from parent view to current using Absolute Positioning (getLeft(), getTop()) 
      if (!view.getMatrix().isIdentity()) { // View State (Transformation Matrix) Applied 
         matrix.preConcat(view.getMatrix());
      }
   }
}
