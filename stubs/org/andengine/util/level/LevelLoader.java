/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.util.level;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a level asset with SAX and calls the loader registered for each element name; an
 * entity a loader returns is attached to the entity of the enclosing element.
 */
public class LevelLoader {
	private final HashMap<String, IEntityLoader> mEntityLoaders = new HashMap<String, IEntityLoader>();

	public void registerEntityLoader(final String pEntityName, final IEntityLoader pEntityLoader) {
		mEntityLoaders.put(pEntityName, pEntityLoader);
	}

	public void loadLevelFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		final ArrayDeque<IEntity[]> parents = new ArrayDeque<IEntity[]>();
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) {
					final IEntityLoader loader = mEntityLoaders.get(pQualifiedName);
					final IEntity entity = loader == null ? null : loader.onLoadEntity(pQualifiedName, pAttributes);
					final IEntity parent = parents.isEmpty() ? null : parents.peek()[0];
					if (entity != null && parent != null && entity.getParent() == null) {
						parent.attachChild(entity);
					}
					parents.push(new IEntity[] { entity });
				}

				@Override
				public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) {
					parents.pop();
				}
			});
		} catch (final IOException e) {
			throw e;
		} catch (final Exception e) {
			throw new IOException("Cannot load level " + pAssetPath, e);
		}
	}
}
