/*
 * Decodes each bitmap the game draws, scales most of them to the screen, and keeps them in public
 * static fields that drawing code reads directly. It then sets up and loads the sound effects. The
 * constructor runs the whole load, and Loading calls it on a background thread, so
 * Loading.screenW, screenH and audi must already be set. progressStatus is set to 0 at the start
 * and to 100 only after the last step returns, and Loading checks it before it moves on.
 */
package com.fenletec.fruitscatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Image_store {

	private static Context ctx;

	public static Bitmap startbg;

	public static Bitmap startdialog;

	public static Bitmap startdialog1;

	public static Bitmap soundon;
	
	public static Bitmap dialogbtn1;
	
	public static Bitmap footerbtn;
	
	public static Bitmap musicon;

	public static Bitmap musicoff;

	public static Bitmap soundoff;
	
	public static Bitmap square1;
	
	public static Bitmap square2;

	public static Bitmap square;
	
	public static Bitmap ball1;
	
	public static Bitmap ball2;

	public static Bitmap ball;
	
	public static Bitmap ball3;
	
	public static Bitmap ball4;
	
	public static Bitmap ball5;

	public static Bitmap GameBg;
	
	public static Bitmap outdialog;

	public static Bitmap LevelSheet;
	
	public static Bitmap soundOn;
	
	public static Bitmap play;
	
	public static Bitmap mouse;
	
	public static Bitmap img1,img2;
	
	public static Bitmap left2;
	
	public static Bitmap left3;
	
	public static float matblockwith;

	public static float matblockheight;
	
	public static Bitmap cm;
	

	public Image_store(Context context, Loading sp) {
		ctx = context;
		this.splash = sp;
		load();
	}

	Loading splash;

	public void load() {
		
		Loading.progressStatus = 0;
		
		// Block size as a fraction of the screen: at 1080 x 1920 this gives about 146.25 by 168.65
		// pixels.
		matblockwith = (float) (Loading.screenW * 0.1354167);
		matblockheight = (float) (Loading.screenH * 0.0878378378378378);
		
		mouse = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.mouse);
		// Sized by screen fractions, truncated to int: at 1080 x 1920 the mouse image is 293 by
		// 386 pixels.
		mouse = Bitmap.createScaledBitmap(mouse, (int)(Loading.screenW * 0.27166), (int)(Loading.screenH * 0.20125), true);

		play =  BitmapFactory.decodeResource(ctx.getResources(), R.drawable.play);
		play = Bitmap.createScaledBitmap(play, (int)(Loading.screenW * 0.28125), (int)(Loading.screenH * 0.16625), true);
		
		
	
		// Full-screen images are stretched to exactly screenW by screenH, so they can be drawn at
		// (0, 0) without more scaling, and the source aspect ratio is not kept.
		startdialog1 = BitmapFactory.decodeResource(
				ctx.getResources(), R.drawable.startdialog1);
		startdialog1 = Bitmap.createScaledBitmap(startdialog1,
				Loading.screenW, Loading.screenH, true);
		
				
		startdialog = BitmapFactory.decodeResource(
				ctx.getResources(), R.drawable.dialogbox);
		startdialog = Bitmap.createScaledBitmap(startdialog,
				Loading.screenW, Loading.screenH, true);

		
		outdialog = BitmapFactory.decodeResource(
				ctx.getResources(), R.drawable.exitdialog);
		outdialog = Bitmap.createScaledBitmap(outdialog,
				Loading.screenW, Loading.screenH, true);
			
		GameBg = BitmapFactory.decodeResource(
				ctx.getResources(), R.drawable.bg);
		GameBg = Bitmap.createScaledBitmap(GameBg,
				Loading.screenW, Loading.screenH, true);
		
				
		// Unlike the other full-screen images, LevelSheet is kept at its decoded size and is not
		// scaled here.
		LevelSheet = BitmapFactory.decodeResource(
				ctx.getResources(), R.drawable.levelpage);
		
				
		startbg = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.homepage);
		startbg = Bitmap.createScaledBitmap(startbg, Loading.screenW,
				Loading.screenH, true);

		
		soundon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.soundon);
		// Width and height come from the same Facter.w_f call, so each icon stays square.
		soundon = Bitmap.createScaledBitmap(soundon, (int) Facter.w_f(65), (int) Facter.w_f(65), true);

		soundoff = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.soundoff);
		soundoff = Bitmap.createScaledBitmap(soundoff, (int) Facter.w_f(65), (int) Facter.w_f(65), true);

		musicon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.musicon);
		musicon = Bitmap.createScaledBitmap(musicon, (int) Facter.w_f(65), (int) Facter.w_f(65), true);

		musicoff = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.musicoff);
		musicoff = Bitmap.createScaledBitmap(musicoff, (int) Facter.w_f(65), (int) Facter.w_f(65), true);
		
		
		// square1 and ball1 decode the same resource at two sizes: a screen-fraction rectangle and
		// a Facter.w_f square.
		square1 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.index3);
		square1 = Bitmap.createScaledBitmap(square1, (int)(Loading.screenW * 0.104), (int)(Loading.screenH * 0.0625), true);
		
		ball1 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.index3);
		ball1 = Bitmap.createScaledBitmap(ball1, (int)Facter.w_f(74), (int)Facter.w_f(74), true);
			
		ball2 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ball2);
		ball2 = Bitmap.createScaledBitmap(ball2, (int)Facter.w_f(74), (int)Facter.w_f(74), true);
		
		ball3 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ball3);
		ball3 = Bitmap.createScaledBitmap(ball3, (int)Facter.w_f(74), (int)Facter.w_f(74), true);
		
		ball5 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.index2);
		ball5 = Bitmap.createScaledBitmap(ball5, (int)Facter.w_f(74), (int)Facter.w_f(74), true);
		
		
		
		
		cm = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.cm);
		cm = Bitmap.createScaledBitmap(cm, (int)Facter.w_f(156), (int)Facter.w_f(156), true);
		
				
		// Sound setup runs inside the load so that it is done before progressStatus reaches 100.
		// sound_ini reads Loading.audi, which Loading.onCreate sets before it starts this thread.
		Game_sound.getInstance();
		Game_sound.initSounds(ctx);
		Game_sound.loadingSounds();
		Game_sound.sound_ini();

		// If any decode above throws, the thread stops before this line, and Loading never sees
		// 100.
		Loading.progressStatus = 100;
	}
}
