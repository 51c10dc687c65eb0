/*
 * Builds a Box2D trailer out of several linked bodies, and physics connectors keep the sprites
 * that show those bodies in step with them. The constructor runs createPhysics once. It loads the
 * main body and the oska body from PhysicsEditor files, creates two circle wheel bodies and a box
 * body for the red bar, and joins them all with wheel, prismatic and revolute joints. The rear
 * wheel hangs from the main body, while the front wheel and the bar hang from the oska, which
 * slides on the main body. The attach methods pin a tractor, another trailer or a Klatka through
 * the bar or the main body, and setBrake shares the isBrakePressed flag with the front wheel's
 * per-frame update.
 */
package com.talsarex.gotractor.objects;

import android.app.Activity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.talsarex.gotractor.base.BaseTractor;
import com.talsarex.gotractor.base.BaseTrailer;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.scene.GameScene;
import com.talsarex.gotractor.scene.PhysicsEditorLoaderModified;

import java.io.IOException;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class PrzyczepaBig extends BaseTrailer {

    /**
     * Size of the bar rectangle; createBoxBody takes the body's box from this rectangle, so the
     * box body has the same size.
     */
    public static final float ZACZEP_WIDTH = 58f;
    public static final float ZACZEP_HEIGHT = 3.375f;
    public static final float ZACZEP_OFFSET = 1.6875f;

    private PhysicsWorld physicsWorld;
    private ResourcesManager resourcesManager = ResourcesManager.getInstance();

    /**
     * Main body loaded as "przyczepa"; it is what getBody returns and the body that other
     * trailers, a Klatka or a tractor get joined to.
     */
    private Body przyczepaBody;
    /**
     * Box body of the bar: one end is hinged to oska_body in createPhysics, and the other end is
     * left for attachToTractor or another trailer's attachAnother.
     */
    private Body zaczep_przyczepa_body;
    private Body body_wheel_rear;
    private Body body_wheel_front;
    private Body oska_body;

    private Rectangle zaczep_przyczepa_rect;


    public PrzyczepaBig(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld, Activity activity , GameScene scene) {
        super(pX, pY, ResourcesManager.getInstance().przyczepa1_region, vbo);

        this.physicsWorld = physicsWorld;

        createPhysics(activity, vbo, scene);
    }

    /**
     * Order matters: the main and oska bodies must exist before the joints that name them, and the
     * sprites are attached to the scene only at the end, after every body and joint exists.
     */
    private void createPhysics(final Activity activity, VertexBufferObjectManager vbom, GameScene gameScene) {

        final PhysicsEditorLoaderModified przyczepa_loader = resourcesManager.physicsLoader;
        // The loader is shared through ResourcesManager, so it is reset before each file;
        // otherwise getBody could return bodies from an earlier load.
        przyczepa_loader.reset();
        try {
            // An IOException is only printed, and construction carries on to getBody with whatever
            // the loader holds.
            przyczepa_loader.load(activity, physicsWorld, "xml/przyczepaBigSensor.xml", this, true, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        przyczepaBody = przyczepa_loader.getBody("przyczepa");

        // Offsets are taken from this sprite's position at construction time, so every part is
        // laid out around the trailer's starting point.
        final Sprite oskaSprite = new Sprite(getX() + 110.459f, getY() + 27.751f, resourcesManager.oska_przyczepy_region, vbom);
        gameScene.saveEntity(oskaSprite);
        przyczepa_loader.reset();
        try {
            przyczepa_loader.load(activity, physicsWorld, "xml/oska_big.xml", oskaSprite, true, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        oska_body = przyczepa_loader.getBody("oska");

        //KOLO_TYL:
        final Sprite wheel_rear = new Sprite(getX() + 8.124f, getY() + 28.337f, resourcesManager.przyczepa1_kolo_region, vbom);
        gameScene.saveEntity(wheel_rear);

        //KOLO2_PRZOD:
        final Sprite wheel_front = new Sprite(getX() + 91.374f, getY() + 28.337f, resourcesManager.przyczepa1_kolo_region, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                // While the brake is held and the main body moves right faster than 0.1 in x, the
                // rear wheel gets damping 20 and the front 10. At x velocity 0.1 or below, or
                // moving left, both drop to 0, so the brake only resists forward rolling.
                if (isBrakePressed) {
                    if (przyczepaBody.getLinearVelocity().x > 0.1f) {
                        body_wheel_rear.setAngularDamping(20f);
                        body_wheel_front.setAngularDamping(10f);
                    } else {
                        body_wheel_rear.setAngularDamping(0f);
                        body_wheel_front.setAngularDamping(0f);
                    }
                }
                super.onManagedUpdate(pSecondsElapsed);
            }
        };
        gameScene.saveEntity(wheel_front);

        // Category bit 16 with mask -1, so the wheels collide with every category; the same def is
        // reused for both wheels.
        FixtureDef kolo_fixdef_front_and_rear = PhysicsFactory.createFixtureDef(4.0f, 0.05f, 0.8f, false, (short) 16, (short) -1, (short) 0);
        PhysicsFactory.createFixtureDef(8.5f, 0.05f, 0.8f, false, (short) 16, (short) -1, (short) 0);
        //KOLA PRZEDNIE I TYLNE
        body_wheel_rear = PhysicsFactory.createCircleBody(physicsWorld, wheel_rear,
                BodyDef.BodyType.DynamicBody, kolo_fixdef_front_and_rear);
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel_rear, body_wheel_rear, true, true));

        WheelJointDef rearJoint = new WheelJointDef();
        // initialize takes the world axis (0,1) at the wheel's centre, so the wheel can move up
        // and down against the main body on a 5 Hz spring with 0.85 damping.
        rearJoint.initialize(przyczepaBody, body_wheel_rear, body_wheel_rear.getWorldCenter(), new Vector2(0, 1));
        rearJoint.collideConnected = false;
        // A motor at speed 0 with max torque 2 acts as a small resistance against the wheel
        // spinning.
        rearJoint.enableMotor = true;
        rearJoint.motorSpeed = 0;
        rearJoint.maxMotorTorque = 2f;
        rearJoint.frequencyHz = 5.0f;
        rearJoint.dampingRatio = 0.85f;

        //////////////////////////////////////////////////
        //ZACZEP DO TRAKTORA
        ///////////////////////////////////////////////////
        zaczep_przyczepa_rect = new Rectangle(getX() + 128.560f, getY() + 25.070f, ZACZEP_WIDTH, ZACZEP_HEIGHT, vbom);
        gameScene.saveEntity(zaczep_przyczepa_rect);
        zaczep_przyczepa_rect.setColor(171f / 255f, 6f / 255f, 6f / 255f);
        // Mask -17 is every bit except 16, so the bar passes through the trailer's wheels
        // (category 16) while colliding with other categories.
        FixtureDef FIXTURE_DEF_ZACZEP = PhysicsFactory.createFixtureDef(4f, 0.05f, 0.5f, false, (short) 8, (short) -17, (short) 0);

        zaczep_przyczepa_body = PhysicsFactory.createBoxBody(physicsWorld, zaczep_przyczepa_rect, BodyDef.BodyType.DynamicBody, FIXTURE_DEF_ZACZEP);
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(zaczep_przyczepa_rect, zaczep_przyczepa_body, true, true));

        physicsWorld.createJoint(rearJoint);

        //KOLO PRZEDNIE
        body_wheel_front = PhysicsFactory.createCircleBody(physicsWorld, wheel_front,
                BodyDef.BodyType.DynamicBody, kolo_fixdef_front_and_rear);
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel_front, body_wheel_front, true, true));

        PrismaticJointDef prismatic = new PrismaticJointDef();
        prismatic.bodyA = przyczepaBody;
        prismatic.bodyB = oska_body;
        prismatic.localAnchorA.set(1.311156347f, 0.30984375f);
        prismatic.localAnchorB.set(-0.26434374f, -0.29625f);
        // The axis is the main body's local image of world up at creation time, so the oska slides
        // along the trailer's own vertical direction as it tilts.
        prismatic.localAxisA.set((prismatic.bodyA.getLocalVector(new Vector2(0f, 1f))));
        prismatic.collideConnected = false;
        // The oska may travel only from -0.02 to 0.055 along that axis. The motor at speed 75
        // pushes it toward the upper limit with at most 110 force, so a load above that force
        // drives it back down toward -0.02.
        prismatic.enableLimit = true;
        prismatic.lowerTranslation = -0.02f;
        prismatic.upperTranslation = 0.055f;
        prismatic.enableMotor = true;
        prismatic.maxMotorForce = 110f;
        prismatic.motorSpeed = 75f;
        physicsWorld.createJoint(prismatic);

        // JOINT MIEDZY OSKA A KOLEM PRZEDNIM
        RevoluteJointDef rOskaJointDef = new RevoluteJointDef();
        rOskaJointDef.bodyA = oska_body;
        rOskaJointDef.bodyB = body_wheel_front;
        rOskaJointDef.localAnchorA.set(-0.25031250f, 0.2000f);
        rOskaJointDef.localAnchorB.set(0f, 0f);
        rOskaJointDef.collideConnected = false;
        rOskaJointDef.enableMotor = true;
        rOskaJointDef.motorSpeed = 0f;
        rOskaJointDef.maxMotorTorque = 2f;
        physicsWorld.createJoint(rOskaJointDef);


        // The bar's end at local x -0.8535 is hinged to the oska. Its swing is limited to ±60°,
        // about ±1.047 rad after degToRad.
        final RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
        revoluteJointDef.bodyA = oska_body;
        revoluteJointDef.bodyB = zaczep_przyczepa_body;
        revoluteJointDef.localAnchorA.set(0.443968750f, -0.278937500f);
        revoluteJointDef.localAnchorB.set(-0.85351562f, 0f);
        revoluteJointDef.enableLimit = true;
        revoluteJointDef.collideConnected = false;
        revoluteJointDef.upperAngle = MathUtils.degToRad(60f);
        revoluteJointDef.lowerAngle = MathUtils.degToRad(-60f);
        physicsWorld.createJoint(revoluteJointDef);

        // Attaching to the scene starts frame updates, including the front wheel's brake logic, so
        // this comes after every body field is set.
        gameScene.attachChild(wheel_rear);
        gameScene.attachChild(oskaSprite);
        gameScene.attachChild(wheel_front);
        gameScene.attachChild(zaczep_przyczepa_rect);
        oskaSprite.setZIndex(1);
        wheel_rear.setZIndex(2);
        wheel_front.setZIndex(2);
        zaczep_przyczepa_rect.setZIndex(1);
    }

    public Rectangle getZaczep_przyczepa_rect() {
        return zaczep_przyczepa_rect;
    }

    /**
     * Pins the other trailer's bar by its free end (+0.8535, the mirror of the end hinged to its
     * oska) to this trailer's main body at local (-1.9, 0.318), with a ±50° limit.
     */
    public void attachAnother(PrzyczepaBig another) {

        RevoluteJointDef revoluteJointDef2 = new RevoluteJointDef();
        revoluteJointDef2.bodyA = another.zaczep_przyczepa_body;
        revoluteJointDef2.bodyB = przyczepaBody;
        revoluteJointDef2.localAnchorA.set(0.85351562f, 0f);
        revoluteJointDef2.localAnchorB.set(-1.9f, 0.318f);
        revoluteJointDef2.enableLimit = true;
        revoluteJointDef2.collideConnected = false;
        revoluteJointDef2.upperAngle = MathUtils.degToRad(50f);
        revoluteJointDef2.lowerAngle = MathUtils.degToRad(-50f);
        physicsWorld.createJoint(revoluteJointDef2);

    }

    /**
     * Uses the same anchor on this trailer's main body as attachAnother, with the Klatka body's
     * own anchor at local (2.224375, 0.440625) and the same ±50° limit.
     */
    public void attachKlatka(Klatka klatka) {

        RevoluteJointDef revoluteJointDef2 = new RevoluteJointDef();
        revoluteJointDef2.bodyA = klatka.getBody();
        revoluteJointDef2.bodyB = przyczepaBody;
        revoluteJointDef2.localAnchorA.set(2.224375f, 0.440625f);
        revoluteJointDef2.localAnchorB.set(-1.9f, 0.318f);
        revoluteJointDef2.enableLimit = true;
        revoluteJointDef2.collideConnected = false;
        revoluteJointDef2.upperAngle = MathUtils.degToRad(50f);
        revoluteJointDef2.lowerAngle = MathUtils.degToRad(-50f);
        physicsWorld.createJoint(revoluteJointDef2);

    }

    /**
     * Pressing only sets the flag, and the front wheel's next update applies the damping.
     * Releasing must zero both dampings here, because that update leaves damping untouched while
     * the flag is false.
     */
    @Override
    public void setBrake(boolean touch_flag) {
        isBrakePressed = touch_flag;
        if(!touch_flag){
            body_wheel_rear.setAngularDamping(0f);
            body_wheel_front.setAngularDamping(0f);
        }
    }

    @Override
    public Body getBody() {
        return przyczepaBody;
    }

    @Override
    public void attachToTractor(BaseTractor tractor) {
        tractor.setTrailerBody(przyczepaBody);

        final RevoluteJointDef jointDef = new RevoluteJointDef();
        jointDef.bodyA = zaczep_przyczepa_body;
        jointDef.bodyB = tractor.getBody();
        jointDef.localAnchorA.set(0.85351562f, 0f);
        jointDef.localAnchorB.set(tractor.zaczepPrzyczepyPoint.getX(), tractor.zaczepPrzyczepyPoint.getY());
        jointDef.collideConnected = false;
        jointDef.enableLimit = true;
        jointDef.upperAngle = MathUtils.degToRad(65f);
        jointDef.lowerAngle = MathUtils.degToRad(-50f);
        physicsWorld.createJoint(jointDef);
    }
}
