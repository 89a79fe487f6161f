/*
 * Runs a 2D physics world inside a frame layout and moves the child views that carry a body to
 * follow it. onSizeChanged stores the pixel size. On its first call, onLayout builds the world
 * with downward gravity and four static walls around that area. It then gives children circle or
 * box bodies with a random starting speed, kept in a view tag. Each onDraw, while enabled,
 * advances the world by one fixed step written out in full, then places and rotates each child
 * from its body. It ends by calling invalidate, so the next frame steps again. Pixels and world
 * units convert through ratio.
 */
package com.privetra.w.physics;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.privetra.core.AbstractShape;
import com.privetra.core.Body;
import com.privetra.core.BodyDef;
import com.privetra.core.BoundingBox;
import com.privetra.core.BroadPhase;
import com.privetra.core.CircleShape;
import com.privetra.core.CollisionCallback;
import com.privetra.core.Contact;
import com.privetra.core.ContactFilter;
import com.privetra.core.ContactManager;
import com.privetra.core.ContactUpdates;
import com.privetra.core.DynamicTree;
import com.privetra.core.Fixture;
import com.privetra.core.FixtureDef;
import com.privetra.core.IntArrayBuffer;
import com.privetra.core.MathHelper;
import com.privetra.core.ParticleColor;
import com.privetra.core.ParticleSystem;
import com.privetra.core.PolygonShape;
import com.privetra.core.TimeStep;
import com.privetra.core.Timer;
import com.privetra.core.TreeNode;
import com.privetra.core.World;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Random;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;
import com.privetra.core.Profile;

public class PhysicsLayout extends FrameLayout {
  public World world;
  public int width, height;
  /**
   * Every frame advances the world by this fixed amount, whatever time has really passed between
   * draws.
   */
  public final float timeStep = 1f / 60f;
  public final int velocityIterations = 3;
  public final int positionIterations = 10;
  public float density = .5f;
  public float friction = .3f;
  public float restitution = .3f;
  /**
   * Pixels per world unit: sizes and positions are divided by it going into the world and
   * multiplied by it coming out, so 100 px is 2 units at 50.
   */
  public float ratio = 50f;
  public boolean enable = true;
  public final Random random = new Random();

  public PhysicsLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
    // The .5f default is replaced here by the screen density, so new bodies get the display
    // density as their fixture density.
    density = getContext().getResources().getDisplayMetrics().density;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // When disabled, the frame returns before invalidate is reached, so the redraw loop stops
    // until setEnable calls invalidate again.
    if (!enable) return;
    World world_ = world;
    // one simulation step, written out
    Timer stepTimer = world_.stepTimer;
    stepTimer.reset();
    Timer tempTimer = world_.tempTimer;
    tempTimer.reset();
    ContactManager contactManager = world_.contactManager;
    // new fixtures were added: look for new contacts
    if ((world_.flags & 1) == 1) {
      contactManager.findNewContacts();
      // The bit is cleared only after the search, so fixtures added later set it again and trigger
      // a new search on the next frame.
      world_.flags &= ~1;
    }
    // the world is locked while stepping
    world_.flags |= 2;
    TimeStep step = world_.timeStep;
    step.dt = timeStep;
    step.velocityIterations = velocityIterations;
    step.positionIterations = positionIterations;
    // A zero or negative step gets inverse 0 instead of a division by zero.
    if (timeStep > 0.0f) {
      step.invDt = 1.0f / timeStep;
    } else {
      step.invDt = 0.0f;
    }
    // The ratio of the current step to the previous one: after the first step invDt0 is 60, and 60
    // × 1/60 gives 1 while the step stays constant.
    step.dtRatio = world_.invDt0 * timeStep;
    step.warmStarting = world_.warmStarting;
    Profile profile = world_.profile;
    profile.stepInit.record(tempTimer.getMilliseconds());
    tempTimer.reset();
    // update contacts, destroying those whose bounding boxes no longer overlap
    Contact next;
    // next is read before any destroy call, because destroying a contact takes it out of the list
    // being walked.
    for (Contact contact = (Contact) contactManager.contactList; contact != null; contact = next) {
      Fixture fixtureA = contact.fixtureA;
      Fixture fixtureB = contact.fixtureB;
      int indexA = contact.indexA;
      int indexB = contact.indexB;
      Body bodyA = fixtureA.body;
      Body bodyB = fixtureB.body;
      // contact needs filtering again
      if ((contact.flags & 8) == 8) {
        // A pair in which neither body is dynamic is dropped for good rather than kept for
        // filtering later.
        if (bodyB.type != BodyType.DYNAMIC && bodyA.type != BodyType.DYNAMIC) {
          next = contact.next;
          contactManager.destroy(contact);
          continue;
        }
        if ((ContactFilter) contactManager.contactFilter != null && !ContactFilter.shouldCollide(fixtureA, fixtureB)) {
          next = contact.next;
          contactManager.destroy(contact);
          continue;
        }
        // The bit is cleared only once the pair has passed both checks, so the filter does not run
        // again until something sets the bit anew.
        contact.flags &= ~8;
      }
      boolean activeA = bodyA.isAwake() && bodyA.type != BodyType.STATIC;
      boolean activeB = bodyB.isAwake() && bodyB.type != BodyType.STATIC;
      // A contact in which neither body is both awake and non-static is kept as it is, with no
      // overlap test and no update.
      if (!activeA && !activeB) {
        next = contact.next;
      } else {
        int proxyIdA = fixtureA.proxies[indexA].proxyId;
        int proxyIdB = fixtureB.proxies[indexB].proxyId;
        TreeNode[] nodes = ((DynamicTree) ((BroadPhase) contactManager.broadPhase).tree).nodes;
        BoundingBox aabbA = nodes[proxyIdA].aabb;
        BoundingBox aabbB = nodes[proxyIdB].aabb;
        Vec2 lowerB = aabbB.lowerBound;
        Vec2 upperA = aabbA.upperBound;
        boolean overlap;
        // The boxes are apart only if, on some axis, one box's lower bound lies strictly beyond
        // the other's upper bound. Touching edges still count as overlap: for an upper x of 2 and
        // a lower x of 2, 2 − 2 = 0 is not > 0.
        if (!(lowerB.x - upperA.x > 0.0f) && !(lowerB.y - upperA.y > 0.0f)) {
          Vec2 lowerA = aabbA.lowerBound;
          Vec2 upperB = aabbB.upperBound;
          overlap = !(lowerA.x - upperB.x > 0.0f) && !(lowerA.y - upperB.y > 0.0f);
        } else {
          overlap = false;
        }
        if (!overlap) {
          next = contact.next;
          contactManager.destroy(contact);
        } else {
          ContactUpdates.begin(contactManager.contactListener);
          contact.update();
          next = contact.next;
        }
      }
    }
    profile.collide.record(tempTimer.getMilliseconds());
    // The particle stage and the main solver run only when the previous step completed and time
    // actually advances.
    if (world_.stepComplete && step.dt > 0.0f) {
      tempTimer.reset();
      ParticleSystem system = world_.particleSystem;
      if (system.count != 0) {
        // All particle flags are ORed into one mask, so later stages test a single value to learn
        // whether any particle carries a flag. For example, flags 2 and 4 give 6.
        system.allParticleFlags = 0;
        int i = 0;
        int count;
        IntArrayBuffer flagsBuffer;
        while (true) {
          count = system.count;
          flagsBuffer = system.flagsBuffer;
          if (i >= count) {
            break;
          }
          system.allParticleFlags |= ((int[]) flagsBuffer.data)[i];
          i++;
        }
        int zombie = system.allParticleFlags & 2;
        NoSubscriberEvent positionBuffer = system.positionBuffer;
        NoSubscriberEvent velocityBuffer = system.velocityBuffer;
        World systemWorld = system.world;
        // drop particles flagged as zombies
        if (zombie != 0) {
          // Maps each old index to its new one, or to −1 when the particle is dropped. For flags
          // [0,0,2] this gives [0,1,−1] and newCount 2, which becomes the new count.
          int[] newIndices = new int[count];
          int newCount = 0;
          for (int j = 0; j < system.count; j++) {
            int[] flags = (int[]) flagsBuffer.data;
            if ((flags[j] & 2) != 0) {
              newIndices[j] = -1;
            } else {
              newIndices[j] = newCount;
              if (j != newCount) {
                flags[newCount] = flags[j];
                Vec2[] positions = (Vec2[]) (Object[]) positionBuffer.payload;
                positions[newCount].set(positions[j]);
                Vec2[] velocities = (Vec2[]) (Object[]) velocityBuffer.payload;
                velocities[newCount].set(velocities[j]);
                throw null;
              }
              newCount++;
            }
          }
          int proxyCount = system.proxyCount;
          if (proxyCount > 0) {
            throw null;
          }
          if (proxyCount > 0) {
            throw null;
          }
          system.proxyCount = proxyCount;
          int contactCount = system.contactCount;
          if (contactCount > 0) {
            throw null;
          }
          if (contactCount > 0) {
            throw null;
          }
          system.contactCount = contactCount;
          int bodyContactCount = system.bodyContactCount;
          if (bodyContactCount > 0) {
            throw null;
          }
          if (bodyContactCount > 0) {
            throw null;
          }
          system.bodyContactCount = bodyContactCount;
          int pairCount = system.pairCount;
          if (pairCount > 0) {
            throw null;
          }
          if (pairCount > 0) {
            throw null;
          }
          system.pairCount = pairCount;
          int triadCount = system.triadCount;
          if (triadCount > 0) {
            throw null;
          }
          if (triadCount > 0) {
            throw null;
          }
          system.triadCount = triadCount;
          system.count = newCount;
        }
        if (system.count != 0) {
          // apply gravity and clamp velocities to the critical velocity
          float gravityStep = step.dt * system.gravityScale;
          Vec2 gravity = systemWorld.gravity;
          float gravityX = gravity.x * gravityStep;
          float gravityY = gravityStep * gravity.y;
          float invDt = step.invDt;
          float diameter = system.particleDiameter;
          // diameter / dt is the speed at which a particle crosses one diameter per step. A
          // diameter of 0.1 at 60 steps per second gives 6, squared 36.
          float criticalVelocity = invDt * diameter;
          float criticalVelocitySquared = criticalVelocity * criticalVelocity;
          for (int j = 0; j < system.count; j++) {
            Vec2 velocity = ((Vec2[]) (Object[]) velocityBuffer.payload)[j];
            float vx = velocity.x + gravityX;
            velocity.x = vx;
            float vy = velocity.y + gravityY;
            velocity.y = vy;
            float v2 = vy * vy + vx * vx;
            // Too fast a velocity is scaled to the critical length while its direction is kept. v
            // = (0,12) gives v² 144 and scale √(36/144) = 0.5, hence (0,6).
            if (v2 > criticalVelocitySquared) {
              float scale;
              if (v2 == 0.0f) {
                scale = Float.MAX_VALUE;
              } else {
                scale = MathHelper.sqrt(criticalVelocitySquared / v2);
              }
              velocity.x *= scale;
              velocity.y *= scale;
            }
          }
          // bounds of the particles over this step
          BoundingBox aabb = system.tempAabb;
          Vec2 lower = aabb.lowerBound;
          lower.x = Float.MAX_VALUE;
          lower.y = Float.MAX_VALUE;
          Vec2 upper = aabb.upperBound;
          upper.x = -Float.MAX_VALUE;
          upper.y = -Float.MAX_VALUE;
          for (int j = 0; j < system.count; j++) {
            Vec2 velocity = ((Vec2[]) (Object[]) velocityBuffer.payload)[j];
            Vec2 position = ((Vec2[]) (Object[]) positionBuffer.payload)[j];
            float px = position.x;
            float py = position.y;
            float dt = step.dt;
            // Each particle adds both its current position and its predicted next position to the
            // box, so the box covers the whole path of this step.
            float nextX = velocity.x * dt + px;
            float nextY = dt * velocity.y + py;
            float minX;
            if (px < nextX) {
              minX = px;
            } else {
              minX = nextX;
            }
            float minY;
            if (py < nextY) {
              minY = py;
            } else {
              minY = nextY;
            }
            float lowerX = lower.x;
            if (lowerX < minX) {
              minX = lowerX;
            }
            lower.x = minX;
            float lowerY = lower.y;
            if (!(lowerY < minY)) {
              lowerY = minY;
            }
            lower.y = lowerY;
            if (!(px > nextX)) {
              px = nextX;
            }
            if (!(py > nextY)) {
              py = nextY;
            }
            float upperX = upper.x;
            if (upperX > px) {
              px = upperX;
            }
            upper.x = px;
            float upperY = upper.y;
            if (upperY > py) {
              py = upperY;
            }
            upper.y = py;
          }
          // The callback is given the system before the broad-phase query with the swept box, so
          // each hit it receives can reach the particles.
          CollisionCallback collisionCallback = system.collisionCallback;
          collisionCallback.system = system;
          NoSubscriberEvent queryWrapper = systemWorld.queryWrapper;
          ContactManager systemContacts = systemWorld.contactManager;
          BroadPhase broadPhase = (BroadPhase) systemContacts.broadPhase;
          queryWrapper.payload = broadPhase;
          queryWrapper.extra = collisionCallback;
          ((DynamicTree) broadPhase.tree).query(queryWrapper, aabb);
          // wall particles do not move
          if ((system.allParticleFlags & 4) != 0) {
            for (int j = 0; j < system.count; j++) {
              if ((((int[]) flagsBuffer.data)[j] & 4) != 0) {
                Vec2 velocity = ((Vec2[]) (Object[]) velocityBuffer.payload)[j];
                velocity.x = 0.0f;
                velocity.y = 0.0f;
              }
            }
          }
          // Positions advance by v·dt only after wall particles have had their velocity zeroed, so
          // wall particles stay where they are.
          for (int j = 0; j < system.count; j++) {
            Vec2 position = ((Vec2[]) (Object[]) positionBuffer.payload)[j];
            Vec2 velocity = ((Vec2[]) (Object[]) velocityBuffer.payload)[j];
            float px = position.x;
            float dt = step.dt;
            position.x = velocity.x * dt + px;
            float py = position.y;
            position.y = dt * velocity.y + py;
          }
          // The box is rebuilt from the new positions alone and then widened by one diameter on
          // each side. For x from 1 to 3 and a diameter of 0.1, it spans 0.9 to 3.1.
          lower = aabb.lowerBound;
          lower.x = Float.MAX_VALUE;
          lower.y = Float.MAX_VALUE;
          upper.x = -Float.MAX_VALUE;
          upper.y = -Float.MAX_VALUE;
          for (int j = 0; j < system.count; j++) {
            Vec2 position = ((Vec2[]) (Object[]) positionBuffer.payload)[j];
            Vec2.minToOut(lower, position, lower);
            Vec2.maxToOut(upper, position, upper);
          }
          lower.x -= diameter;
          lower.y -= diameter;
          upper.x += diameter;
          upper.y += diameter;
          // The count is reset so the query that follows fills body contacts from zero.
          system.bodyContactCount = 0;
          NoSubscriberEvent bodyContactQuery = system.bodyContactQuery;
          bodyContactQuery.payload = system;
          BroadPhase broadPhase2 = (BroadPhase) systemContacts.broadPhase;
          queryWrapper.payload = broadPhase2;
          queryWrapper.extra = bodyContactQuery;
          ((DynamicTree) broadPhase2.tree).query(queryWrapper, aabb);
          int proxyCount = system.proxyCount;
          if (proxyCount > 0) {
            throw null;
          }
          Arrays.sort((Object[]) null, 0, proxyCount);
          system.contactCount = 0;
          if (system.proxyCount > 0) {
            throw null;
          }
          int particleFlags = system.allParticleFlags;
          if ((particleFlags & 0x20) != 0 && system.bodyContactCount > 0) {
            throw null;
          }
          if ((particleFlags & 0x40) != 0 && system.bodyContactCount > 0) {
            throw null;
          }
          if ((particleFlags & 0x80) != 0) {
            Object[] buffer = system.accumulation2Buffer;
            system.accumulation2Buffer = (Vec2[]) (buffer == null ? (Object[]) Array.newInstance(Vec2.class, 0) : buffer);
            if (system.count > 0) {
              throw null;
            }
            int tensileContactCount = system.contactCount;
            if (tensileContactCount > 0) {
              throw null;
            }
            if (tensileContactCount > 0) {
              throw null;
            }
          }
          particleFlags = system.allParticleFlags;
          if ((particleFlags & 0x10) != 0 && system.triadCount > 0) {
            throw null;
          }
          if ((particleFlags & 8) != 0 && system.pairCount > 0) {
            throw null;
          }
          if ((particleFlags & 0x100) != 0) {
            NoSubscriberEvent colorBuffer = system.colorBuffer;
            Object[] colors = (Object[]) colorBuffer.payload;
            colorBuffer.payload = colors == null ? (Object[]) Array.newInstance(ParticleColor.class, 0) : colors;
            if (system.contactCount > 0) {
              throw null;
            }
          }
          if (system.count > 0) {
            throw null;
          }
          if (system.bodyContactCount > 0) {
            throw null;
          }
          if (system.contactCount > 0) {
            throw null;
          }
          if ((system.allParticleFlags & 0x40) != 0) {
            for (int j = 0; j < system.count; j++) {
              if ((((int[]) flagsBuffer.data)[j] & 0x40) != 0) {
                throw null;
              }
            }
          }
          if (system.count > 0) {
            throw null;
          }
          int bodyContactCount = system.bodyContactCount;
          if (bodyContactCount > 0) {
            throw null;
          }
          int contactCount = system.contactCount;
          if (contactCount > 0) {
            throw null;
          }
          if (bodyContactCount > 0) {
            throw null;
          }
          if (contactCount > 0) {
            throw null;
          }
        }
      }
      profile.solveParticleSystem.record(tempTimer.getMilliseconds());
      tempTimer.reset();
      // The main body solver runs after the particle stage and is timed on its own.
      world_.solve(step);
      profile.solve.record(tempTimer.getMilliseconds());
    }
    if (world_.continuousPhysics && step.dt > 0.0f) {
      tempTimer.reset();
      // This time-of-impact pass runs only when continuous physics is on.
      world_.solveTOI(step);
      profile.solveTOI.record(tempTimer.getMilliseconds());
    }
    if (step.dt > 0.0f) {
      // Kept only for positive steps, so a zero step does not spoil the next dtRatio.
      world_.invDt0 = step.invDt;
    }
    // clear forces after the step
    if ((world_.flags & 4) == 4) {
      for (Body body = world_.bodyList; body != null; body = body.next) {
        body.force.setZero();
      }
    }
    // The world is unlocked only after the forces are cleared, so the whole step runs with bit 2
    // set.
    world_.flags &= ~2;
    profile.step.record(stepTimer.getMilliseconds());
    final int count = getChildCount();
    for (int i = 0; i < count; i++) {
      final View child = getChildAt(i);
      final Body body = (Body) child.getTag(R.id.physicsImageViewPut);
      // A child with no body yet, for example before the first layout pass, keeps its own
      // position.
      if (body == null) continue;
      final Transform transform = body.transform;
      // The body centre in world units times ratio gives pixels, minus half the view size for the
      // left and top edges. With p.x 2, ratio 50 and a width of 40, x is 100 − 20 = 80.
      final float dx = transform.p.x * ratio - child.getWidth() / 2;
      child.setX(dx);
      final float dy = transform.p.y * ratio - child.getHeight() / 2;
      child.setY(dy);
      // Turns the body angle in radians into degrees for the view, with 3.14 in the divisor. An
      // angle of 1.57 gives 90.
      child.setRotation(body.sweep.a / 3.14f * 180);
    }
    // Schedules the next draw, and so the next physics step, which keeps the simulation running
    // frame after frame.
    invalidate();
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (world == null) {
      // The world is built only once, so the walls keep the size that was current then, even after
      // later size changes. Positive y points down, as on screen, so gravity pulls toward the
      // bottom.
      world = new World(new Vec2(0, 10));
      {
        BodyDef bd = new BodyDef();
        bd.type = (BodyType.STATIC);
        final PolygonShape pss = new PolygonShape();
        // ratio / ratio is 1 for any nonzero ratio, so the walls are one world unit thick on that
        // scale.
        final float wallSize = ratio / ratio;
        pss.setAsBox(((float) width) / ratio, wallSize);
        FixtureDef fd = new FixtureDef();
        fd.shape = (pss);
        fd.density = (.5f);
        fd.friction = (.3f);
        fd.restitution = (.5f);
        // The top wall is centred one unit above y = 0. The bottom wall, reusing the same
        // definitions, is centred one unit below height / ratio; a height of 800 at ratio 50 gives
        // 17.
        bd.position.set(0, -wallSize);
        world.createBody(bd).createFixture(fd);
        bd.position.set(0, ((float) height) / ratio + wallSize);
        world.createBody(bd).createFixture(fd);
        final float w = ratio / ratio;
        final float h = ((float) height) / ratio;
        bd = new BodyDef();
        bd.type = (BodyType.STATIC);
        final PolygonShape pss1 = new PolygonShape();
        pss1.setAsBox(w, h);
        fd = new FixtureDef();
        fd.shape = (pss1);
        fd.density = (.5f);
        fd.friction = (.3f);
        fd.restitution = (.5f);
        // The left wall is centred one unit left of x = 0. The right wall is centred one unit
        // right of width / ratio; a width of 400 at ratio 50 gives 9.
        bd.position.set(-w, h);
        world.createBody(bd).createFixture(fd);
        bd.position.set(((float) width) / ratio + w, 0);
        world.createBody(bd).createFixture(fd);
      }
    }
    final int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = getChildAt(i);
      final Body body1 = (Body) child.getTag(R.id.physicsImageViewPut);
      // Children without a body get one, and on a changed layout every child gets a new body in
      // place of its old one.
      if (body1 == null || changed) {
        if (body1 != null) {
          // The old body is removed from the world before its replacement is made, so the world
          // does not keep a stale body for the child.
          world.destroyBody(body1);
        }
        final BodyDef bd = new BodyDef();
        bd.type = (BodyType.DYNAMIC);
        // The body starts at the child's pixel centre divided by ratio. x 100 with width 40 gives
        // (100 + 20) / 50 = 2.4.
        bd.position.set((child.getX() + child.getWidth() / 2) / ratio, (child.getY() + child.getHeight() / 2) / ratio);
        AbstractShape pss = null;
        final Boolean tag = (Boolean) child.getTag(R.id.physicsImageViewState);
        // A child whose state tag is true becomes a circle with a radius of half its width. A
        // child with the tag false or absent becomes a box of half its width and height.
        if (tag != null && tag) {
          pss = new CircleShape();
          // getWidth() / 2 is integer division, done before dividing by ratio. A width of 41 gives
          // 20 / 50 = 0.4.
          pss.radius = child.getWidth() / 2 / ratio;
        }
        if (pss == null) {
          pss = new PolygonShape();
          ((PolygonShape) pss).setAsBox(child.getWidth() / 2 / ratio, child.getHeight() / 2 / ratio);
        }
        final FixtureDef fd = new FixtureDef();
        fd.shape = (pss);
        fd.friction = (friction);
        fd.restitution = (restitution);
        fd.density = (density);
        final Body body = world.createBody(bd);
        body.createFixture(fd);
        // Storing the body on the child lets onDraw and later layout passes find it and tell
        // whether the child already has one.
        child.setTag(R.id.physicsImageViewPut, body);
        {
          // Each component is drawn from [0, 1), so the starting velocity points right and down,
          // with components of up to 1 unit per second.
          final Vec2 vec2 = new Vec2(random.nextFloat(), random.nextFloat());
          if (body.type != BodyType.STATIC) {
            // The body is woken only for a nonzero velocity; the velocity is then set either way.
            if (Vec2.dot(vec2, vec2) > 0.0f) {
              body.setAwake(true);
            }
            body.linearVelocity.set(vec2);
          }
        }
      }
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    width = w;
    height = h;
  }

  public void setRestitution(float restitution) {
    // Negative values are ignored and the previous restitution stays. Only bodies created
    // afterwards use the new value.
    if (restitution >= 0) {
      this.restitution = restitution;
    }
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
    // The invalidate call restarts the draw-and-step loop that onDraw stopped while disabled.
    invalidate();
  }

  public float getFriction() {
    return friction;
  }

  public float getDensity() {
    return density;
  }

  public float getRestitution() {
    return restitution;
  }

  public float getRatio() {
    return ratio;
  }

  public boolean getEnable() {
    return enable;
  }
}
