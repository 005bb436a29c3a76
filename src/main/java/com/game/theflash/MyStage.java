/*
 * Routes Esc and Back to one registered MyKeyAction and lets Stage handle every other key. Both
 * constructors fix the same 1136x640 stretched world, so layout coordinates stay the same at any
 * window size.
 */
package com.game.theflash;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A stage on the 1136x640 world that hands Esc and Back to its key action.
 */
public class MyStage extends Stage {
    MyKeyAction myKeyAction;
    public MyStage(){
        super(new StretchViewport(1136, 640));
    }
    public MyStage(Batch batch){
        super(new StretchViewport(1136, 640), batch);
    }
    public void setMyKeyAction(MyKeyAction myKeyAction){
        this.myKeyAction = myKeyAction;
    }
    @Override
    public boolean keyDown(int keyCode) {
        // With no action registered, these keys fall through to Stage like any other key, and
        // nothing consumes them.
        if(myKeyAction != null && (keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.BACK)){
            myKeyAction.keyDownAction(keyCode);
            return true;
        }
        return super.keyDown(keyCode);
    }
    public interface MyKeyAction{
        void keyDownAction(int keyCode);
    }
}
