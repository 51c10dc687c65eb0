/*
 * Static helpers that reshape vertex lists in place: smoothShape rounds sharp corners, and
 * preparePointsForChainShape drops points that sit too close to the previous kept one.
 */
package com.talsarex.gotractor.math_calc;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.ListIterator;

import org.andengine.extension.physics.box2d.util.Vector2Pool;

public final class Smooth
{
	/**
	 * The first and last vertices are never touched, and lists of fewer than three points stay
	 * unchanged; the six pooled vectors are recycled at the end.
	 */
	public static void smoothShape(ArrayList<Vector2> pVerticesList, float minDIstance)
	{
		int i = 1;

		final float MIN_DIST = minDIstance;

		final Vector2 currentNew = Vector2Pool.obtain();
		final Vector2 current = Vector2Pool.obtain();
		final Vector2 next = Vector2Pool.obtain();
		final Vector2 prev = Vector2Pool.obtain();
		final Vector2 miniNext = Vector2Pool.obtain();
		final Vector2 miniPrev = Vector2Pool.obtain();

		while (i < pVerticesList.size() - 1)
		{
			prev.set(pVerticesList.get(i - 1));
			current.set(pVerticesList.get(i));
			next.set(pVerticesList.get(i + 1));

			// A vertex closer than MIN_DIST to either neighbour is skipped, since no cut point can
			// be placed MIN_DIST along that edge.
			if (current.dst(prev) < MIN_DIST || current.dst(next) < MIN_DIST)
			{
				i++;
			}
			else
			{
				Vector2.tmp.set(next).sub(current);
				Vector2.tmp2.set(prev).sub(current);

				// This is the difference of the two edge directions in degrees, and 180 means a
				// straight line: prev (0,0), current (10,0), next (20,0) gives 0 and 180.
				float angle = Math.abs(Vector2.tmp.angle() - Vector2.tmp2.angle());

				// nearly straight corners are left as they are
				if (angle < 190 && angle > 170)
				{
					i++;
				}
				else
				{
					// With MIN_DIST 2, prev (0,0), current (10,0) and next (10,10) give miniPrev
					// (8,0) and miniNext (10,2). currentNew is (9.5,0.5), the average of their
					// midpoint and the corner.
					miniNext.set(next).sub(current).nor().mul(MIN_DIST).add(current);
					miniPrev.set(prev).sub(current).nor().mul(MIN_DIST).add(current);
					currentNew.set(miniNext).sub(miniPrev).mul(0.5f).add(miniPrev).add(current).mul(0.5f);
					// The corner becomes miniPrev, currentNew, miniNext in that order, and i ends
					// on the original next vertex, so the new points are not revisited as corners.
					pVerticesList.add(i++, new Vector2(miniPrev));
					pVerticesList.get(i++).set(currentNew);
					pVerticesList.add(i++, new Vector2(miniNext));
				}
			}
		}

		Vector2Pool.recycle(currentNew);
		Vector2Pool.recycle(current);
		Vector2Pool.recycle(next);
		Vector2Pool.recycle(prev);
		Vector2Pool.recycle(miniNext);
		Vector2Pool.recycle(miniPrev);
	}

	public static void preparePointsForChainShape(ArrayList<Vector2> mPoints, float minDistance)
	{
		Vector2 current = Vector2Pool.obtain();
		Vector2 next = Vector2Pool.obtain();
		// Needs at least two points. Each point closer than minDistance to the last kept one is
		// removed, and the final point is read but never removed.
		ListIterator<Vector2> points = mPoints.listIterator();

		current.set(points.next());
		next.set(points.next());

		while (points.hasNext())
		{
			if (current.dst(next) < minDistance)
			{
				points.remove();
				next.set(points.next());
			}
			else
			{
				current.set(next);
				next.set(points.next());
			}
		}

		Vector2Pool.recycle(current);
		Vector2Pool.recycle(next);
	}

}
