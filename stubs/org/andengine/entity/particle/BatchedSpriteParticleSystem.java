/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

/**
 * While spawning is enabled, spawns at a rate between the two rates up to the maximum alive; the
 * initializers run once per particle, the modifiers every update, and expired particles go.
 */
public class BatchedSpriteParticleSystem extends Entity {
	private final PointParticleEmitter mEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<UncoloredSprite>> mInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private final ArrayList<IParticleModifier<UncoloredSprite>> mModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
	private final ArrayList<Particle<UncoloredSprite>> mParticles = new ArrayList<Particle<UncoloredSprite>>();
	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDueToSpawn;

	public BatchedSpriteParticleSystem(final PointParticleEmitter pEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0);
		mEmitter = pEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(final IParticleInitializer<UncoloredSprite> pInitializer) { mInitializers.add(pInitializer); }
	public void addParticleModifier(final IParticleModifier<UncoloredSprite> pModifier) { mModifiers.add(pModifier); }
	public void setParticlesSpawnEnabled(final boolean pEnabled) { mParticlesSpawnEnabled = pEnabled; }
	public boolean isParticlesSpawnEnabled() { return mParticlesSpawnEnabled; }
	public int getParticlesAlive() { return mParticles.size(); }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (final Particle<UncoloredSprite> particle : new ArrayList<Particle<UncoloredSprite>>(mParticles)) {
			particle.onUpdate(pSecondsElapsed);
			for (final IParticleModifier<UncoloredSprite> modifier : mModifiers) {
				modifier.onUpdateParticle(particle);
			}
			if (particle.isExpired()) {
				mParticles.remove(particle);
			}
		}
		if (mParticlesSpawnEnabled) {
			mParticlesDueToSpawn += MathUtils.random(mRateMinimum, mRateMaximum) * pSecondsElapsed;
			for (; mParticlesDueToSpawn >= 1 && mParticles.size() < mParticlesMaximum; mParticlesDueToSpawn--) {
				spawnParticle();
			}
			mParticlesDueToSpawn = Math.min(mParticlesDueToSpawn, 1);
		}
	}

	/**
	 * Each spawn here makes a new sprite and particle; AndEngine keeps its particles in an array
	 * and resets and repositions an expired one rather than creating a new one.
	 */
	private void spawnParticle() {
		final UncoloredSprite sprite = new UncoloredSprite(mEmitter.getX() - mTextureRegion.getWidth() / 2, mEmitter.getY() - mTextureRegion.getHeight() / 2, mTextureRegion, mVertexBufferObjectManager);
		final Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(sprite);
		for (final IParticleInitializer<UncoloredSprite> initializer : mInitializers) {
			initializer.onInitializeParticle(particle);
		}
		for (final IParticleModifier<UncoloredSprite> modifier : mModifiers) {
			modifier.onInitializeParticle(particle);
		}
		mParticles.add(particle);
	}
}
