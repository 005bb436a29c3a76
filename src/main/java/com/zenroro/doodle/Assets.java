/*
 * Loads and holds the game's shared assets through one static AssetManager. load queues images,
 * atlases and, through loadMusic and loadSounds, the music and every sound, and builds the two
 * fonts directly. Once the manager has the files, getLoading, getGameAtlas and getMusic copy them
 * into static fields, with getMusic filling allsounds through getAllSounds. Each getter needs its
 * files loaded first, and dispose releases the fields before emptying the manager.
 */
package com.zenroro.doodle;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.esotericsoftware.spine.SkeletonData;
import com.game.theflash.MyUtils;

import java.util.HashMap;

import var3d.net.center.freefont.FreeBitmapFont;
import var3d.net.center.freefont.FreePaint;

public class Assets {
    public static final String FONT_PATH="font/";


    static final String SPINE_PATH = "spine/";

    //AssetManager
    public  static AssetManager assetManager=new AssetManager();
    public static BitmapFont font;
    public static BitmapFont fz24Font;
    public static Label.LabelStyle fz24Style;
    public static TextureAtlas menuAtlas;
  public static TextureAtlas mainAtlas;
    public static TextureAtlas letter;
    public static TextureAtlas words;
    /**
     * Filled by getLoading with the two regions found under the name loading.
     */
    public static TextureAtlas.AtlasRegion[] loading=new TextureAtlas.AtlasRegion[2];
    public static TextureAtlas.AtlasRegion[] goldRegion=new TextureAtlas.AtlasRegion[6];
    public static TextureAtlas.AtlasRegion back;

    //sound
    public static HashMap<String, Sound> allsounds=new HashMap<>();
    public static Sound sound_btnDown;
    public static Music music_menu, music_bgmain;

    public static SkeletonData[] skeletonData=new SkeletonData[6];
    public static final String[] role_name={"boy1"};
    /**
     * Each entry is loaded from sounds/<entry>.mp3 and stored in allsounds under the bare entry.
     */
    public static final String[] SoundsName={
            "button","btnDown","star","ok","effect_move","correct","wrong","train"
    };

  public  static FreeBitmapFont freeFont;


    public static void load(){
   // isLoadingAtlasReady checks only this file, so getLoading can run as soon as it is in, even
   // while other queued assets are still pending.
   assetManager.load("menu.txt", TextureAtlas.class);//loading
        assetManager.load("board.png",Texture.class);
        assetManager.load("menu_bg.png",Texture.class);
      loadMusic();
        assetManager.load("letter.txt", TextureAtlas.class);//images
        assetManager.load("words.txt", TextureAtlas.class);//images
     assetManager.load("main.txt", TextureAtlas.class);//images
      // One FreePaint backs both fonts, at sizes 60 and 24.
      FreePaint paint = new FreePaint(FONT_PATH+"kgb.ttf");
      freeFont = new FreeBitmapFont(paint);
      freeFont.setSize(60);
      fz24Font = new FreeBitmapFont(paint).setSize(24);
      freeFont.appendText("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890");
      // Lets libGDX reload managed textures through this manager when the graphics context is
      // lost.
      Texture.setAssetManager(assetManager);
    }

    public  static void loadMusic(){
        //music
        assetManager.load("sounds/bgm.mp3", Music.class);
        loadSounds();
    }

    public static void loadSounds(){

        for(int i=0;i<SoundsName.length;i++){
            assetManager.load("sounds/"+SoundsName[i]+".mp3",Sound.class);
        }

        // The counter is zero-padded below 10, so i=7 gives sounds/eng07.mp3 and i=12 gives
        // sounds/eng12.mp3, 26 files in all.
        for (int i = 1; i <27 ; i++) {
            assetManager.load("sounds/eng"+(i<10?("0"+i):i)+".mp3",Sound.class);
        }
        // Same padding, giving w01 to w52.
        for (int i = 1; i <53 ; i++) {
            assetManager.load("sounds/w"+(i<10?("0"+i):i)+".mp3",Sound.class);
        }
    }

    /**
     * assetManager.get fails for any file that is not fully loaded, so this must run only after
     * loadSounds' queue has finished.
     */
    public static void getAllSounds(){
        for(int i=0;i<SoundsName.length;i++){
            allsounds.put(SoundsName[i],assetManager.get("sounds/"+SoundsName[i]+".mp3",Sound.class));
        }
        for (int i = 1; i <27 ; i++) {
            allsounds.put("eng"+(i<10?("0"+i):i), assetManager.get("sounds/eng"+(i<10?("0"+i):i)+".mp3",Sound.class));
        }
        for (int i = 1; i <53 ; i++) {
            allsounds.put("w"+(i<10?("0"+i):i), assetManager.get("sounds/w"+(i<10?("0"+i):i)+".mp3",Sound.class));
        }
        // The button key is used here, not btnDown.
        sound_btnDown=getSound("button");
    }

    public static Sound getSound(String name){
        // Returns null for a name not in the map.
        return allsounds.get(name);
    }

    public  static  void getLoading(){
        menuAtlas= assetManager.get("menu.txt", TextureAtlas.class);
        getMultRegion(menuAtlas,loading,"loading");
        back=menuAtlas.findRegion("back");
    }
    public static boolean isLoadingAtlasReady(){
        return assetManager.isLoaded("menu.txt");
    }
    public  static void getGameAtlas(){
        mainAtlas=assetManager.get("main.txt", TextureAtlas.class);
        letter=assetManager.get("letter.txt", TextureAtlas.class);
        words=assetManager.get("words.txt", TextureAtlas.class);
    }

    public static TextureRegion[] getRegions(TextureAtlas atlas,String name,int len){
        return MyUtils.getSplitTextureRegions(atlas.findRegion(name),len);
    }

    /**
     * For each i, looks up the indexed region name at index i+Index, then falls back to name with
     * the number appended. With name gold, Index 1 and len 2 it tries gold index 1 or gold1, then
     * gold index 2 or gold2; a slot stays null if both fail, and the array must hold at least len
     * entries.
     */
    public  static  void getMultRegion(TextureAtlas atlas,TextureAtlas.AtlasRegion[] atlasRegion,String name,int len,int Index){
        for (int i = 0; i <len; i++) {
            atlasRegion[i]=atlas.findRegion(name,i+Index);
            if (atlasRegion[i]==null){atlasRegion[i]=atlas.findRegion(name+(i+Index));}
        }
    }
    public  static  void getMultRegion(TextureAtlas atlas,TextureAtlas.AtlasRegion[] atlasRegion,String name){
        getMultRegion(atlas,atlasRegion,name,atlasRegion.length,0);
    }
    public  static  void getMultRegion(TextureAtlas atlas,TextureAtlas.AtlasRegion[] atlasRegion,String name,int len){
        getMultRegion(atlas,atlasRegion,name,len,0);
    }

    public static void getMusic(){
        // Returns early once the music is fetched, so repeated calls do not rebuild allsounds.
        if (music_bgmain!=null){return;}
        music_bgmain=assetManager.get("sounds/bgm.mp3");
        getAllSounds();
    }

    public static Texture getTexture(String name){
        // Takes a name without extension: board reads board.png.
        return assetManager.get(name+".png", Texture.class);
    }

    public  static void  dispose(){
        if (music_bgmain!=null)music_bgmain.dispose();
        // Cleared so that getMusic fetches the sounds again when the game starts anew.
        music_bgmain=null;
        if (music_menu!=null)music_menu.dispose();
        // fz24Font, freeFont and the four atlases are used without null checks, so they must all be
        // assigned before dispose runs.
        fz24Font.dispose();
        menuAtlas.dispose();
        mainAtlas.dispose();
        letter.dispose();
        words.dispose();
        freeFont.dispose();
        // Unloads every asset, yet keeps the manager usable for a new start in this process.
        assetManager.clear();
            }
}
