/*
 * Computes the contact manifold between two polygons. It finds each polygon's edge of greatest
 * separation, picks one as the reference face, and takes the other polygon's edge facing it most
 * directly as the incident edge. That edge is then clipped against the reference face's two side
 * planes. Clipped points within the combined radius become manifold points stored in the incident
 * polygon's frame. Scratch vectors, edge results and clip buffers are shared fields of the pool's
 * collision object, so calls on one pool must not overlap.
 */
package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.jbox2d.collision.ContactID;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Rot;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

public final class PolygonContactClipper extends Contact {
	
	public PolygonContactClipper(WorldPool argSI) {
		super(argSI);
	}
	
	// polygon against polygon: fills the manifold with the clipped contact points
	@Override
	public final void evaluate(ContactManifold result, Transform xfA, Transform xfB) {
		Collision collider = this.pool.collision;
		PolygonShape poly1 = (PolygonShape) this.fixtureA.shape;
		PolygonShape poly2 = (PolygonShape) this.fixtureB.shape;
		// The count is reset first, so every early return reports no contact.
		result.pointCount = 0;
		
		final float totalRadius = poly1.radius + poly2.radius;
		
		collider.findMaxSeparation(collider.results1, poly1, xfA, poly2, xfB);
		EdgeResult edgeA = collider.results1;
		// A separation larger than both radii combined means the shapes do not touch; with radii
		// 0.01 each, a separation of 0.03 exits here.
		if (edgeA.separation > totalRadius) {
			return;
		}
		
		collider.findMaxSeparation(collider.results2, poly2, xfB, poly1, xfA);
		EdgeResult edgeB = collider.results2;
		if (edgeB.separation > totalRadius) {
			return;
		}
		
		PolygonShape shapeRef;
		Transform xfRef;
		PolygonShape shapeInc;
		Transform xfInc;
		int edgeRef;
		boolean isFaceB;
		
		// k_tol is a tenth of linearSlop; B becomes the reference only if its separation exceeds
		// A's by more than this amount.
		final float k_tol = PhysicsSettings.linearSlop * 0.1f;
		// prefer the edge of the first polygon unless the second one separates clearly more
		if (edgeB.separation > edgeA.separation + k_tol) {
			shapeRef = poly2;
			xfRef = xfB;
			edgeRef = edgeB.edgeIndex;
			// FACE_B records that the reference face belongs to the second fixture; isFaceB later
			// swaps the feature ids back to fixture order.
			result.type = Manifold.ManifoldType.FACE_B;
			isFaceB = true;
			shapeInc = poly1;
			xfInc = xfA;
		} else {
			edgeRef = edgeA.edgeIndex;
			result.type = Manifold.ManifoldType.FACE_A;
			isFaceB = false;
			shapeRef = poly1;
			xfRef = xfA;
			shapeInc = poly2;
			xfInc = xfB;
		}
		
		final Rot rotation = xfRef.q;
		// find incident polygon
		int incIndex = 0;
		int vertexCount = shapeInc.vertexCount;
		final NoSubscriberEvent[] incTempBox = collider.incidentEdge;
		final NoSubscriberEvent incEdge0 = incTempBox[0];
		final NoSubscriberEvent incEdge1 = incTempBox[1];
		float minValue = Float.MAX_VALUE;
		Rot incXfRotation = xfInc.q;
		Vec2 refNormal = shapeRef.normals[edgeRef];
		
		// reference normal to world space, then into the incident polygon's frame
		float wx = rotation.c * refNormal.x - rotation.s * refNormal.y;
		float wy = rotation.c * refNormal.y + rotation.s * refNormal.x;
		float tx = incXfRotation.s * wy + incXfRotation.c * wx;
		float ty = incXfRotation.c * wy + -incXfRotation.s * wx;
		// The incident edge is the one whose normal has the smallest dot product with the
		// reference normal, so it points most nearly against that normal.
		for (int i = 0; i < vertexCount; ++i) {
			Vec2 incNormal = shapeInc.normals[i];
			float wt = incNormal.y * ty + incNormal.x * tx;
			if (wt < minValue) {
				incIndex = i;
				minValue = wt;
			}
		}
		
		int i1 = incIndex;
		int i2 = i1 + 1;
		// The edge starting at the last vertex wraps around to vertex 0.
		if (i2 >= vertexCount) {
			i2 = 0;
		}
		
		Vec2[] vertices = shapeInc.vertices;
		Vec2 inVert1 = vertices[i1];
		Vec2 spv1 = (Vec2) incEdge0.payload;
		// Both incident vertices go to world space in the shared incident-edge buffer, each tagged
		// with the reference face index and its own vertex index.
		spv1.x = incXfRotation.c * inVert1.x - incXfRotation.s * inVert1.y + xfInc.p.x;
		spv1.y = incXfRotation.c * inVert1.y + incXfRotation.s * inVert1.x + xfInc.p.y;
		ContactId spf1 = (ContactId) incEdge0.extra;
		spf1.indexA = (byte) edgeRef;
		spf1.indexB = (byte) i1;
		spf1.typeA = (byte) ContactID.Type.FACE.ordinal();
		spf1.typeB = (byte) ContactID.Type.VERTEX.ordinal();
		
		Vec2 inVert2 = vertices[i2];
		Vec2 spv2 = (Vec2) incEdge1.payload;
		spv2.x = incXfRotation.c * inVert2.x - incXfRotation.s * inVert2.y + xfInc.p.x;
		spv2.y = incXfRotation.c * inVert2.y + incXfRotation.s * inVert2.x + xfInc.p.y;
		ContactId spf2 = (ContactId) incEdge1.extra;
		spf2.indexA = (byte) edgeRef;
		spf2.indexB = (byte) i2;
		spf2.typeA = (byte) ContactID.Type.FACE.ordinal();
		spf2.typeB = (byte) ContactID.Type.VERTEX.ordinal();
		
		int count1 = shapeRef.vertexCount;
		int iv1 = edgeRef;
		int iv2 = edgeRef + 1;
		if (iv2 >= count1) {
			iv2 = 0;
		}
		
		Vec2[] verts1 = shapeRef.vertices;
		Vec2 v11 = collider.v11;
		v11.set(verts1[iv1]);
		Vec2 v12 = collider.v12;
		v12.set(verts1[iv2]);
		Vec2 localTangent = collider.localTangent;
		localTangent.x = v12.x - v11.x;
		localTangent.y = v12.y - v11.y;
		localTangent.normalize();
		
		final Vec2 localNormal = collider.localNormal;
		// The normal is the tangent turned clockwise by 90 degrees: (x, y) becomes (y, -x).
		localNormal.x = localTangent.y * 1.0f;
		localNormal.y = localTangent.x * -1.0f;
		final Vec2 planePoint = collider.planePoint;
		// The midpoint of the reference edge becomes the manifold's local point.
		planePoint.x = (v11.x + v12.x) * 0.5f;
		planePoint.y = (v11.y + v12.y) * 0.5f;
		
		Vec2 frontNormal = collider.tangent;
		frontNormal.x = rotation.c * localTangent.x - rotation.s * localTangent.y;
		frontNormal.y = rotation.c * localTangent.y + rotation.s * localTangent.x;
		float normalX = frontNormal.y * 1.0f;
		float normalY = frontNormal.x * -1.0f;
		
		// The reference vertices are moved to world space only after the local normal and point
		// have been taken from them.
		Transform.mulToOut(xfRef, v11, v11);
		Transform.mulToOut(xfRef, v12, v12);
		
		// frontOffset places the reference face along the world normal; the two side offsets bound
		// the edge along the tangent, each widened by totalRadius.
		final float frontOffset = normalY * v11.y + normalX * v11.x;
		final float sideOffset1 = -(v11.y * frontNormal.y + v11.x * frontNormal.x) + totalRadius;
		final float sideOffset2 = frontNormal.y * v12.y + frontNormal.x * v12.x + totalRadius;
		
		// clip the incident edge against the first side plane
		frontNormal.negateLocal();
		final NoSubscriberEvent[] clipPoints1 = collider.clipPoints1;
		int clipFaceCount1 = Collision.clipSegmentToLine(clipPoints1, incTempBox, frontNormal, sideOffset1, edgeRef);
		frontNormal.negateLocal();
		// Fewer than two clipped points leaves no segment, and the manifold stays empty.
		if (clipFaceCount1 < 2) {
			return;
		}
		
		// clip the incident edge against the second side plane
		final NoSubscriberEvent[] clipPoints2 = collider.clipPoints2;
		int clipFaceCount2 = Collision.clipSegmentToLine(clipPoints2, clipPoints1, frontNormal, sideOffset2, iv2);
		if (clipFaceCount2 < 2) {
			return;
		}
		
		// now clipPoints2 contains the clip points.
		result.localNormal.set(localNormal);
		result.localPoint.set(planePoint);
		
		int pointCount = 0;
		
		// Each clipped point is kept only if its separation from the front face is within
		// totalRadius; kept points are packed from index 0 of result.points.
		for (int i = 0; i < PhysicsSettings.maxManifoldPoints; ++i) {
			NoSubscriberEvent event = clipPoints2[i];
			Vec2 v = (Vec2) event.payload;
			float vx = v.x;
			float vy = v.y;
			float separation = vy * normalY + vx * normalX - frontOffset;
			if (separation <= totalRadius) {
				ManifoldPoint cp = result.points[pointCount];
				Vec2 localPoint = cp.localPoint;
				
				// world point into the incident polygon's frame
				float ar = vx - xfInc.p.x;
				float ai = vy - xfInc.p.y;
				Rot q = xfInc.q;
				localPoint.x = q.s * ai + q.c * ar;
				localPoint.y = q.c * ai + -q.s * ar;
				
				ContactId clipId = cp.id;
				clipId.set((ContactId) event.extra);
				
				// Feature ids were built as reference then incident; when the reference is B they
				// are swapped so that A fields describe fixture A.
				if (isFaceB) {
					byte incTemp = clipId.indexA;
					clipId.indexA = clipId.indexB;
					clipId.indexB = incTemp;
					
					byte typeTemp = clipId.typeA;
					clipId.typeA = clipId.typeB;
					clipId.typeB = typeTemp;
				}
				
				++pointCount;
			}
		}
		
		result.pointCount = pointCount;
	}
	
}
