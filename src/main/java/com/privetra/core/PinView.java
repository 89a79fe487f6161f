/*
 * Full-size overlay view that draws the same bitmap pin at each of several points. When the shared
 * AccelerateHelper exists, it turns each pin by the current rotation. Attaching to a window adds
 * the view to that helper's listeners and loads the pin bitmap. detach undoes this: it stops the
 * sensor, drops the shared helper, removes the view from the activity's content and recycles the
 * bitmap. A touch-down that lands inside any pin's box is passed to the click listener.
 */
package com.privetra.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.privetra.money.setting.StampMarker;

public final class PinView extends View implements AccelerateListener {
   public Bitmap bitmap;
   public PinClickListener clickListener;
   /**
    * Each point is the anchor for one pin's top-centre, in view coordinates.
    */
   public Point[] points;
   public float rotation;
   /**
    * Copied into the static AccelerateHelper.sensitivity on every getAccelerateHelper call.
    */
   public float sensitivity;
   public Paint paint;

   public PinView(Context context) {
      super(context, null, 0);
      // In the layout editor preview, paint stays null.
      if(!this.isInEditMode()) {
         this.paint = new Paint(2);
         this.paint.setAntiAlias(true);
         this.paint.setFilterBitmap(true);
         this.paint.setDither(true);
      }
   }

   /**
    * Each call makes sure the shared instance exists and overwrites the static sensitivity with
    * this view's value, so the last caller's value wins.
    */
   private AccelerateHelper getAccelerateHelper() {
      this.getContext().getApplicationContext();
      AccelerateHelper.ensureInstance();
      AccelerateHelper.sensitivity = this.sensitivity;
      return AccelerateHelper.instance;
   }

   public final void detach(Activity activity) {
      if(this.getAccelerateHelper() != null) {
         this.getAccelerateHelper().listeners.remove(this);
         AccelerateHelper accelerateHelper = this.getAccelerateHelper();
         SensorWatcher watcher = accelerateHelper.sensorWatcher;
         // The watcher is unregistered only if it is marked registered, and any exception from the
         // SensorManager is swallowed.
         if(watcher.registered) {
            SensorManager manager = watcher.sensorManager;
            if(manager != null) {
               try {
                  manager.unregisterListener(watcher);
               } catch (Exception e) {
                  // ignored
               }
            }
         }
         // Drops any pending run of the helper, which is posted as a Runnable on its handler.
         accelerateHelper.handler.removeCallbacks(accelerateHelper);

         // Release the shared helper and stop sensor updates
         AccelerateHelper sharedHelper = this.getAccelerateHelper();
         // After the handler and static instance are cleared, a later getAccelerateHelper goes
         // through ensureInstance again instead of reusing this helper.
         sharedHelper.handler = null;
         AccelerateHelper.instance = null;
         sharedHelper.listeners.clear();
         SensorWatcher sharedWatcher = sharedHelper.sensorWatcher;
         if(sharedWatcher.registered) {
            SensorManager manager = sharedWatcher.sensorManager;
            if(manager != null) {
               try {
                  manager.unregisterListener(sharedWatcher);
               } catch (Exception e) {
                  // ignored
               }
            }
         }
      }

      ((ViewGroup)activity.findViewById(android.R.id.content)).removeView(this);
      // The bitmap is freed last, after the view has left the hierarchy; the isRecycled check
      // makes a repeated detach harmless.
      if(this.bitmap != null && !this.bitmap.isRecycled()) {
         this.bitmap.recycle();
      }
   }

   @Override
   public final void draw(Canvas canvas) {
      super.draw(canvas);
      if(this.points != null && this.points.length >= 1) {
         for(int i = 0; i < this.points.length; ++i) {
            Point point = this.points[i];
            float x = (float)point.x;
            float y = (float)point.y;
            canvas.save();
            canvas.translate(x, y);
            // The rotation is applied after the translate, so each pin turns around its own
            // anchor.
            if(this.getAccelerateHelper() != null) {
               canvas.rotate(this.rotation);
            }

            Bitmap pin = this.bitmap;
            // The x offset of -(width >> 1) centres the pin on the anchor and y 0 hangs it below.
            // With a width of 40 and an anchor at x 100, it spans x 80 to 120.
            canvas.drawBitmap(pin, (float)(-(pin.getWidth() >> 1)), 0.0F, this.paint);
            canvas.restore();
         }
      }

   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      if(this.getAccelerateHelper() != null) {
         this.getAccelerateHelper().listeners.add(this);
         if(this.bitmap == null) {
            // Decoded from a drawable resource only when no bitmap is loaded yet, so it is reused
            // across re-attaches.
            this.bitmap = BitmapFactory.decodeResource(this.getResources(), 2131230835);
         }

         this.bitmap.isRecycled();
      }
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // Action 0 is MotionEvent.ACTION_DOWN; all other actions go straight to the superclass.
      if(event.getAction() == 0) {
         float x = event.getX();
         float y = event.getY();
         boolean hit = false;

         for(Point point : this.points) {
            // The hit box is the unrotated drawn rectangle. For anchor (100,50) and a 40x60 bitmap
            // it covers x 80 to 120 and y 50 to 110, with both edges inclusive.
            int left = point.x - (this.bitmap.getWidth() >> 1);
            if(x >= (float)left && x <= (float)(this.bitmap.getWidth() + left)) {
               int top = point.y;
               if(y >= (float)top && y <= (float)(this.bitmap.getHeight() + top)) {
                  hit = true;
                  break;
               }
            }
         }

         // The event is consumed only for a hit while a listener is set. The listener is cast to
         // StampMarker, so any other PinClickListener implementation throws ClassCastException
         // here.
         if(hit) {
            PinClickListener listener = this.clickListener;
            if(listener != null) {
               ((StampMarker)listener).reportSettingClicked();
               return true;
            }
         }
      }

      return super.onTouchEvent(event);
   }

   public void setClickListener(PinClickListener listener) {
      this.clickListener = listener;
   }
}
