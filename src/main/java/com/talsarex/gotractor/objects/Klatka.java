/*
 * Builds a trailer whose chassis body is loaded from a PhysicsEditor XML file, plus a separate
 * wheel body on a sprung wheel joint. The constructor creates all the physics, so getBody and both
 * attach methods depend on it having run. attachToTractor hitches the trailer to a tractor.
 * attachToAnother chains it behind another Klatka, using limited revolute joints in both cases.
 */
package com.talsarex.gotractor.objects;

import android.app.Activity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.talsarex.gotractor.base.BaseTractor;
import com.talsarex.gotractor.base.BaseTrailer;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.scene.GameScene;
import com.talsarex.gotractor.scene.PhysicsEditorLoaderModified;

import java.io.IOException;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class Klatka extends BaseTrailer {
	
	/**
	 * Kept for the joints that the attach methods create after construction.
	 */
	private PhysicsWorld physicsWorld;
	private ResourcesManager resourcesManager = ResourcesManager.getInstance();
	private Body wheel_body;
	private Body klatka_body;
	
	public Klatka(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld, Activity activity, GameScene scene) {
		super(pX, pY, ResourcesManager.getInstance().klatka_region, vbo);
		this.physicsWorld = physicsWorld;
		createPhysics(activity, vbo, scene);
	}
	
	private void createPhysics(Activity activity, VertexBufferObjectManager vbom, GameScene gameScene)
	{
		//Fizyka obudowy
		PhysicsEditorLoaderModified klatka_loader = new PhysicsEditorLoaderModified();
		// A new loader is made for each trailer; an IOException is only printed.
		try {
			klatka_loader.load(activity, physicsWorld, "xml/klatka_new.xml", this, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		klatka_body = klatka_loader.getBody("klatka");
		
		
	      //Fizyka kola klatki
	      Sprite wheel_sprite = new Sprite(
	    		  getX()+30.46f, 
	    		  getY()+15f, 
	    		  resourcesManager.klatka_kolo_region, 
	    		  vbom);
	      gameScene.saveEntity(wheel_sprite);
	      // The wheel has density 4, elasticity 0.05 and friction 0.8, is not a sensor, and has
	      // category bit 16. Mask -3 has every bit set except 2, so the wheel collides with every
	      // category but 2.
	      FixtureDef fixdef_wheel = PhysicsFactory.createFixtureDef(4, 0.05f, 0.8f, false, (short) 16, (short) -3, (short) 0);
	      wheel_body = PhysicsFactory.createCircleBody(
	    		  physicsWorld, 
	    		  wheel_sprite, 
	    		  BodyDef.BodyType.DynamicBody, 
	    		  fixdef_wheel);
	      physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel_sprite, wheel_body, true, true));
	      
	      WheelJointDef wheel_joint = new WheelJointDef();
	      // The axis (0, 1) lets the wheel move only vertically against the chassis, sprung at 5
	      // Hz with 0.7 damping.
	      wheel_joint.initialize(klatka_body, wheel_body, wheel_body.getWorldCenter(), new Vector2(0f, 1f));
	      wheel_joint.collideConnected = false;
	      // A motor held at speed 0 with at most 2 torque resists the wheel's turning rather than
	      // driving it.
	      wheel_joint.enableMotor = true;
	      wheel_joint.motorSpeed = 0f;
	      wheel_joint.maxMotorTorque = 2f;
	      wheel_joint.frequencyHz = 5f;
	      wheel_joint.dampingRatio = 0.7f;
	      physicsWorld.createJoint(wheel_joint);
	      
	      gameScene.attachChild(wheel_sprite);
	      wheel_sprite.setZIndex(3);
	      
	}

	@Override
	public Body getBody() {
		return klatka_body;
	}

	@Override
	public void setBrake(boolean touch_flag) {
		
	}

	@Override
	public void attachToTractor(BaseTractor tractor) {
			
		tractor.setTrailerBody(klatka_body);
		
		RevoluteJointDef revoluteJoint = new RevoluteJointDef();
		revoluteJoint.bodyA = klatka_body;
		revoluteJoint.bodyB = tractor.getBody();
		
		// Anchors are in physics units. This trailer's point 2.224375, 0.440625 is also its hitch
		// in attachToAnother. The hitch swings between -50 and 65 degrees.
		revoluteJoint.localAnchorA.set(2.224375f, 0.440625f);
		revoluteJoint.localAnchorB.set(
				tractor.zaczepKlatkiPoint.getX(), 
				tractor.zaczepKlatkiPoint.getY());
		
		revoluteJoint.collideConnected = false;
		revoluteJoint.enableLimit = true;
		revoluteJoint.upperAngle = MathUtils.degToRad(65);
		revoluteJoint.lowerAngle = MathUtils.degToRad(-50);
		physicsWorld.createJoint(revoluteJoint);
	}
	
	public void attachToAnother(Klatka klatka_front) {
		RevoluteJointDef revoluteJointDef2 = new RevoluteJointDef();
		revoluteJointDef2.bodyA = klatka_front.getBody();
		revoluteJointDef2.bodyB = klatka_body;
		// The front trailer's anchor x, -2.184, is on the opposite side from the hitch point, so
		// each trailer hangs behind the one ahead, swinging at most 50 degrees either way.
		revoluteJointDef2.localAnchorA.set(-2.184f, 0.446f);
		revoluteJointDef2.localAnchorB.set(2.224375f, 0.440625f);
		revoluteJointDef2.enableLimit = true;
		revoluteJointDef2.collideConnected = false;
		revoluteJointDef2.upperAngle = MathUtils.degToRad(50);
		revoluteJointDef2.lowerAngle = MathUtils.degToRad(-50);
		physicsWorld.createJoint(revoluteJointDef2);
	}

}
