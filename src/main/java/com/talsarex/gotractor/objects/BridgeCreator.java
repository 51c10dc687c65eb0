/*
 * Builds a physics bridge between two post sprites. The posts get their bodies from the loader
 * shared through ResourcesManager. A row of dynamic box segments is then laid between the posts
 * and chained with revolute joints. Segments stay inactive until every joint exists, and their
 * density falls from the ends toward the middle.
 */
package com.talsarex.gotractor.objects;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.talsarex.gotractor.FiltersOk;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.scene.GameScene;
import com.talsarex.gotractor.scene.PhysicsEditorLoaderModified;

import java.io.IOException;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BridgeCreator implements FiltersOk {
	
	private static final float GRUBOSC_BELKI = 10;
	private static final float DENSITY_MAX = 4;
	private static final float DENSITY_MIN = 0.2f;
	
	private enum ConnectType {START, SEGMENTS, END}
	
	public static void createBridge(
			float start_x, 
			float end_x, 
			float y, 
			int segments_count, 
			VertexBufferObjectManager vbom, 
			GameScene gameScene, 
			PhysicsWorld physicsWorld, 
			Activity activity) {
		
		// The posts take 75 px of the span. With start_x 100, end_x 575 and 5 segments, the deck
		// is 400 px and each segment 80 px, since the offset is zero. The first segment starts at
		// 175, and the last ends at 175 + 5*80 = 575, exactly end_x.
		final float bridge_width = end_x - start_x - 75f;
		// segments_count must be at least 1, because it is a divisor here and segments_bodies[0]
		// is used below.
		final float density_step = DENSITY_MAX / (segments_count / 2f);
		final float segment_offset = 0f;
		final float segment_width = (bridge_width / segments_count) + segment_offset + (segment_offset / segments_count);
				
		Sprite start_object = new Sprite(
				start_x, 
				y, 
				ResourcesManager.getInstance().most_start_region, 
				vbom);
		Sprite end_object = new Sprite(
				end_x, 
				y, 
				ResourcesManager.getInstance().most_end_region, 
				vbom);
		
		gameScene.saveEntity(start_object);
		gameScene.saveEntity(end_object);
		
		gameScene.attachChild(start_object);
		gameScene.attachChild(end_object);
		
		start_object.setZIndex(5);
		end_object.setZIndex(5);
		
		// Because this loader is shared, it is reset before each post is loaded and the post's
		// body is read straight after its load; an IOException is only printed and the build goes
		// on.
		final PhysicsEditorLoaderModified loader = ResourcesManager.getInstance().physicsLoader;
		
		//BODY poczatku mostu
		loader.reset();
		try {
			loader.load(activity, physicsWorld, "xml/mostElement.xml", start_object, false, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Body start_body = loader.getBody("most_start");
		start_body.setUserData("g");
		
		//BODY konca mostu
		loader.reset();
		try {
			loader.load(activity, physicsWorld, "xml/mostElement.xml", end_object, false, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Body end_body = loader.getBody("most_start");
		end_body.setUserData("g");
		
		//segmenty mostu
		Body segments_bodies[] = new Body[segments_count];
		
		//pierwszy element mostu
		Sprite segment_sprite = new Sprite(
				start_x + 75f - segment_offset, 
				y + 88f - GRUBOSC_BELKI, 
				segment_width, 
				GRUBOSC_BELKI, 
				ResourcesManager.getInstance().most_segment_region, 
				vbom);
		
		gameScene.saveEntity(segment_sprite);
		
		// Each segment is a dynamic box using getSegmentDensity, elasticity 0.02 and friction 2,
		// with its bottom edge at y + 88.
		segments_bodies[0] = PhysicsFactory.createBoxBody(
				physicsWorld, 
				segment_sprite, 
				BodyDef.BodyType.DynamicBody, 
				PhysicsFactory.createFixtureDef(
						getSegmentDensity(0, segments_count, density_step), 0.02f, 2f));
		// Kept out of the simulation until the whole chain is jointed; the final loop reactivates
		// every segment together.
		segments_bodies[0].setActive(false);
		segments_bodies[0].setUserData("g");
		
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(segment_sprite, segments_bodies[0], true, true));
		connectSegments(start_body, segments_bodies[0], 75f, segment_width, 88f, 0, physicsWorld, ConnectType.START);
		
		gameScene.attachChild(segment_sprite);
		
		// Segment i starts i segment widths right of the first and is jointed to segment i-1.
		for(int i=1; i<segments_count; i++)
		{
			segment_sprite = new Sprite(
					start_x + 75f - segment_offset + (i * (segment_width - segment_offset)), 
					y + 88f - GRUBOSC_BELKI, 
					segment_width, 
					GRUBOSC_BELKI, 
					ResourcesManager.getInstance().most_segment_region, 
					vbom);
			
			gameScene.saveEntity(segment_sprite);
			
			segments_bodies[i] = PhysicsFactory.createBoxBody(
					physicsWorld, 
					segment_sprite, 
					BodyDef.BodyType.DynamicBody, 
					PhysicsFactory.createFixtureDef(
							getSegmentDensity(i, segments_count, density_step), 0.02f, 2f));
			
			segments_bodies[i].setUserData("g");
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(segment_sprite, segments_bodies[i], true, true));
			segments_bodies[i].setActive(false);
			connectSegments(segments_bodies[i-1], segments_bodies[i], segment_width, segment_width, 88f, 0, physicsWorld, ConnectType.SEGMENTS);
		
			gameScene.attachChild(segment_sprite);
		}
		
		// Closes the chain by joining the last segment to the end post.
		connectSegments(segments_bodies[segments_count-1], end_body, segment_width, 75f, 88f, 0, physicsWorld, ConnectType.END);
	
		for(int i=0; i<segments_count; i++)
		{
			segments_bodies[i].setActive(true);
		}
		
		Log.d("index1", ""+start_object.getZIndex());
		
	}
	
	/**
	 * Ends are heavy and the middle is light. With 8 segments the step is 1, which gives 4, 3, 2,
	 * 1 for the left half and 0.2, 1.2, 2.2, 3.2 for the right. The midpoint uses integer
	 * division, so with an odd count the middle segment falls in the rising half.
	 */
	private static float getSegmentDensity(int i, int segments_count, float density_step) {
		if(i < (segments_count/2))
			return Math.max(DENSITY_MIN, DENSITY_MAX-i*density_step);
		else
			return (i-(segments_count/2))*density_step + DENSITY_MIN;
	}
	
	/**
	 * Anchors sit half a width right of A's centre and half a width left of B's, divided by 32 to
	 * turn pixels into physics units, so an 80 px segment gives 1.25. START lifts the anchor on
	 * the post, bodyA, by (88/2 - 5)/32 = 1.21875, and END lifts it on bodyB.
	 */
	private static void connectSegments(Body first, Body second, float bodyAwidth,
			float bodyBwidth, float objectHeight, float segment_offset, 
			PhysicsWorld physicsWorld, ConnectType type) {
		
		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		revoluteJointDef.bodyA = first;
		revoluteJointDef.bodyB = second;
		
		if(type == ConnectType.SEGMENTS) {
			revoluteJointDef.localAnchorA.set(
					new Vector2(
							((bodyAwidth/2) - (segment_offset/2))/32f,
							0));
			revoluteJointDef.localAnchorB.set(
					new Vector2(
							-((bodyBwidth/2) - (segment_offset/2))/32f,
							0));
		}
		else if (type == ConnectType.START) {
			revoluteJointDef.localAnchorA.set(
					new Vector2(
							((bodyAwidth/2) - (segment_offset/2))/32f,
							((objectHeight/2) - 5) /32f));
			revoluteJointDef.localAnchorB.set(
					new Vector2(
							-((bodyBwidth/2) - (segment_offset/2))/32f,
							0));
		}
		else {
			revoluteJointDef.localAnchorA.set(
					new Vector2(
							((bodyAwidth/2) - (segment_offset/2))/32f,
							0));
			revoluteJointDef.localAnchorB.set(
					new Vector2(
							-((bodyBwidth/2) - (segment_offset/2))/32f,
							((objectHeight/2) - 5) /32f));
		}
		
		// Jointed neighbours do not collide with each other, so their touching edges don't push
		// the chain apart.
		revoluteJointDef.collideConnected = false;
		physicsWorld.createJoint(revoluteJointDef);
		
	}
}
