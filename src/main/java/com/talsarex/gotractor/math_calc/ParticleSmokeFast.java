/*
 * Smoke particle system tied to a tractor. Particles start at the tractor's particle point, get a
 * random vertical acceleration, and fade and grow over about two seconds. On each update they also
 * get an extra push against the tractor's horizontal velocity.
 */
package com.talsarex.gotractor.math_calc;

import com.talsarex.gotractor.base.BaseTractor;
import com.talsarex.gotractor.manager.ResourcesManager;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleSmokeFast extends BatchedSpriteParticleSystem
{
	public ParticleSmokeFast(final BaseTractor traktor, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		// The emitter position is read once here; the spawn rate ranges from 3 to 18 per second,
		// with at most 30 particles alive.
		super(new PointParticleEmitter(traktor.particlePoint.getX(), traktor.particlePoint.getY()), 3, 18, 30, ResourcesManager.getInstance().particle_region,
				pVertexBufferObjectManager);
		addModifiers(traktor);
		// The whole system is turned -90 degrees, so the emitter and the particle axes are rotated
		// in the scene.
		this.setRotation(-90);
	}

	private void addModifiers(final BaseTractor traktor)
	{
		// The random acceleration has no x part and lies between -50 and -30 on y; particles live
		// 1.4 to 2.2 s.
		addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(0, 0, -50, -30));
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(1.4f, 2.2f));

		// Over the first 2.2 s alpha falls from 0.4 to 0 and scale grows from 0.028 to 1.31.
		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, 2.2f, 0.4f, 0));
		addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0, 2.2f, 0.028f, 1.31f));

		IParticleModifier<UncoloredSprite> customParticleModifier = new IParticleModifier<UncoloredSprite>()
		{
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle)
			{
			}

			@Override
			public void onUpdateParticle(Particle<UncoloredSprite> particle)
			{
				// Runs on every update: a tractor moving at 8 units/s in x adds -2 to the x
				// acceleration, so the push always opposes the tractor's motion.
				particle.getPhysicsHandler().accelerate(-traktor.getBody().getLinearVelocity().x / 4, 0);
			}
		};
		addParticleModifier(customParticleModifier);
	}
}
