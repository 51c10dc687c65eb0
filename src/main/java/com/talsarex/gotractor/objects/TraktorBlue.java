/*
 * Builds a tractor from a PhysicsEditor body named "maska" and two circle wheel bodies on spring
 * wheel joints, then drives it each frame from the static gas and brake flags in GameScene.
 * onManagedUpdate applies torque to the rear wheel only and clamps its angular velocity. It then
 * maps that speed onto the playback rate of the shared engine sound and moves the camera to follow
 * the tractor. The attach points set in the constructor are read by trailers, and a trailer hands
 * its body back through setTrailerBody.
 */
package com.talsarex.gotractor.objects;

import android.app.Activity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.talsarex.gotractor.base.BaseTractor;
import com.talsarex.gotractor.base.Point;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager;
import com.talsarex.gotractor.scene.GameScene;
import com.talsarex.gotractor.scene.PhysicsEditorLoaderModified;

import java.io.IOException;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TraktorBlue extends BaseTractor {

    /**
     * Playback rate at rest; changeRate adds a normalised speed from 0 to 1, so the rate stays
     * between 1 and 2.
     */
    private static final float BASE_RATE = 1f;
    public Body maskaBody;
    private Body wheelRearBody;
    private Body wheelFrontBody;
    private Body trailer;
    public Sprite wheelRearSprite;
    public Sprite wheelFrontSprite;


    private ResourcesManager resourcesManager = ResourcesManager.getInstance();
    private SceneManager sceneManager = SceneManager.getInstance();

    /**
     * Scratch value holding the clamped wheel speed within one update.
     */
    private float min_speed;
    /**
     * Upper clamp on rear-wheel angular velocity when the brake is not held, and the divisor that
     * turns speed into 0 to 1 for the sound.
     */
    private static final float MAX_ANGULAR_SPEED = 9.5f;
    /**
     * Lower clamp on rear-wheel angular velocity while the brake is held.
     */
    private static final float MAX_ANGULAR_SPEED_TYL = -6f;
    /**
     * Last normalised speed sent to the sound; starting at 0 matches the initial BASE_RATE.
     */
    private float oldSpeed;

    /**
     * Default model: the traktor3 body file and textures, with wheel offsets given from the
     * tractor's top left.
     */
    public TraktorBlue(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld, Activity activity, GameScene scene) {
        this(pX, pY, ResourcesManager.getInstance().traktor3_maska_region, "xml/traktor3_maska.xml",
                ResourcesManager.getInstance().traktor3_kt_region, -2.58f, 31.82f + 2,
                ResourcesManager.getInstance().traktor3_kp_region, 74.92f, 42.9f + 2, vbo, physicsWorld, activity, scene);
    }

    /**
     * Another model on the same chassis: its body file (body "maska") and wheels, each wheel's
     * top left given from the tractor's.
     */
    protected TraktorBlue(float pX, float pY, ITextureRegion bodyRegion, String bodyFile,
            ITextureRegion rearRegion, float rearX, float rearY, ITextureRegion frontRegion, float frontX, float frontY,
            VertexBufferObjectManager vbo, PhysicsWorld physicsWorld, Activity activity, GameScene scene) {
        super(pX, pY, bodyRegion, vbo ,scene);

        // Set before createPhysics and before any trailer attaches; PrzyczepaBig.attachToTractor
        // uses zaczepPrzyczepyPoint as the local anchor on getBody().
        particlePoint = new Point(50f, -19.8f);
        zaczepPrzyczepyPoint = new Point(-2f, 0.473f);
        zaczepKlatkiPoint = new Point(-2.07f, 0.6534f);

        createPhysics(physicsWorld, activity, vbo, scene, bodyFile, rearRegion, rearX, rearY, frontRegion, frontX, frontY);
        // The engine sound starts only when music is allowed and the sound is loaded; changeRate
        // and resumeSound check the same things.
        if(sceneManager.canMusic && resourcesManager.tractor_new_snd!=null) {
            resourcesManager.tractor_new_snd.setRate(BASE_RATE);
            resourcesManager.tractor_new_snd.play();
        }
        oldSpeed = 0f;
    }

    private void createPhysics(final PhysicsWorld physicsWorld, Activity activity, VertexBufferObjectManager vbom, GameScene gameScene,
            String bodyFile, ITextureRegion rearRegion, float rearX, float rearY, ITextureRegion frontRegion, float frontX, float frontY) {

        final PhysicsEditorLoaderModified tractor_loader = resourcesManager.physicsLoader;
        // The loader is shared, so it is reset before loading; otherwise getBody("maska") could
        // return a body from an earlier file.
        tractor_loader.reset();
        try {
            tractor_loader.load(activity, physicsWorld, bodyFile, this, true, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        maskaBody = tractor_loader.getBody("maska");

        wheelRearSprite = new Sprite(getX() + rearX, getY() + rearY, rearRegion, vbom);
        wheelFrontSprite = new Sprite(getX() + frontX, getY() + frontY, frontRegion, vbom);
        gameScene.saveEntity(wheelRearSprite);
        gameScene.saveEntity(wheelFrontSprite);

        // Front wheel is category 32 with mask -17 (every bit but 16); rear wheel is category 4
        // with mask -25 (every bit but 8 and 16). Both therefore pass through a trailer's wheels
        // (16), and the rear wheel also passes through its bar (8).
        FixtureDef fixdef_kolo_przod = PhysicsFactory.createFixtureDef(7.5f, 0.02f, 4f,false,(short)32,(short)-17,(short)0);
        FixtureDef fixdef_kolo_tyl = PhysicsFactory.createFixtureDef(7.5f, 0.02f, 2f,false,(short)4,(short)-25,(short)0);

        wheelRearBody = PhysicsFactory.createCircleBody(physicsWorld, wheelRearSprite, BodyDef.BodyType.DynamicBody, fixdef_kolo_tyl);
        wheelFrontBody = PhysicsFactory.createCircleBody(physicsWorld, wheelFrontSprite, BodyDef.BodyType.DynamicBody, fixdef_kolo_przod);
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheelRearSprite, wheelRearBody, true, true));
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheelFrontSprite, wheelFrontBody, true, true));

 //TYLNE KOLO:
        WheelJointDef wheelJointDef = new WheelJointDef();
        // Each wheel can move along world up against the body on a spring: the rear at 4.2 Hz with
        // 0.7 damping, the front at 3.7 Hz with 0.85.
        wheelJointDef.initialize(maskaBody, wheelRearBody, wheelRearBody.getWorldCenter(), new Vector2(0, 1));
        wheelJointDef.collideConnected = false;
        // A motor at speed 0 resists spin up to maxMotorTorque (22.5 rear, 15 front); the gas
        // torque of 600 in onManagedUpdate far exceeds this.
        wheelJointDef.enableMotor = true;
        wheelJointDef.motorSpeed = 0;
        wheelJointDef.maxMotorTorque = 22.5f;
        wheelJointDef.frequencyHz = 4.2f;
        wheelJointDef.dampingRatio = 0.7f;

        //PRZEDNIE KOLO
        WheelJointDef wheelJointDef2 = new WheelJointDef();
        wheelJointDef2.initialize(maskaBody, wheelFrontBody, wheelFrontBody.getWorldCenter(), new Vector2(0, 1));
        wheelJointDef2.collideConnected = false;
        wheelJointDef2.enableMotor = true;
        wheelJointDef2.motorSpeed = 0;
        wheelJointDef2.maxMotorTorque = 15f;
        wheelJointDef2.frequencyHz = 3.7f;
        wheelJointDef2.dampingRatio = 0.85f;

        physicsWorld.createJoint(wheelJointDef);
        physicsWorld.createJoint(wheelJointDef2);

        wheelRearSprite.setZIndex(2);
        // The front wheel gets the higher z-index (4) than the rear wheel (2).
        wheelFrontSprite.setZIndex(4);

        gameScene.attachChild(wheelRearSprite);
        gameScene.attachChild(wheelFrontSprite);

    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Drive and brake act only through torque on the rear wheel body; the front wheel is moved
        // only by contact and the joints.
        if(GameScene.gas_pressed){
            wheelRearBody.applyTorque(600f);
        }
        // While braking, angular velocity is kept at or above -6. For example, -8 becomes -6,
        // while 3 is left as it is.
        if(GameScene.brake_pressed){
        	wheelRearBody.applyTorque(-400f);
            wheelRearBody.setAngularVelocity(Math.max(wheelRearBody.getAngularVelocity(), MAX_ANGULAR_SPEED_TYL));
        }else {
        	// Without the brake, angular velocity is capped at 9.5. For example, 12 becomes 9.5,
        	// and negative values pass through unchanged.
        	min_speed = Math.min(wheelRearBody.getAngularVelocity(), MAX_ANGULAR_SPEED);
        	wheelRearBody.setAngularVelocity(min_speed);
        }
        // Example: an angular velocity of -4.75 gives |−4.75| = 4.75, and 4.75 / 9.5 = 0.5 is
        // passed to changeRate.
        min_speed = Math.min(Math.abs(wheelRearBody.getAngularVelocity()), MAX_ANGULAR_SPEED);
        changeRate(min_speed / MAX_ANGULAR_SPEED);
        // Centres the camera on the tractor, shifted in x by the SceneManager offset.
        resourcesManager.camera.setCenter(getSceneCenterCoordinates()[0] + SceneManager.getInstance().getCameraMove(), getSceneCenterCoordinates()[1]);
        super.onManagedUpdate(pSecondsElapsed);
    }

    private void changeRate(float speed){
        // The rate changes only when speed moves more than 0.1 from the last value. Going from 0.3
        // to 0.5 sets rate 1.5, while 0.45 to 0.5 does nothing. oldSpeed updates even when the
        // sound is off.
        if(Math.abs(speed - oldSpeed)>0.1f) {
            if (sceneManager.canMusic && resourcesManager.tractor_new_snd != null)
                resourcesManager.tractor_new_snd.setRate(BASE_RATE + speed);
            oldSpeed = speed;
        }
    }

	@Override
	public void setTrailerBody(Body mTrailer) {
		this.trailer = mTrailer;
	}

	@Override
	public Body getTrailerBody() {
		return trailer;
	}

    @Override
    public void pauseSound() {
        // Stops the sound regardless of the music setting; only a missing sound is skipped.
        if(resourcesManager.tractor_new_snd!=null)
            resourcesManager.tractor_new_snd.stop();

    }

    @Override
    public void resumeSound() {
        // Plays only when the sound is loaded and isSoundEnabled allows it.
        if(resourcesManager.tractor_new_snd!=null && isSoundEnabled())
            resourcesManager.tractor_new_snd.play();

    }

    @Override
    public Body getBody() {
        return maskaBody;
    }

}
