/*
 * Slower smoke for a tractor, built like the fast variant but not rotated. It adds gravity, a
 * wider random acceleration, a longer fade and a later-starting scale. Each update pushes
 * particles against both the tractor's horizontal and vertical velocity.
 */
package com.talsarex.gotractor.math_calc;

import com.talsarex.gotractor.base.BaseTractor;
import com.talsarex.gotractor.manager.ResourcesManager;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleSmokeSlow extends BatchedSpriteParticleSystem
{
	public ParticleSmokeSlow(final BaseTractor traktor, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		// The emitter stays at the tractor's particle point as read now; the rate is 3 to 10 per
		// second, with at most 20 particles.
		super(new PointParticleEmitter(traktor.particlePoint.getX(), traktor.particlePoint.getY()), 3, 10, 20, ResourcesManager.getInstance().particle_region,
				pVertexBufferObjectManager);
		addModifiers(traktor);
	}

	private void addModifiers(final BaseTractor traktor)
	{
		// Gravity is added first, then a random acceleration of -13 to 2 on x and -38 to -20 on y.
		addParticleInitializer(new GravityParticleInitializer<UncoloredSprite>());
		addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-13, 2, -38, -20));
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(2.3f, 2.2f));

		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, 2.3f, 0.3f, 0));
		// Scaling from 0.028 to 0.8 runs only between 0.5 s and 2.3 s, while alpha falls from 0.3
		// to 0 from the start.
		addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0.5f, 2.3f, 0.028f, 0.8f));

		IParticleModifier<UncoloredSprite> customParticleModifier = new IParticleModifier<UncoloredSprite>()
		{
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle)
			{
			}

			@Override
			public void onUpdateParticle(Particle<UncoloredSprite> particle)
			{
				// The y term is never below 0.1 before negation, so each update pushes at least
				// -0.1 in y. For example, vy 2 gives -0.5, and vy -4 gives max(-1, 0.1) = 0.1, so
				// -0.1.
				particle.getPhysicsHandler().accelerate(-traktor.getBody().getLinearVelocity().x / 4, -Math.max(traktor.getBody().getLinearVelocity().y / 4, 0.1f));
			}
		};
		addParticleModifier(customParticleModifier);
	}
}
