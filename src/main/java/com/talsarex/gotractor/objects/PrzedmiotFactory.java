package com.talsarex.gotractor.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.talsarex.gotractor.FiltersOk;
import com.talsarex.gotractor.manager.ResourcesManager;

import java.io.IOException;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

/**
 * Static factories for level items. Each one builds a Przedmiot, creates its body in the given
 * world and returns the sprite; nothing here attaches it to a scene. The XML-based methods share
 * the one physicsLoader from ResourcesManager, so their calls must not interleave.
 */
public class PrzedmiotFactory implements FiltersOk {




	public static Przedmiot createIceSmall(float x, float y, float angle, PhysicsWorld world) {
		// Callers pass degrees while Box2D takes radians.
		float angleInRad = MathUtils.degToRad(angle);
		Przedmiot ice_small = new Przedmiot(x, y,
				ResourcesManager.getInstance().ice_small_region,
				ResourcesManager.getInstance().vbom);
		
		// ustaw figure z XML
		ResourcesManager.getInstance().physicsLoader.reset();
		// The shared loader was reset just above, so getBody below finds only the bodies from this
		// file and none left over from an earlier item.
		try {
			ResourcesManager.getInstance().physicsLoader.load(
					ResourcesManager.getInstance().activity, world, "xml/przedmioty/ice_small.xml",
					ice_small, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This name must match the body name inside the XML, not the file name (czaszkaBig.xml
		// holds "czaszka"). If load threw, the error is only printed and execution still reaches
		// this line.
		Body body = ResourcesManager.getInstance().physicsLoader.getBody("ice_small");
		// User data links the body back to its sprite, so code that only sees the Body can reach
		// the Przedmiot and its canCollide flag.
		body.setUserData(ice_small);
		// byl obrot

		if (angleInRad != 0 ) {
			// Rotation is applied after loading, in radians, and skipped at 0 so an unrotated item
			// keeps the orientation the loader gave it. Example: angle 90 gives about 1.5708 rad.
			// The position passed is the body's current world center.
			body.setTransform(body.getWorldCenter().x,
					body.getWorldCenter().y, angleInRad);
		}
		
		return ice_small;
	}
/**
 * 
 * @param x pozycja startowa X
 * @param y pozycja startowa Y
 * @param angle kat obrotu OBIEKTU w stopniach
 */
public static Przedmiot createIce(float x, float y, float angle, PhysicsWorld world) {
	float angleInRad = MathUtils.degToRad(angle);
	Przedmiot ice= new Przedmiot(x, y, ResourcesManager.getInstance().ice_region, ResourcesManager.getInstance().vbom);
	
	// ustaw figure z XML
	ResourcesManager.getInstance().physicsLoader.reset();
	try {
		ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, world, "xml/przedmioty/ice.xml", ice, true, true);
	} catch (IOException e) {
		e.printStackTrace();
	}
	Body body = ResourcesManager.getInstance().physicsLoader.getBody("ice");
	body.setUserData(ice);
	// byl obrot

	if (angleInRad != 0 ) {
		body.setTransform(body.getWorldCenter().x, body.getWorldCenter().y, angleInRad);
	}
	
	return ice;
}
/**
 * 
 * @param x pozycja startowa X
 * @param y pozycja startowa Y
 * @param angle kat obrotu OBIEKTU w stopniach
 */
public static Przedmiot createBag(float x, float y, float angle, PhysicsWorld world) {
	float angleInRad = MathUtils.degToRad(angle);
	Przedmiot bag= new Przedmiot(x, y, ResourcesManager.getInstance().bag_region, ResourcesManager.getInstance().vbom);
	
	// ustaw figure z XML
	ResourcesManager.getInstance().physicsLoader.reset();
	try {
		ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, world, "xml/przedmioty/bag.xml", bag, true, true);
	} catch (IOException e) {
		e.printStackTrace();
	}
	Body body = ResourcesManager.getInstance().physicsLoader.getBody("bag");
	body.setUserData(bag);
	// byl obrot

	if (angleInRad != 0 ) {
		body.setTransform(body.getWorldCenter().x, body.getWorldCenter().y, angleInRad);
	}
	
	return bag;
}
/**
 * 
 * @param x pozycja startowa X
 * @param y pozycja startowa Y
 * @param angle kat obrotu OBIEKTU w stopniach
 */
public static Przedmiot createBeczkaDrewno(float x, float y, float angle, PhysicsWorld world) {
	float angleInRad = MathUtils.degToRad(angle);
	Przedmiot beczkaDrew = new Przedmiot(x, y, ResourcesManager.getInstance().beczka_drewno_region, ResourcesManager.getInstance().vbom);
	
	// ustaw figure z XML
	ResourcesManager.getInstance().physicsLoader.reset();
	try {
		ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, world, "xml/przedmioty/beczka_drewno.xml", beczkaDrew, true, true);
	} catch (IOException e) {
		e.printStackTrace();
	}
	Body beczkaBody = ResourcesManager.getInstance().physicsLoader.getBody("beczka_drewno");
	beczkaBody.setUserData(beczkaDrew);
	// byl obrot

	if (angleInRad != 0 ) {
		beczkaBody.setTransform(beczkaBody.getWorldCenter().x, beczkaBody.getWorldCenter().y, angleInRad);
	}
	
	return beczkaDrew;
}
/**
 * 
 * @param x pozycja startowa X
 * @param y pozycja startowa Y
 */
public static Przedmiot createArbuz(float x, float y, PhysicsWorld world) {
	Przedmiot arbuz= new Przedmiot(x, y,  ResourcesManager.getInstance().arbuz_region, ResourcesManager.getInstance().vbom);
	
	// Arguments in order: density 2.5, elasticity 0.001 (almost no bounce), friction 0.8, not a
	// sensor, category bits 2, mask -1 (all bits set, so it collides with every category), group
	// 0.
	FixtureDef fixArbuz=  PhysicsFactory.createFixtureDef(2.5f, 0.001f, 0.8f,
			false, (short) 2, (short) -1, (short) 0);
	
	final Body arbuzBody = PhysicsFactory.createCircleBody(world, arbuz,BodyDef.BodyType.DynamicBody, fixArbuz );

	arbuzBody.setUserData(arbuz);
	
	// Without this connector the sprite would not follow the body. The two flags make it copy both
	// position and rotation on every physics step.
	world.registerPhysicsConnector(new PhysicsConnector(arbuz, arbuzBody, true, true));
	return arbuz;
}
/**
 * 
 * @param x pozycja startowa X
 * @param y pozycja startowa Y
 * @param angle kat obrotu OBIEKTU w stopniach
 */
public static Przedmiot createCzacha(float x, float y, float angle, PhysicsWorld world) {
	float angleInRad = MathUtils.degToRad(angle);
	Przedmiot czacha = new Przedmiot(x, y, ResourcesManager.getInstance().czaszka_big_region, ResourcesManager.getInstance().vbom);
	
	// ustaw figure z XML
	ResourcesManager.getInstance().physicsLoader.reset();
	try {
		// The file name and the body name differ here; getBody below must use "czaszka".
		ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, world, "xml/przedmioty/czaszkaBig.xml", czacha, true, true);
	} catch (IOException e) {
		e.printStackTrace();
	}
	Body czachaBody = ResourcesManager.getInstance().physicsLoader.getBody("czaszka");
	czachaBody.setUserData(czacha);
	// byl obrot

	if (angleInRad != 0 ) {
		czachaBody.setTransform(czachaBody.getWorldCenter().x, czachaBody.getWorldCenter().y, angleInRad);
	}
	
	return czacha;
}
/**
 * 
 * @param x pozycja startowa X
 * @param y pozycja startowa Y
 * @param angle kat obrotu OBIEKTU w stopniach
 */
public static Przedmiot createPustak(float x, float y,  float angle, PhysicsWorld world) {
	Przedmiot pustak = new Przedmiot(x, y, ResourcesManager.getInstance().pustak_region,ResourcesManager.getInstance().vbom);
	
	// The angle is set on the sprite, in degrees, before createBoxBody, because the body takes its
	// starting angle from the sprite. Setting it afterwards would leave the body unrotated.
	pustak.setRotation( angle);
	
	// Density 5 makes this the heaviest box-shaped item here, and friction 1.2 is the highest
	// value in this file.
	FixtureDef FIXTURE_DEF_PUSTAK =  PhysicsFactory.createFixtureDef(5f, 0.001f, 1.2f,
			false, (short) 2, (short) -1, (short) 0);
	
	final Body pustakBody = PhysicsFactory.createBoxBody(world, pustak, BodyDef.BodyType.DynamicBody, FIXTURE_DEF_PUSTAK );

	pustakBody.setUserData(pustak);
	
	world.registerPhysicsConnector(new PhysicsConnector(pustak, pustakBody, true, true));
	return pustak;
}
/**
 * 
 * @param x pozycja startowa X
 * @param y pozycja startowa Y
 * @param angle kat obrotu OBIEKTU w stopniach
 * @param color przyjmuje 1 gdy ciemne drzewo albo cokolwiek innego gdy jasne
 */
public static Przedmiot createDrzewo(float x, float y, float angle, int color, PhysicsWorld world) {
	float angleInRad = MathUtils.degToRad(angle);
	Przedmiot drzewo_pion;
	// A value of 1 picks the dark texture and any other value picks the light one. Both share the
	// drzewo_pion.xml shape.
	if(color==1)
	drzewo_pion = new Przedmiot(x, y,ResourcesManager.getInstance().drzewo_przyczepy_ciemne_region, ResourcesManager.getInstance().vbom );
	else
	drzewo_pion = new Przedmiot(x, y,ResourcesManager.getInstance().drzewo_przyczepy_jasne_region, ResourcesManager.getInstance().vbom );
	
	// ustaw figure z XML
	ResourcesManager.getInstance().physicsLoader.reset();
	try {
		ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, world, "xml/przedmioty/drzewo_pion.xml", drzewo_pion, true, true);
	} catch (IOException e) {
		e.printStackTrace();
	}
	Body body = ResourcesManager.getInstance().physicsLoader.getBody("drzewo_pion");
	body.setUserData(drzewo_pion);

	if (angleInRad != 0 ) {
		body.setTransform(body.getWorldCenter().x, body.getWorldCenter().y, angleInRad);
	}
	
	return drzewo_pion;
}
/**
 * 
 * @param x pozycja startowa X
 * @param y pozycja startowa Y
 * @param angle kat obrotu OBIEKTU w stopniach
 */
public static Przedmiot createBanka(float x, float y, float angle, PhysicsWorld world) {
	float angleInRad = MathUtils.degToRad(angle);
	Przedmiot banka = new Przedmiot(x, y,ResourcesManager.getInstance().banka_region, ResourcesManager.getInstance().vbom );
	
	// ustaw figure z XML
	ResourcesManager.getInstance().physicsLoader.reset();
	try {
		ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, world, "xml/przedmioty/banka.xml", banka, true, true);
	} catch (IOException e) {
		e.printStackTrace();
	}
	Body body = ResourcesManager.getInstance().physicsLoader.getBody("banka");
	body.setUserData(banka);

	if (angleInRad != 0 ) {
		body.setTransform(body.getWorldCenter().x, body.getWorldCenter().y, angleInRad);
	}
	
	return banka;
}


	
	public static Przedmiot createKamienSmall(float x, float y, float angle, PhysicsWorld world) {
		float angleInRad = MathUtils.degToRad(angle);
		Przedmiot kamien = new Przedmiot(x, y, ResourcesManager.getInstance().kamien3small_region, ResourcesManager.getInstance().vbom );
		
		// ustaw figure z XML
		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, world, "xml/przedmioty/kamien3small.xml", kamien, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Body kamienBody = ResourcesManager.getInstance().physicsLoader.getBody("kamien3small");
		kamienBody.setUserData(kamien);
		// byl obrot

		if (angleInRad != 0 ) {
			kamienBody.setTransform(kamienBody.getWorldCenter().x, kamienBody.getWorldCenter().y, angleInRad);
		}
		
		return kamien;
	}
	

	/**
	 * Tworzy konkretny kamien2big
	 * @param angle kat obrotu kamienia W STOPNIACH
	 */
	public static Przedmiot createKamienBig(float x, float y, float angle, PhysicsWorld world) {
		float angleInRad = MathUtils.degToRad(angle);
		Przedmiot kamien = new Przedmiot(x, y, ResourcesManager.getInstance().kamien2big_region, ResourcesManager.getInstance().vbom );
		
		// ustaw figure z XML
		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, world, "xml/przedmioty/kamien2big.xml", kamien, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Body kamienBody = ResourcesManager.getInstance().physicsLoader.getBody("kamien2big");
		kamienBody.setUserData(kamien);
		// byl obrot

		if (angleInRad != 0 ) {
			kamienBody.setTransform(kamienBody.getWorldCenter().x, kamienBody.getWorldCenter().y, angleInRad);
		}
		
		return kamien;
	}
	
	/**
	 * Tworzy konkretny kamien
	 * @param angle kat obrotu kamienia W STOPNIACH
	 */
	public static Przedmiot createKamien(float x, float y, float angle, PhysicsWorld world) {
		float angleInRad = MathUtils.degToRad(angle);
		Przedmiot kamien = new Przedmiot(x, y, ResourcesManager.getInstance().kamien_region, ResourcesManager.getInstance().vbom );
		
		// ustaw figure z XML
		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, world, "xml/przedmioty/kamien.xml", kamien, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Body kamienBody = ResourcesManager.getInstance().physicsLoader.getBody("kamien");
		kamienBody.setUserData(kamien);
		// byl obrot

		if (angleInRad != 0 ) {
			kamienBody.setTransform(kamienBody.getWorldCenter().x, kamienBody.getWorldCenter().y, angleInRad);
		}
		
		return kamien;
	}
	


	/**
	 * Tworzy  snopRectangle
	 * @param angle kat obrotu w stopniach
	 */
	public static Przedmiot createSnopRectangle(float x, float y, float angle, PhysicsWorld world) {
		Przedmiot snop_prostokat = new Przedmiot(x, y,
				ResourcesManager.getInstance().snop_prostokat_region, ResourcesManager.getInstance().vbom);
		// byl obrot
		snop_prostokat.setRotation(angle);
		// Density 0.6 is half that of createBox, so this item moves more easily under the same
		// push.
		FixtureDef FIXTURE_DEF_SNOP_PROSTOKAT = PhysicsFactory.createFixtureDef(
				0.6f, 0.01f, 0.8f, false, (short) 2, (short) -1, (short) 0);

		final Body snopProstokatBody = PhysicsFactory.createBoxBody(world, snop_prostokat,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF_SNOP_PROSTOKAT);

		snopProstokatBody.setUserData(snop_prostokat);

		world.registerPhysicsConnector(new PhysicsConnector(snop_prostokat, snopProstokatBody, true,true));
		
		return snop_prostokat;
	}
	
	/**
	 * Tworzy  box
	 * @param angle podaj mi w stopniach !
	 */
	public static Przedmiot createBox(float x, float y, float angle, PhysicsWorld world) {
		Przedmiot skrzynia = new Przedmiot(x, y,
				ResourcesManager.getInstance().skrzynia_region, ResourcesManager.getInstance().vbom);
		// byl obrot
		skrzynia.setRotation(angle);
		FixtureDef FIXTURE_DEF_SKRZYNIA = PhysicsFactory.createFixtureDef(
				1.2f, 0.02f, 0.8f, false, (short) 2, (short) -1, (short) 0);

		final Body skrzyniaBody = PhysicsFactory.createBoxBody(world, skrzynia,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF_SKRZYNIA);

		skrzyniaBody.setUserData(skrzynia);

		world.registerPhysicsConnector(new PhysicsConnector(skrzynia, skrzyniaBody,true, true));
		
		return skrzynia;
	}
	
/**
 * 
 * @param angle podaj w stopniach !
 * @param color przyjmuje 1 gdy zielona albo cokolwiek inne jak szara
 */
public static Przedmiot createBeczka(float x, float y, float angle,  int color, PhysicsWorld world) {
	float angleInRad = MathUtils.degToRad(angle);
	Przedmiot beczka;
	// A value of 1 picks green and any other value picks grey.
	if(color==1)	 
	beczka = new Przedmiot(x, y, ResourcesManager.getInstance().beczka_metal_green_region, ResourcesManager.getInstance().vbom );
	else
	beczka = new Przedmiot(x, y, ResourcesManager.getInstance().beczka_metal_szara_region, ResourcesManager.getInstance().vbom );
	
	// ustaw figure z XML (ten sam ksztalt dla obu kolorow)
	ResourcesManager.getInstance().physicsLoader.reset();
	try {
		// Both colours load the green XML and look up the green body name, so the grey barrel has
		// the same shape.
		ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, world, "xml/przedmioty/beczka_metal_green.xml", beczka, true, true);
	} catch (IOException e) {
		e.printStackTrace();
	}
	Body body = ResourcesManager.getInstance().physicsLoader.getBody("beczka_metal_green");
	body.setUserData(beczka);

	if (angleInRad != 0 ) {
		body.setTransform(body.getWorldCenter().x, body.getWorldCenter().y, angleInRad);
	}
	
	return beczka;
}


	/** Krag - tworzenie sprite
	 * @param x pozycja X	
	 * @param y pozycja Y
	 */
	public static Przedmiot createKrag(float x, float y, PhysicsWorld world) {

		Przedmiot krag = new Przedmiot(x, y,ResourcesManager.getInstance().krag_region, ResourcesManager.getInstance().vbom);
		
		// Krag and snop use identical fixtures: zero elasticity and friction 0.65 on a circle
		// body.
		FixtureDef FIXTURE_DEF_KRAG = PhysicsFactory.createFixtureDef(
				1.2f, 0.0f, 0.65f, false, (short) 2, (short) -1, (short) 0);

		final Body kragBody = PhysicsFactory.createCircleBody(world, krag,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF_KRAG);


		kragBody.setUserData(krag);

		world.registerPhysicsConnector(new PhysicsConnector(krag, kragBody, true,true));

				return krag;
	}

	/** Snop - tworzenie sprite
	 * @param x pozycja X
	 * @param y pozycja Y
	 */
	public static Przedmiot createSnop(float x, float y, PhysicsWorld world) {

		Przedmiot snop = new Przedmiot(x, y,ResourcesManager.getInstance().snopek_region, ResourcesManager.getInstance().vbom);
		
		FixtureDef FIXTURE_DEF_SNOP = PhysicsFactory.createFixtureDef(
				1.2f, 0.0f, 0.65f, false, (short) 2, (short) -1, (short) 0);

		final Body snopBody = PhysicsFactory.createCircleBody(world, snop,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF_SNOP);


		snopBody.setUserData(snop);

		world.registerPhysicsConnector(new PhysicsConnector(snop, snopBody, true,true));

				return snop;
	}

	
	/**
	 * Sprite for every item built here. It carries a flag that is checked when something lands on
	 * it.
	 */
	public static class Przedmiot extends Sprite {

		/** szybkie reagowanie, czy na to cos spadlo */
		private boolean collideFlag = true;

		public Przedmiot(float pX, float pY, ITextureRegion pTextureRegion,
				VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			// Z-index 1 only affects drawing order once the parent sorts its children.
			this.setZIndex(1);

		}
		/**
		 * Parametr, szybko sprawdzany czy nie koliduje.
		 * Przedmiot musi szybko reagowac jesli ktos na niego spadl.
		 */
		public void setCanCollide(boolean flag ) { collideFlag = flag;	}
		/**
		 * True from construction until setCanCollide changes it.
		 */
		public boolean canCollide() { return collideFlag; }
	}

}
