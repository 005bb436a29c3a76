/*
 * Owns a list of particle effects, advances them in act and draws them in draw, so effects follow
 * the stage's act and draw cycle until they complete.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Updates and draws its effects, and drops each one once it has finished.
 */
public class ParticleActor extends Actor {
    Array<ParticleEffect> effects = new Array<ParticleEffect>();
    public void addParticle(ParticleEffect effect){
        effects.add(effect);
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        // Walking backwards keeps the indices valid while removeIndex shifts later entries down. A
        // forward walk would skip the effect after each removed one.
        for(int i = effects.size - 1; i >= 0; i--){
            effects.get(i).update(delta);
            if(effects.get(i).isComplete()){
                effects.removeIndex(i).dispose();
            }
        }
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        for(ParticleEffect effect : effects){
            effect.draw(batch);
        }
    }
}
