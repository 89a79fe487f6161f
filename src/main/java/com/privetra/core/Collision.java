package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.jbox2d.collision.ContactID;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Rot;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;
import org.jbox2d.pooling.normal.DefaultWorldPool;

/**
 * The narrow phase's collider and its scratch objects, shared through WorldPool. A clip vertex is a
 * NoSubscriberEvent holding its point (a Vec2) in payload and its feature id (a ContactId) in extra.
 * PolygonContactClipper does the polygon clipping itself with these; collideShapes hands a segment
 * against a polygon to jbox2d's own collider.
 */
public final class Collision {
  public final EdgeResult results1 = new EdgeResult();
  public final EdgeResult results2 = new EdgeResult();
  public final NoSubscriberEvent[] incidentEdge = newClipVertices();
  public final NoSubscriberEvent[] clipPoints1 = newClipVertices();
  public final NoSubscriberEvent[] clipPoints2 = newClipVertices();
  public final Vec2 v11 = new Vec2();
  public final Vec2 v12 = new Vec2();
  public final Vec2 localTangent = new Vec2();
  public final Vec2 localNormal = new Vec2();
  public final Vec2 planePoint = new Vec2();
  public final Vec2 tangent = new Vec2();

  private org.jbox2d.collision.Collision engine;
  private final Manifold engineManifold = new Manifold();
  private final org.jbox2d.collision.shapes.EdgeShape engineEdge = new org.jbox2d.collision.shapes.EdgeShape();
  private final org.jbox2d.collision.shapes.PolygonShape enginePolygon = new org.jbox2d.collision.shapes.PolygonShape();

  private static NoSubscriberEvent[] newClipVertices() {
    NoSubscriberEvent[] vertices = new NoSubscriberEvent[2];
    for (int i = 0; i < vertices.length; i++) {
      vertices[i] = new NoSubscriberEvent(0, new Vec2(), new ContactId());
    }
    return vertices;
  }

  /**
   * Finds the edge of poly1 along whose normal poly2 lies farthest out. The separation of an edge
   * is the least distance of poly2's vertices in front of it (negative when they overlap).
   */
  public void findMaxSeparation(EdgeResult result, PolygonShape poly1, Transform xf1, PolygonShape poly2, Transform xf2) {
    // poly1 in poly2's frame: q = q2^T q1, p = q2^T (p1 - p2).
    Rot q1 = xf1.q;
    Rot q2 = xf2.q;
    float qc = q2.c * q1.c + q2.s * q1.s;
    float qs = q2.c * q1.s - q2.s * q1.c;
    float px = xf1.p.x - xf2.p.x;
    float py = xf1.p.y - xf2.p.y;
    float tx = q2.c * px + q2.s * py;
    float ty = -q2.s * px + q2.c * py;
    int bestIndex = 0;
    float maxSeparation = -Float.MAX_VALUE;
    for (int i = 0; i < poly1.vertexCount; i++) {
      Vec2 n = poly1.normals[i];
      Vec2 v = poly1.vertices[i];
      float nx = qc * n.x - qs * n.y;
      float ny = qs * n.x + qc * n.y;
      float vx = qc * v.x - qs * v.y + tx;
      float vy = qs * v.x + qc * v.y + ty;
      float si = Float.MAX_VALUE;
      for (int j = 0; j < poly2.vertexCount; j++) {
        Vec2 w = poly2.vertices[j];
        float sij = nx * (w.x - vx) + ny * (w.y - vy);
        if (sij < si) {
          si = sij;
        }
      }
      if (si > maxSeparation) {
        maxSeparation = si;
        bestIndex = i;
      }
    }
    result.edgeIndex = bestIndex;
    result.separation = maxSeparation;
  }

  /**
   * Keeps the part of segment vIn behind the line normal·x = offset. A clip point made on the line
   * gets vertexIndexA as its feature on the reference shape. Returns the number of points out.
   */
  public static int clipSegmentToLine(NoSubscriberEvent[] vOut, NoSubscriberEvent[] vIn, Vec2 normal, float offset, int vertexIndexA) {
    int numOut = 0;
    Vec2 v0 = (Vec2) vIn[0].payload;
    Vec2 v1 = (Vec2) vIn[1].payload;
    float distance0 = Vec2.dot(normal, v0) - offset;
    float distance1 = Vec2.dot(normal, v1) - offset;
    if (distance0 <= 0.0f) {
      copy(vOut[numOut++], vIn[0]);
    }
    if (distance1 <= 0.0f) {
      copy(vOut[numOut++], vIn[1]);
    }
    if (distance0 * distance1 < 0.0f) {
      float interp = distance0 / (distance0 - distance1);
      Vec2 out = (Vec2) vOut[numOut].payload;
      out.x = v0.x + interp * (v1.x - v0.x);
      out.y = v0.y + interp * (v1.y - v0.y);
      ContactId id = (ContactId) vOut[numOut].extra;
      id.indexA = (byte) vertexIndexA;
      id.indexB = ((ContactId) vIn[0].extra).indexB;
      id.typeA = (byte) ContactID.Type.VERTEX.ordinal();
      id.typeB = (byte) ContactID.Type.FACE.ordinal();
      ++numOut;
    }
    return numOut;
  }

  private static void copy(NoSubscriberEvent to, NoSubscriberEvent from) {
    ((Vec2) to.payload).set((Vec2) from.payload);
    ((ContactId) to.extra).set((ContactId) from.extra);
  }

  /** Segment against polygon, by jbox2d's collider on copies of the two shapes. */
  public void collideShapes(ContactManifold manifold, EdgeGeometry edge, Transform xfA, PolygonShape polygon, Transform xfB) {
    if (engine == null) {
      engine = new org.jbox2d.collision.Collision(new DefaultWorldPool(10, 10));
    }
    engineEdge.set(edge.vertex1, edge.vertex2);
    engineEdge.m_radius = edge.radius;
    enginePolygon.m_count = polygon.vertexCount;
    for (int i = 0; i < polygon.vertexCount; i++) {
      enginePolygon.m_vertices[i].set(polygon.vertices[i]);
      enginePolygon.m_normals[i].set(polygon.normals[i]);
    }
    enginePolygon.m_centroid.set(polygon.center);
    enginePolygon.m_radius = polygon.radius;
    engine.collideEdgeAndPolygon(engineManifold, engineEdge, xfA, enginePolygon, xfB);
    manifold.type = engineManifold.type;
    manifold.localNormal.set(engineManifold.localNormal);
    manifold.localPoint.set(engineManifold.localPoint);
    manifold.pointCount = engineManifold.pointCount;
    for (int i = 0; i < engineManifold.pointCount; i++) {
      ManifoldPoint point = manifold.points[i];
      point.localPoint.set(engineManifold.points[i].localPoint);
      point.normalImpulse = engineManifold.points[i].normalImpulse;
      point.tangentImpulse = engineManifold.points[i].tangentImpulse;
      point.id.set(engineManifold.points[i].id);
    }
  }
}
