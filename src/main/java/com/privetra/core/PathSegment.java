/*
 * Holds one SVG-style path command letter and its flat float parameters, and converts an array of
 * them into an Android `Path`. `toPath` walks the segments in order, carrying the current point,
 * last control point and sub-path start between them. Each segment's parameters are split into
 * groups sized by the command. Uppercase letters take absolute coordinates, lowercase ones offsets
 * from the current point. `addArc` turns an elliptical arc into centre form and emits cubic
 * Béziers for it.
 */
package com.privetra.core;

import android.graphics.Path;

public final class PathSegment {

   public char command;
   /**
    * Flat list consumed in groups, e.g. two floats per pair for M/L, seven for A.
    */
   public final float[] params;

   public PathSegment(PathSegment pathSegment) {
      this.command = pathSegment.command;
      this.params = CommonUtils.copyFloats(pathSegment.params, pathSegment.params.length);
   }

   /**
    * Keeps the caller's array itself, so later writes to it change this segment.
    */
   public PathSegment(char command, float[] params) {
      this.command = command;
      this.params = params;
   }

   /**
    * Draws from (x1, y1) to (x2, y2) on an ellipse with radii rx1/ry1 rotated by `angle1` degrees.
    * The path's current point is expected to already be at (x1, y1).
    */
   public static void addArc(Path path, float x1, float y1, float x2, float y2, float rx1, float ry1, float angle1, boolean largeArc, boolean sweepFlag) {
      double cosAngle = Math.cos(Math.toRadians((double) angle1));
      double sinAngle = Math.sin(Math.toRadians((double) angle1));
      // Rotates both endpoints by −angle and divides by the radii, so the ellipse becomes a unit
      // circle in this space.
      double x1p = ((((double) x1) * cosAngle) + (((double) y1) * sinAngle)) / ((double) rx1);
      double y1p = (((-((double) x1)) * sinAngle) + (((double) y1) * cosAngle)) / ((double) ry1);
      double x2p = ((((double) x2) * cosAngle) + (((double) y2) * sinAngle)) / ((double) rx1);
      double y2p = (((-((double) x2)) * sinAngle) + (((double) y2) * cosAngle)) / ((double) ry1);
      double dx = x1p - x2p;
      double dy = y1p - y2p;
      double midX = (x1p + x2p) / 2.0d;
      double midY = (y1p + y2p) / 2.0d;
      double d2 = (dx * dx) + (dy * dy);
      // Coincident endpoints define no arc, so nothing is drawn.
      if (d2 == 0.0d) {
         return;
      }
      // On a unit circle the centre lies sqrt(1/d² − 1/4)·d from the chord midpoint; a negative
      // value means the chord is longer than the diameter 2.
      double delta = (1.0d / d2) - 0.25d;
      // Example: unit-space chord 4 gives delta = 1/16 − 1/4 < 0. The factor 4/1.99999 ≈ 2.00001
      // doubles the radii, so the retry sees a chord just under 2 and a small positive delta.
      if (delta < 0.0d) {
         // radii too small: scale them up and retry
         float factor = (float) (Math.sqrt(d2) / 1.99999d);
         addArc(path, x1, y1, x2, y2, rx1 * factor, ry1 * factor, angle1, largeArc, sweepFlag);
         return;
      }
      double s = Math.sqrt(delta);
      double sdx = dx * s;
      double sdy = dy * s;
      // The offset (−dy, dx)·s is perpendicular to the chord; equal flags put the centre on one
      // side and unequal flags on the other.
      double cx = largeArc == sweepFlag ? midX - sdy : midX + sdy;
      double cy = largeArc == sweepFlag ? midY + sdx : midY - sdx;
      double startAngle = Math.atan2(y1p - cy, x1p - cx);
      double sweep = Math.atan2(y2p - cy, x2p - cx) - startAngle;
      // The raw `atan2` difference lies in (−2π, 2π). One full turn is added or removed so the
      // sweep is positive exactly when `sweepFlag` is set.
      if (sweepFlag != (sweep >= 0.0d)) {
         if (sweep > 0.0d) {
            sweep -= 6.283185307179586d;
         } else {
            sweep += 6.283185307179586d;
         }
      }
      // Scales the unit-space centre back by the radii and rotates by +angle;
      // `endpointX`/`endpointY` hold the ellipse centre in original coordinates.
      double cx2 = cx * ((double) rx1);
      double cy2 = cy * ((double) ry1);
      double endpointX = (cx2 * cosAngle) - (cy2 * sinAngle);
      double endpointY = (cy2 * cosAngle) + (cx2 * sinAngle);
      // One segment per π/4 of sweep, rounded up. Example: a sweep of −3π/2 gives 6 segments of
      // −π/4 each.
      int segmentCount = (int) Math.ceil(Math.abs((sweep * 4.0d) / 3.141592653589793d));
      double prevEndAngle = startAngle;
      // Precomputed terms of the rotated parametric ellipse: point = centre + (rx·cosφ·cosθ −
      // ry·sinφ·sinθ, rx·sinφ·cosθ + ry·cosφ·sinθ), with φ the rotation.
      double cosRx1 = ((double) rx1) * cosAngle;
      double sinRx1 = ((double) rx1) * sinAngle;
      double cosRy1 = ((double) ry1) * cosAngle;
      double sinRy1 = ((double) ry1) * sinAngle;
      double currentStartAngle = startAngle;
      double cosStart = Math.cos(currentStartAngle);
      double sinStart = Math.sin(currentStartAngle);
      // Derivative of that parametric point at the start angle, used as the first control
      // direction.
      double dxStart = ((-(cosRx1)) * sinStart) - (sinRy1 * cosStart);
      double dyStart = (cosRy1 * cosStart) + ((-(sinRx1)) * sinStart);
      double prevDx = dxStart;
      double prevDy = dyStart;
      // The walk starts from the given start point rather than a recomputed one.
      double currentX = x1;
      double currentY = y1;
      // approximate the arc with cubic Bezier segments of at most a quarter turn each
      for (int i = 0; i < segmentCount; i++) {
         double endAngle = currentStartAngle + (sweep / ((double) segmentCount));
         double cosEnd = Math.cos(endAngle);
         double sinEnd = Math.sin(endAngle);
         // End point and tangent at `endAngle`, from the same parametric form.
         double endX = (cosRx1 * cosEnd) + endpointX + (sinRy1 * (-sinEnd));
         double endY = endpointY + (cosRy1 * sinEnd) + (((double) rx1) * sinAngle * cosEnd);
         double dxEnd = ((-(cosRx1)) * sinEnd) - (sinRy1 * cosEnd);
         double dyEnd = (cosRy1 * cosEnd) + ((-(sinRx1)) * sinEnd);
         double slope = Math.tan((endAngle - prevEndAngle) / 2.0d);
         // Control-arm factor sin(Δ)·(sqrt(4 + 3·tan²(Δ/2)) − 1)/3. Example: Δ = π/4 gives tan ≈
         // 0.4142, sqrt(4.5147) ≈ 2.1248, and then (1.1248·0.7071)/3 ≈ 0.2651.
         double arcLength = (Math.sqrt((3.0d * slope * slope) + 4.0d) - 1.0d) * Math.sin(endAngle - prevEndAngle) / 3.0d;
         path.rLineTo(0.0f, 0.0f);
         // Control points are the start pushed along its tangent and the end pulled back along its
         // tangent, both by that factor.
         path.cubicTo((float) (prevDx * arcLength + currentX), (float) (prevDy * arcLength + currentY), (float) (endX - (dxEnd * arcLength)), (float) (endY - (dyEnd * arcLength)), (float) endX, (float) endY);
         // Each segment's end state seeds the next one, so consecutive curves share points and
         // tangents.
         prevEndAngle = endAngle;
         prevDy = dyEnd;
         currentY = endY;
         prevDx = dxEnd;
         currentX = endX;
         currentStartAngle = endAngle;
      }
   }

   public static void toPath(PathSegment[] pathSegmentArr, Path path) {
      // current point, last control point and start point of the current sub-path
      float[] previousValues = new float[6];
      // Starting as 'm' means a leading S/s or T/t finds no earlier curve to reflect.
      char previousCmd = 'm';
      for (int index = 0; index < pathSegmentArr.length; index++) {
         PathSegment pathSegment = pathSegmentArr[index];
         char cmd = pathSegment.command;
         float contextX = previousValues[0];
         float contextY = previousValues[1];
         float controlX = previousValues[2];
         float controlY = previousValues[3];
         float pathX = previousValues[4];
         float pathY = previousValues[5];
         int paramIncrement;
         // `paramIncrement` is the float count of one repetition of the command; M, L, T and Z
         // fall to the default of 2.
         switch (cmd) {
            case 'A':
            case 'a':
               paramIncrement = 7;
               break;
            case 'C':
            case 'c':
               paramIncrement = 6;
               break;
            case 'H':
            case 'V':
            case 'h':
            case 'v':
               paramIncrement = 1;
               break;
            case 'Q':
            case 'S':
            case 'q':
            case 's':
               paramIncrement = 4;
               break;
            case 'Z':
            case 'z':
               // Moves back to the sub-path start and resets the current and control points there,
               // then falls through. The inner switch has no Z case, so any Z parameters are
               // ignored.
               path.close();
               path.moveTo(pathX, pathY);
               contextX = pathX;
               controlX = contextX;
               contextY = pathY;
               controlY = contextY;
               // falls through
            default:
               paramIncrement = 2;
               break;
         }
         float[] params = pathSegment.params;
         // Each group is drawn as a repetition of the command. A trailing partial group reads past
         // the array and throws `ArrayIndexOutOfBoundsException`.
         for (int j = 0; j < params.length; j += paramIncrement) {
            switch (cmd) {
               case 'A':
                  // Group order is rx, ry, rotation, large-arc flag, sweep flag, x, y; any nonzero
                  // flag counts as true. The control point is reset to the end, so a following S/T
                  // does not reflect an arc control.
                  addArc(path, contextX, contextY, params[j + 5], params[j + 6], params[j], params[j + 1], params[j + 2], params[j + 3] != 0.0f, params[j + 4] != 0.0f);
                  contextX = params[j + 5];
                  contextY = params[j + 6];
                  controlX = contextX;
                  controlY = contextY;
                  break;
               case 'C':
                  path.cubicTo(params[j], params[j + 1], params[j + 2], params[j + 3], params[j + 4], params[j + 5]);
                  contextX = params[j + 4];
                  contextY = params[j + 5];
                  controlX = params[j + 2];
                  controlY = params[j + 3];
                  break;
               case 'H':
                  path.lineTo(params[j], contextY);
                  contextX = params[j];
                  break;
               case 'L':
                  path.lineTo(params[j], params[j + 1]);
                  contextX = params[j];
                  contextY = params[j + 1];
                  break;
               case 'M':
                  contextX = params[j];
                  contextY = params[j + 1];
                  // Only the first pair moves and records the sub-path start; later pairs in the
                  // same group list become lines.
                  if (j > 0) {
                     path.lineTo(contextX, contextY);
                  } else {
                     path.moveTo(contextX, contextY);
                     pathX = contextX;
                     pathY = contextY;
                  }
                  break;
               case 'Q':
                  path.quadTo(params[j], params[j + 1], params[j + 2], params[j + 3]);
                  controlX = params[j];
                  controlY = params[j + 1];
                  contextX = params[j + 2];
                  contextY = params[j + 3];
                  break;
               case 'S':
                  // After a cubic, the first control point is the current point reflected through
                  // the last control. Example: current (10,10) and control (6,8) give (14,12).
                  // Otherwise the first control is the current point itself.
                  if (previousCmd == 'c' || previousCmd == 's' || previousCmd == 'C' || previousCmd == 'S') {
                     contextY = contextY * 2.0f - controlY;
                     contextX = contextX * 2.0f - controlX;
                  }
                  path.cubicTo(contextX, contextY, params[j], params[j + 1], params[j + 2], params[j + 3]);
                  controlX = params[j];
                  controlY = params[j + 1];
                  contextX = params[j + 2];
                  contextY = params[j + 3];
                  break;
               case 'T':
                  // The reflected or current point becomes the stored control, so a chain of T
                  // commands keeps reflecting.
                  if (previousCmd == 'q' || previousCmd == 't' || previousCmd == 'Q' || previousCmd == 'T') {
                     contextX = contextX * 2.0f - controlX;
                     contextY = contextY * 2.0f - controlY;
                  }
                  path.quadTo(contextX, contextY, params[j], params[j + 1]);
                  controlY = contextY;
                  controlX = contextX;
                  contextX = params[j];
                  contextY = params[j + 1];
                  break;
               case 'V':
                  path.lineTo(contextX, params[j]);
                  contextY = params[j];
                  break;
               case 'a':
                  // Only the end point is offset by the current point; radii, rotation and flags
                  // are used as given.
                  addArc(path, contextX, contextY, params[j + 5] + contextX, params[j + 6] + contextY, params[j], params[j + 1], params[j + 2], params[j + 3] != 0.0f, params[j + 4] != 0.0f);
                  contextX += params[j + 5];
                  contextY += params[j + 6];
                  controlX = contextX;
                  controlY = contextY;
                  break;
               case 'c':
                  path.rCubicTo(params[j], params[j + 1], params[j + 2], params[j + 3], params[j + 4], params[j + 5]);
                  // Controls are stored in absolute terms, so later S/T reflection works the same
                  // after relative and absolute commands.
                  controlX = params[j + 2] + contextX;
                  controlY = params[j + 3] + contextY;
                  contextX += params[j + 4];
                  contextY += params[j + 5];
                  break;
               case 'h':
                  path.rLineTo(params[j], 0.0f);
                  contextX += params[j];
                  break;
               case 'l':
                  path.rLineTo(params[j], params[j + 1]);
                  contextX += params[j];
                  contextY += params[j + 1];
                  break;
               case 'm':
                  contextX += params[j];
                  contextY += params[j + 1];
                  // A relative first pair records the new sub-path start for Z; later pairs are
                  // relative lines.
                  if (j > 0) {
                     path.rLineTo(params[j], params[j + 1]);
                  } else {
                     path.rMoveTo(params[j], params[j + 1]);
                     pathX = contextX;
                     pathY = contextY;
                  }
                  break;
               case 'q':
                  path.rQuadTo(params[j], params[j + 1], params[j + 2], params[j + 3]);
                  controlX = params[j] + contextX;
                  controlY = params[j + 1] + contextY;
                  contextX += params[j + 2];
                  contextY += params[j + 3];
                  break;
               case 's': {
                  float reflectX;
                  float reflectY;
                  // The reflection is expressed as an offset from the current point: current minus
                  // last control, or zero when the previous command was not a cubic.
                  if (previousCmd != 'c' && previousCmd != 's' && previousCmd != 'C' && previousCmd != 'S') {
                     reflectY = 0.0f;
                     reflectX = 0.0f;
                  } else {
                     reflectY = contextY - controlY;
                     reflectX = contextX - controlX;
                  }
                  path.rCubicTo(reflectX, reflectY, params[j], params[j + 1], params[j + 2], params[j + 3]);
                  controlX = params[j] + contextX;
                  controlY = params[j + 1] + contextY;
                  contextX += params[j + 2];
                  contextY += params[j + 3];
                  break;
               }
               case 't': {
                  float reflectX;
                  float reflectY;
                  if (previousCmd != 'q' && previousCmd != 't' && previousCmd != 'Q' && previousCmd != 'T') {
                     reflectY = 0.0f;
                     reflectX = 0.0f;
                  } else {
                     reflectX = contextX - controlX;
                     reflectY = contextY - controlY;
                  }
                  path.rQuadTo(reflectX, reflectY, params[j], params[j + 1]);
                  // The absolute quadratic control is stored so a following t can reflect it
                  // again.
                  controlX = reflectX + contextX;
                  controlY = reflectY + contextY;
                  contextX += params[j];
                  contextY += params[j + 1];
                  break;
               }
               case 'v':
                  path.rLineTo(0.0f, params[j]);
                  contextY += params[j];
                  break;
            }
            // Set per group, so the second group of an s or t already sees its own letter as the
            // previous command.
            previousCmd = cmd;
         }
         // Carries the state into the next segment, since each iteration restarts from these six
         // values.
         previousValues[0] = contextX;
         previousValues[1] = contextY;
         previousValues[2] = controlX;
         previousValues[3] = controlY;
         previousValues[4] = pathX;
         previousValues[5] = pathY;
         // Also covers segments whose parameter list is empty, such as Z, where the inner loop
         // never ran.
         previousCmd = pathSegmentArr[index].command;
      }
   }
}
