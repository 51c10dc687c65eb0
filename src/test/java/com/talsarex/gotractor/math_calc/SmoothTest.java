/*
 * Feeds hand-built point lists to Smooth's two in-place passes and compares the results as text.
 */
package com.talsarex.gotractor.math_calc;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SmoothTest {
	@Test
	public void closePointsGoButTheEndsStay() {
		ArrayList<Vector2> points = list(0, 0, 1, 0, 5, 0, 5.5f, 0, 10, 0, 10.5f, 0);
		// Points closer than 2 to the last kept one are dropped: (1,0) is 1 from (0,0) and (5.5,0)
		// is 0.5 from (5,0), yet (10.5,0) stays as the end point.
		Smooth.preparePointsForChainShape(points, 2);
		assertEquals("[(0.0,0.0), (5.0,0.0), (10.0,0.0), (10.5,0.0)]", text(points));
	}

	@Test
	public void aSharpCornerBecomesThreePointsAndAStraightOneStays() {
		ArrayList<Vector2> corner = list(-10, 0, 0, 0, 0, 10);
		// The right-angle corner at the origin is replaced by points 2 back along each leg, with
		// (-0.5,0.5) between them.
		Smooth.smoothShape(corner, 2);
		assertEquals("[(-10.0,0.0), (-2.0,0.0), (-0.5,0.5), (0.0,2.0), (0.0,10.0)]", text(corner));

		// Here the path turns only about 2.9 degrees at the origin, so no points are added.
		ArrayList<Vector2> straight = list(-10, 0, 0, 0, 10, 0.5f);
		Smooth.smoothShape(straight, 2);
		assertEquals(3, straight.size());
	}

	/**
	 * Pairs consecutive floats into points, so an odd count throws.
	 */
	private static ArrayList<Vector2> list(float... xy) {
		ArrayList<Vector2> points = new ArrayList<Vector2>();
		for (int i = 0; i < xy.length; i += 2) {
			points.add(new Vector2(xy[i], xy[i + 1]));
		}
		return points;
	}

	private static String text(ArrayList<Vector2> points) {
		String[] parts = new String[points.size()];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = "(" + points.get(i).x + "," + points.get(i).y + ")";
		}
		return Arrays.toString(parts);
	}
}
