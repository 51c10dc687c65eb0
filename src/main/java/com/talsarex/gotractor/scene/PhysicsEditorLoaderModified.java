package com.talsarex.gotractor.scene;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Builds bodies from a body file in the assets, placed where a shape stands. The file format:
 *
 * <pre>
 * &lt;bodies&gt;
 *   &lt;body name="maska" type="dynamic"&gt;
 *     &lt;fixture density="1" friction="0.5" restitution="0.1" sensor="false" category="1" mask="-1" group="0"&gt;
 *       &lt;polygon points="x1,y1,x2,y2,..."/&gt;
 *       &lt;circle x="cx" y="cy" r="radius"/&gt;
 *     &lt;/fixture&gt;
 *   &lt;/body&gt;
 * &lt;/bodies&gt;
 * </pre>
 *
 * type is dynamic (the default), static or kinematic. Each polygon (a convex one of 3 to 8
 * points) or circle in a fixture element becomes one fixture with that element's properties;
 * missing properties take FixtureDef's defaults (density 0, friction 0.2, restitution 0, not a
 * sensor, category 1, mask -1, group 0). Filter bits may be written signed (-1) or unsigned
 * (65535). All coordinates are pixels from the shape's top-left corner, unrotated; at 32 px per
 * metre a point (px, py) becomes ((px - w / 2) / 32, (py - h / 2) / 32) around the body's origin,
 * which is the shape's centre.
 */
public class PhysicsEditorLoaderModified {

	private static final float PIXELS_PER_METER = 32f;

	private final HashMap<String, Body> bodies = new HashMap<String, Body>();

	public PhysicsEditorLoaderModified() {
	}

	/**
	 * Creates every body of the asset file at the shape's centre, turned by the shape's rotation,
	 * and connects the shape to each body when either flag is set.
	 *
	 * @throws IOException when the asset is missing or is not a valid body file
	 */
	public void load(Context context, PhysicsWorld world, String assetPath, IEntity shape, boolean updatePosition, boolean updateRotation)
			throws IOException {
		InputStream in = context.getAssets().open(assetPath);
		try {
			load(in, world, shape, updatePosition, updateRotation);
		} catch (IOException e) {
			throw new IOException(assetPath + ": " + e.getMessage(), e);
		} finally {
			in.close();
		}
	}

	/** Forgets the bodies of earlier loads; they stay in their world. */
	public void reset() {
		bodies.clear();
	}

	/** The body loaded under this name since the last reset, or null. */
	public Body getBody(String name) {
		return bodies.get(name);
	}

	private void load(InputStream in, PhysicsWorld world, IEntity shape, boolean updatePosition, boolean updateRotation) throws IOException {
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (SAXException e) {
			throw new IOException(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			throw new IOException(e.getMessage(), e);
		}
		float halfWidth = shape.getWidth() / 2;
		float halfHeight = shape.getHeight() / 2;
		try {
			NodeList bodyElements = root.getElementsByTagName("body");
			for (int i = 0; i < bodyElements.getLength(); i++) {
				Element bodyElement = (Element) bodyElements.item(i);
				BodyDef bodyDef = new BodyDef();
				bodyDef.type = bodyType(bodyElement.getAttribute("type"));
				bodyDef.position.set((shape.getX() + halfWidth) / PIXELS_PER_METER, (shape.getY() + halfHeight) / PIXELS_PER_METER);
				bodyDef.angle = (float) Math.toRadians(shape.getRotation());
				Body body = world.createBody(bodyDef);

				NodeList fixtureElements = bodyElement.getElementsByTagName("fixture");
				for (int j = 0; j < fixtureElements.getLength(); j++) {
					Element fixtureElement = (Element) fixtureElements.item(j);
					FixtureDef fixtureDef = new FixtureDef();
					fixtureDef.density = floatAttribute(fixtureElement, "density", fixtureDef.density);
					fixtureDef.friction = floatAttribute(fixtureElement, "friction", fixtureDef.friction);
					fixtureDef.restitution = floatAttribute(fixtureElement, "restitution", fixtureDef.restitution);
					fixtureDef.isSensor = Boolean.parseBoolean(fixtureElement.getAttribute("sensor"));
					fixtureDef.filter.categoryBits = shortAttribute(fixtureElement, "category", fixtureDef.filter.categoryBits);
					fixtureDef.filter.maskBits = shortAttribute(fixtureElement, "mask", fixtureDef.filter.maskBits);
					fixtureDef.filter.groupIndex = shortAttribute(fixtureElement, "group", fixtureDef.filter.groupIndex);

					for (Node node = fixtureElement.getFirstChild(); node != null; node = node.getNextSibling()) {
						if (!(node instanceof Element)) {
							continue;
						}
						Element shapeElement = (Element) node;
						if (shapeElement.getTagName().equals("polygon")) {
							String[] numbers = shapeElement.getAttribute("points").split(",");
							if (numbers.length % 2 != 0 || numbers.length < 6 || numbers.length > 16) {
								throw new IOException("a polygon needs 3 to 8 x,y points: " + shapeElement.getAttribute("points"));
							}
							Vector2[] vertices = new Vector2[numbers.length / 2];
							for (int k = 0; k < vertices.length; k++) {
								vertices[k] = new Vector2((Float.parseFloat(numbers[2 * k].trim()) - halfWidth) / PIXELS_PER_METER,
										(Float.parseFloat(numbers[2 * k + 1].trim()) - halfHeight) / PIXELS_PER_METER);
							}
							PolygonShape polygon = new PolygonShape();
							polygon.set(vertices);
							fixtureDef.shape = polygon;
						} else if (shapeElement.getTagName().equals("circle")) {
							CircleShape circle = new CircleShape();
							circle.setRadius(floatAttribute(shapeElement, "r", 0) / PIXELS_PER_METER);
							circle.setPosition(new Vector2((floatAttribute(shapeElement, "x", 0) - halfWidth) / PIXELS_PER_METER,
									(floatAttribute(shapeElement, "y", 0) - halfHeight) / PIXELS_PER_METER));
							fixtureDef.shape = circle;
						} else {
							throw new IOException("unknown shape element: " + shapeElement.getTagName());
						}
						body.createFixture(fixtureDef);
					}
				}

				bodies.put(bodyElement.getAttribute("name"), body);
				if (updatePosition || updateRotation) {
					world.registerPhysicsConnector(new PhysicsConnector(shape, body, updatePosition, updateRotation));
				}
			}
		} catch (NumberFormatException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	private static BodyDef.BodyType bodyType(String type) throws IOException {
		if (type.length() == 0 || type.equals("dynamic")) {
			return BodyDef.BodyType.DynamicBody;
		} else if (type.equals("static")) {
			return BodyDef.BodyType.StaticBody;
		} else if (type.equals("kinematic")) {
			return BodyDef.BodyType.KinematicBody;
		}
		throw new IOException("unknown body type: " + type);
	}

	private static float floatAttribute(Element element, String name, float defaultValue) {
		String value = element.getAttribute(name);
		return value.length() == 0 ? defaultValue : Float.parseFloat(value);
	}

	/** Accepts signed (-1) and unsigned (65535) 16-bit values. */
	private static short shortAttribute(Element element, String name, short defaultValue) {
		String value = element.getAttribute(name);
		return value.length() == 0 ? defaultValue : (short) Integer.parseInt(value);
	}
}
