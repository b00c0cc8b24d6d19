/*
 * Runs a falling-ball catching game on a SurfaceView, with the screens before and around it chosen
 * by package-visible static flags. surfaceCreated starts a Thread_class built from the holder and
 * this view, and surfaceDestroyed stops and joins it. onDraw picks the start page, level sheet or
 * play screen, then draws the exit and settings overlays on top. In play, drawGame both advances
 * and paints a frame: it moves and spawns balls, tests them against rotating catchers, adds score
 * and shows the fail or pause overlay. onTouchEvent rotates the catchers, and setting resetLevel
 * makes the next play frame reinitialise through resetGamecode.
 */
package com.fenletec.fruitscatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Random;

public class Game_play extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Used in this class only as the lock in cleanUp.
	 */
	public static SurfaceHolder mSurfaceHolder;
	private Level_out lvout = new Level_out();
	static Context ctx;
	Paint paint = new Paint();
	Paint pp = new Paint();
	Paint cp = new Paint();
	public static float screenW, screenH;
	/**
	 * In game1 this holds the left lane and ballist2 the right lane; in game2 only ballist is
	 * used, for the centre lane.
	 */
	static ArrayList<Ball> ballist = new ArrayList<Ball>();
	static ArrayList<Ball> ballist2 = new ArrayList<Ball>();
	public static int row = 5;
	public static int temp[] = new int[row];
	public static boolean down = false; 
	public static boolean squarerect = false;
	Thread_class thread;
	private Random ra = new Random();
	/**
	 * scoring counts game1 points and scoring1 counts game2 points; each is cleared by
	 * resetGamecode.
	 */
	public static int scoring = 0;
	public static int scoring1 = 0;
	/**
	 * game1 plays two lanes with two catchers, and game2 plays one centre lane with one catcher.
	 */
	public static boolean game1 = false;
	public static boolean game2 = false;
	Random rad = new Random();
	Rotateimage rotate = new Rotateimage();
	public static int suareX;
	static int levelno = 60;
	static int row_count = 20;
	static int col_count = 11;
	static int downX = 0;
	static int downY = 0;
	static int upX = 0;
	static int upY = 0;
	boolean ballleft = false;
	boolean balldown = false;
	static int movex = 200;
	static int movey = 300;
	static boolean goSecndlevel = false;
	static boolean isoutpage = false;
	static boolean backBtnclick = false;
	static boolean isStartPage = false;
	static boolean resetLevel = false;
	static boolean isPlayOn = false;
	static boolean isLevelSheet = false;
	static boolean isSecndBtnclick;
	static boolean isMenuBtnClick;
	static boolean isRetryBtnclick;
	static boolean isLevelin = false;
	static boolean isLevelout = false;
	Image_store img;
	Canvas can = new Canvas();
	Start_page sp = new Start_page();
	private int cont,cont1,cont2;
	public static boolean settingpage = false;
	private boolean leftSpawned;

	Soundsettingpage spage = new Soundsettingpage();
	Dialogue_out exitDialog = new Dialogue_out();
	private int count;
	Back_button_click pauseDialog = new Back_button_click();
	Paint p = new Paint();
	Ball b;
	Rect rightCatcherRect;
	private int framecount,framecount2,framecount1;
	public static int g_score = 0;
	float l = 25.2f;
	float m = 45.4f;
	static boolean isclick = false;
	float circle = 15;
	private int catchSounds, failSounds;
	float spawnTimer1, spawnTimer2;
	private boolean scored,scored1;
	private boolean glowing,glowing1,glowing2;
	int speedsize = (int) (screenW * 0.166);
	/**
	 * Set on failure; while true, game1 and game2 stop drawing and moving balls.
	 */
	public static boolean downclick;
	Level_sheet ls = new Level_sheet();
	private int colorindex;
	private int rotation;
	private int leftRotation;
	float x, y, ballSpeedX, ballSpeedY;
	Bitmap[] bmp;
	public static boolean imagestore = false;
	private int speed;
	private Rect catcherRect;
	private Rect leftCatcherRect;
	public static boolean soundoff = false;
	public static boolean musicoff = false;
	/**
	 * Once set by a failure or the pause dialog, the game1 score is no longer drawn; game2 ignores
	 * it.
	 */
	public static boolean drawscoring;

	public Game_play(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		ctx = paramContext;
		getHolder().addCallback(this);
		setFocusable(true);
		DisplayMetrics dm = paramContext.getResources().getDisplayMetrics();
		screenW = dm.widthPixels;
		screenH = dm.heightPixels;
		isStartPage = true;
		// Fall speed in pixels per frame, from the screen height: 1920 px gives 16.8, truncated to
		// 16.
		speed = (int) (screenH * 0.00875);
		row = 5;
		scoring = 0;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread is built each time because a Java Thread can be started only once, and the
		// surface can be created again after being destroyed.
		thread = new Thread_class(getHolder(), this);
		thread.setRunning(true);
		thread.start();

	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas plCanvas) {
		super.onDraw(plCanvas);
		// Any exception while drawing ends the frame here and does not reach the drawing thread.
		try {
			if (isStartPage) {
				sp.homepagedraw(plCanvas);
			} else if (isLevelSheet) {
				ls.modal(plCanvas);
			} else if (isPlayOn) {
				// resetLevel is consumed on the drawing path, so the reset happens before the
				// first frame of the new round is drawn.
				if (resetLevel) {
					resetLevel = false;
					resetGamecode();
				}

				drawGame(plCanvas);
				if (!drawscoring ){
					if(game1)
					drawscore(plCanvas,scoring);	
				}
				if (game2) {
					
					drawscore(plCanvas, scoring1);
				}
			}
			// Both overlays are tested after the screen switch, so they draw on top of whichever
			// screen is showing.
			if (isoutpage) {
				exitDialog.dialog_Canvas(plCanvas);

			}
			if (settingpage) {

				spage.settingpageDraw(plCanvas);
			}

		} catch (Exception e) {

		}

	}

	public void drawGame(Canvas paramCanvas) {
		paramCanvas.drawBitmap(Image_store.GameBg, 0, 0, MainActivity.clear);
		// Each counter grows by w_f(1) per frame, and its framecount steps when the counter is a
		// multiple of w_f(5). When those are 1 and 5, a framecount steps every fifth frame and
		// wraps after four steps, clearing its glow flag.
		cont1 +=(int) Facter.w_f(1);
		if(glowing2){
			
		}
		if (framecount1 < 4) {		
			if(  (cont1% (int) Facter.w_f(5))==0)
			{
				
				framecount1++;
			}
		} else {
			framecount1 = 0;
			glowing1 = false;
		}
		cont2 +=(int) Facter.w_f(1);
		if(glowing1){
			
		}
		if (framecount2 < 4) {		
			if(  (cont2% (int) Facter.w_f(5))==0)
			{
				
				framecount2++;
			}
		} else {
			framecount2 = 0;
			glowing2 = false;
		}
		cont +=(int) Facter.w_f(1);
		if(glowing){
			
		}
		if (framecount < 4) {		
			if(  (cont% (int) Facter.w_f(5))==0)
			{
				
				framecount++;
			}
		} else {
			framecount = 0;
			glowing = false;
		}
		if (game1) {
			
			// On a 1080x1920 screen the right catcher spans x 626 to 972 and starts at y 1401; the
			// left one spans x 97 to 442.
			int left = (int) (0.58 * screenW);
			int top = (int) (0.73 * screenH);
			int right = (int) (0.58 * screenW + screenW * 0.32);
			int bottom = (int) (0.73 * screenH) + Image_store.cm.getHeight();
			rightCatcherRect = new Rect(left, top, right, bottom);
			 left = (int) (0.09 * screenW);
			 top = (int) (0.73 * screenH);
			 right = (int) (0.09 * screenW + screenW * 0.32);
			 bottom = (int) (0.73 * screenH) + Image_store.cm.getHeight();
			leftCatcherRect = new Rect(left, top, right, bottom);
			if (!downclick) {
				for (int i = 0; i < ballist.size(); i++) {

					if (ballist.get(i) != null) {
						ballist.get(i).draw(paramCanvas);
					}
					// Balls stop at the bottom edge but stay in the list; they are removed only
					// when caught.
					if (ballist.get(i).ballY < screenH && !backBtnclick) {
						ballist.get(i).ballY += ballist.get(i).speed;
					}

				}
				for (int i = 0; i < ballist2.size(); i++) {

					if (ballist2.get(i) != null) {
						ballist2.get(i).draw(paramCanvas);
					}
					if (ballist2.get(i).ballY < screenH && !backBtnclick) {
						ballist2.get(i).ballY += ballist2.get(i).speed;
					}

				}
				if(!backBtnclick)
					spawnTimer1 +=Facter.w_f(1);
				// The left lane spawns once spawnTimer1 passes about w_f(40) plus 0..19. leftSpawned
				// blocks further left spawns until the right lane spawns near w_f(80) and restarts
				// the cycle, so each cycle gives one ball per lane, left first.
				if (spawnTimer1 > Facter.w_f(40) + ra.nextInt(20) && !leftSpawned && !backBtnclick) {
					// x = 0.18 of the width lies inside the left catcher's 0.09 to 0.41 span, so
					// every left ball falls into that catcher. y starts above the screen, at -120
					// px on a 1920 px screen.
					int x = (int) (screenW * 0.18);
					int y = -(int) (screenH * 0.0625);
					// The colour index 0..3 matches the four catcher rotations.
					int ran = ra.nextInt(4);
					Ball b = new Ball(x, y, ran, speed);
					ballist.add(b);
					leftSpawned = true;
				}
				if (spawnTimer1 > Facter.w_f(80) + ra.nextInt(20) && !backBtnclick) {
					int x = (int) (screenW * 0.66);
					int y = -(int) (screenH * 0.0625);
					int ran = ra.nextInt(4);
					Ball b = new Ball(x, y, ran, speed);
					ballist2.add(b);
					spawnTimer1 =0;
					leftSpawned = false;
				}
				// rotation turns the right catcher: 0, 1, 2, 3 draw it at 90, 180, 270
				// and 0 degrees. Taps only increment it, and values above 3 wrap to 0 here.
				if (rotation == 0) {
					paramCanvas.drawBitmap(
							rotate.getOrientedPhoto(Image_store.cm, 90),
							(int) (0.58 * screenW),
							(int) (0.71 * screenH), MainActivity.clear);
				}
				if (rotation == 1) {
					paramCanvas.drawBitmap(
							rotate.getOrientedPhoto(Image_store.cm, 180),
							(int) (0.58 * screenW),
							(int) (0.71 * screenH), MainActivity.clear);
				}
				if (rotation == 2) {
					paramCanvas.drawBitmap(
							rotate.getOrientedPhoto(Image_store.cm, 270),
							(int) (0.58 * screenW),
							(int) (0.71 * screenH), MainActivity.clear);
				}
				if (rotation == 3) {
					paramCanvas.drawBitmap(
							rotate.getOrientedPhoto(Image_store.cm, 0),
							(int) (0.58 * screenW),
							(int) (0.71 * screenH), MainActivity.clear);
				}
				if (rotation > 3) {
					rotation = 0;
				}
		
				if (leftRotation == 0) {
					paramCanvas.drawBitmap(
							rotate.getOrientedPhoto(Image_store.cm, 90),
							(int) (0.09 * screenW),
							(int) (0.71 * screenH), MainActivity.clear);
				}
				if (leftRotation == 1) {
					paramCanvas.drawBitmap(
							rotate.getOrientedPhoto(Image_store.cm, 180),
							(int) (0.09 * screenW),
							(int) (0.71 * screenH), MainActivity.clear);
				}
				if (leftRotation == 2) {
					paramCanvas.drawBitmap(
							rotate.getOrientedPhoto(Image_store.cm, 270),
							(int) (0.09 * screenW),
							(int) (0.71 * screenH), MainActivity.clear);
				}
				if (leftRotation == 3) {
					paramCanvas.drawBitmap(
							rotate.getOrientedPhoto(Image_store.cm, 0),
							(int) (0.09 * screenW),
							(int) (0.71 * screenH), MainActivity.clear);
				}
				if (leftRotation > 3) {
					leftRotation = 0;
				}
				// Left lane (ballist) is tested against the left catcher and leftRotation; the right
				// lane below uses ballist2, the right catcher and rotation.
				for (int k = 0; k < ballist.size(); k++) {
					Ball ball = ballist.get(k);
					int left2 = ballist.get(k).ballX;
					int top2 = ballist.get(k).ballY;
					int right2 = ballist.get(k).ballX
							+ Image_store.ball2.getWidth();
					int bottom2 = ballist.get(k).ballY
							+ Image_store.ball2.getHeight();
					// ballrect is rebuilt every frame from the ball's position and the ball2 size,
					// because Rect.intersect below shrinks it to the overlap when it returns true.
					ball.ballrect = new Rect(left2, top2, right2, bottom2);
					// a ball is caught only when the catcher's rotation matches its colour
					if (leftRotation == 0 && ballist.get(k).index == 1
							|| (leftRotation == 1 && ballist.get(k).index == 0)
							|| (leftRotation == 3 && ballist.get(k).index == 2)
							|| (leftRotation == 2 && ballist.get(k).index == 3)) {
						// Matching pairs are rotation 0 with colour 1, rotation 1 with 0, rotation
						// 2 with 3, and rotation 3 with 2.
						if (ballist.get(k).ballrect.intersect(leftCatcherRect)) {
							colorindex = ballist.get(k).index;
							glowing1 = true;
							// catchSounds is zeroed at the end of each frame, so the catch sound
							// plays at most once per frame.
							catchSounds++;
							if (catchSounds == 1 && !soundoff) {
								Game_sound.playSound(15);
								Game_sound.stopSound(15);
							}
							
							ballist.remove(k);
							// Each catch is worth 10 points, added after both lanes have been
							// checked.
							count = 10;
							scored = true;

						}

					}else {if (ballist.get(k).ballrect.intersect(leftCatcherRect)) {
						
						// A wrong-colour ball touching its catcher ends the round. The ball stays
						// in the list, so the flag is set again on each later frame it overlaps.
						isLevelout=true;
					}
					}
				}
			}

			// This right-lane test sits outside the downclick check, so it also runs after a
			// failure. Its colour pairs are the same as the left lane's, but use rotation.
			for (int k = 0; k < ballist2.size(); k++) {
				Ball ball = ballist2.get(k);
				int left2 = ballist2.get(k).ballX;
				int top2 = ballist2.get(k).ballY;
				int right2 = ballist2.get(k).ballX
						+ Image_store.ball2.getWidth();
				int bottom2 = ballist2.get(k).ballY
						+ Image_store.ball2.getHeight();
				ball.ballrect = new Rect(left2, top2, right2, bottom2);
				if (rotation == 0 && ballist2.get(k).index == 1
						|| (rotation == 1 && ballist2.get(k).index == 0)
						|| (rotation == 3 && ballist2.get(k).index == 2)
						|| (rotation == 2 && ballist2.get(k).index == 3)) {
					if (ballist2.get(k).ballrect.intersect(rightCatcherRect)) {
						
						glowing2 = true;
						colorindex = ballist2.get(k).index;
						catchSounds++;
						if (catchSounds == 1 && !soundoff) {
							Game_sound.playSound(15);
							Game_sound.stopSound(15);
						}
						ballist2.remove(k);
						count = 10;
						scored =true;
						
					}

				} else {
					if (ballist2.get(k).ballrect.intersect(rightCatcherRect)) {
						isLevelout = true;}
				}

			}

			// The score rises once per frame however many balls were caught in it, so two catches
			// in the same frame add 10.
			if (scored) {

				scoring += count;
				scored = false;

			}

		}
		if (game2) {
			// The centre catcher's hit area starts at 0.335 of the width (361 px on 1080) and is
			// as wide as the catcher bitmap.
			int left = (int) (0.335 * screenW);
			int top = (int) (0.73 * screenH);
			int right = (int) (0.335 * screenW + Image_store.cm.getWidth());
			int bottom = (int) (0.73 * screenH)
					+ Image_store.cm.getHeight();
			catcherRect = new Rect(left, top, right, bottom);
			if (!downclick) {
				for (int i = 0; i < ballist.size(); i++) {

					if (ballist.get(i) != null) {
						ballist.get(i).draw(paramCanvas);
					}
					if (ballist.get(i).ballY < screenH && !backBtnclick) {
						ballist.get(i).ballY += ballist.get(i).speed;
					}

				}
			}
			// The centre lane spawns when spawnTimer2 passes about w_f(50) plus 0..19; the random
			// part is drawn again each frame.
			if (spawnTimer2 > Facter.w_f(50) + ra.nextInt(20) && !backBtnclick) {
				// Centres the ball horizontally using half the ball2 width.
				int x = (int) (screenW / 2 - Image_store.ball2
						.getWidth() / 2);
				int y = -(int) (screenH * 0.0625);
				int ran = ra.nextInt(4);
				Ball b = new Ball(x, y, ran, speed);
				ballist.add(b);
				spawnTimer2 =  0;
			}
			// In game2 the timer advances after the spawn test, while game1 advances it before.
			if(!backBtnclick)
				spawnTimer2 +=Facter.w_f(1);
			// The chain draws nothing while rotation is above 3; the wrap to 0 comes after it.
			if (rotation == 0) {

				paramCanvas.drawBitmap(
						rotate.getOrientedPhoto(Image_store.cm, 90),
						(int) (screenW / 2 - Image_store.cm
								.getWidth() / 2), (int) (0.7 * screenH),
						MainActivity.clear);
			} else if (rotation == 1) {

				paramCanvas.drawBitmap(
						rotate.getOrientedPhoto(Image_store.cm, 180),
						(int) (screenW / 2 - Image_store.cm
								.getWidth() / 2), (int) (0.7 * screenH),
						MainActivity.clear);
			} else if (rotation == 2) {

				paramCanvas.drawBitmap(
						rotate.getOrientedPhoto(Image_store.cm, 270),
						(int) (screenW / 2 - Image_store.cm
								.getWidth() / 2), (int) (0.7 * screenH),
						MainActivity.clear);
			}

			else if (rotation == 3) {

				paramCanvas.drawBitmap(
						rotate.getOrientedPhoto(Image_store.cm, 0),
						(int) (screenW / 2 - Image_store.cm
								.getWidth() / 2), (int) (0.7 * screenH),
						MainActivity.clear);
			}

			if (rotation > 3) {
				rotation = 0;

			}

			for (int k = 0; k < ballist.size(); k++) {
				Ball ball = ballist.get(k);
				int left2 = ballist.get(k).ballX;
				int top2 = ballist.get(k).ballY;
				int right2 = ballist.get(k).ballX
						+ Image_store.ball2.getWidth();
				int bottom2 = ballist.get(k).ballY
						+ Image_store.ball2.getHeight();
				ball.ballrect = new Rect(left2, top2, right2, bottom2);
				if ((rotation == 0 && ballist.get(k).index == 1)
						|| (rotation == 1 && ballist.get(k).index == 0)
						|| (rotation == 3 && ballist.get(k).index == 2)
						|| (rotation == 2 && ballist.get(k).index == 3)) {
					if (ballist.get(k).ballrect.intersect(catcherRect)) {
						colorindex = ballist.get(k).index;
						glowing = true;
						catchSounds++;
						if (catchSounds == 1 && !soundoff) {
							Game_sound.playSound(15);
							Game_sound.stopSound(15);
						}
						ballist.remove(k);
						count = 10;
						scored1 = true;
					}

				}else {if (ballist.get(k).ballrect.intersect(catcherRect)) {
					
						isLevelout=true;
					}
				}

			}
			if (scored1) {

				scoring1 += count;
				scored1=false;

			}

		}
		// Clearing here lets the catch sound play again on the next frame.
		catchSounds = 0;
		// On failure the overlay uses the high score of the current mode, and downclick stops ball
		// drawing and movement. failSounds keeps the fail sound to the first failing frame
		// until resetGamecode zeroes it.
		if (isLevelout) {
			if (game1) {

				lvout.onlevelFailed(paramCanvas, MainActivity.highscore, scoring);
			}
			if (game2) {
				

				lvout.onlevelFailed(paramCanvas, MainActivity.highscore1, scoring1);
			
			}
			downclick = true;
			drawscoring=true;
			failSounds++;
			if (failSounds == 1 && !soundoff) {
				Game_sound.playSound(0);
				Game_sound.stopSound(0);
			}

			
		}
		if (backBtnclick) 
		{
			paint.setColor(Color.BLACK);
			paint.setAlpha(150);
		
			// The pause dialog draws over the game, and drawscoring hides the game1 score from
			// then on.
			pauseDialog.drawbutton(paramCanvas);
			drawscoring=true;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {

		// Handlers are tried in priority order: exit dialog, start page, level sheet, pause
		// dialog, play; only one receives the event.
		if (isoutpage) {
			exitDialog.onTouchEvent(paramMotionEvent);
		}

		else if (isStartPage) {
			sp.hometouch(paramMotionEvent);
			// On the start page each event goes to both the home page and the settings page
			// handlers.
			spage.settingtouch(paramMotionEvent);

		} else if (isLevelSheet) {
			ls.onTouchEvent(paramMotionEvent);

		}
		else if (backBtnclick) {
			pauseDialog.backtouch(paramMotionEvent);
		}
		else if (isPlayOn) {
			switch (paramMotionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) paramMotionEvent.getX();
				downY = (int) paramMotionEvent.getY();
				// Taps do not rotate anything after a failure or while paused.
				if (!isLevelout && !backBtnclick) {
					int left = (int) (0.58 * screenW);
					// These hit areas start at 0.72 of the height, one percent above the 0.73 used
					// in drawGame: 1382 versus 1401 on a 1920 px screen.
					int top = (int) (0.72 * screenH);
					int right = (int) (0.58 * screenW + screenW * 0.32);
					int bottom = (int) (0.72 * screenH)
							+ Image_store.cm.getHeight();
					rightCatcherRect = new Rect(left, top, right, bottom); 
					 left = (int) (0.09 * screenW);
					 top = (int) (0.72 * screenH);
					 right = (int) (0.09 * screenW + screenW * 0.32);
					 bottom = (int) (0.72 * screenH)
						+ Image_store.cm.getHeight();
						leftCatcherRect = new Rect(left, top, right, bottom); 
						
						
					if (game1) {
						// The two game1 areas cover 0.09 to 0.41 and 0.58 to 0.90 of the width, so
						// one tap can rotate at most one catcher.
						if (rightCatcherRect.contains(downX, downY)) {
							
							if (!soundoff) {
								Game_sound.playSound(2);
								Game_sound.stopSound(2);
							}
							// Only incremented here; drawGame wraps values above 3 back to 0.
							rotation++;

						}
						
						if (leftCatcherRect.contains(downX, downY)) {
							
							if (!soundoff) {
								Game_sound.playSound(2);
								Game_sound.stopSound(2);
							}
							leftRotation++;

						}
						
					} 
						// In game2, a tap on the centre catcher turns rotation, the same field the
						// right catcher uses in game1.
						if (game2) {
							int left1 = (int) (0.335 * screenW);
							int top1 = (int) (0.72 * screenH);
							int right1 = (int) (0.335 * screenW + Image_store.cm.getWidth());
							int bottom1 = (int) (0.72 * screenH)
									+ Image_store.cm.getHeight();
							catcherRect = new Rect(left1, top1, right1, bottom1);
							
							if (catcherRect.contains(downX, downY)) {
								if (!soundoff) {
									Game_sound.playSound(2);
									Game_sound.stopSound(2);
								}

								rotation++;

							}
						}
					


				}

				break;

			case MotionEvent.ACTION_UP:
				upX = (int) paramMotionEvent.getX();
				upY = (int) paramMotionEvent.getY();

				// Every release runs drawGame once more through reset, so balls and spawn timers
				// also advance one step per touch-up.
				reset();

				break;
			}
			// After a failure, every play event, down or up, is also passed to the fail overlay.
			if (isLevelout) {
				lvout.levelouttouch(paramMotionEvent);

			}
		}
		// Returning true consumes each event, so later moves and releases of the same gesture keep
		// arriving.
		return true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
		// Stops the loop and waits for the thread to end, retrying after each interrupt, so no
		// drawing continues after the surface is gone.
		boolean retry = true;
		this.thread.setRunning(false);
		while (retry) {
			try {
				this.thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Seeds one ball: in game1 in the right lane (ballist2), in game2 in the centre lane
	 * (ballist).
	 */
	public void gameLevel() {
		if(game1){
			Ball b = new Ball((int) (screenW * 0.66), -(int) (screenH * 0.0625), ra.nextInt(4), speed);
			ballist2.add(b);

		}
		if(game2){
			Ball	b = new Ball((int) (screenW / 2 - Image_store.ball2.getWidth() / 2),
					(int) (-screenH * 0.0625), ra.nextInt(4), speed);

			ballist.add(b);
			
		}
	}

	public void nextLevel() {

		// MainActivity.gplevel is raised only when levelno moves past it.
		levelno++;
		if (levelno > MainActivity.gplevel) {
			MainActivity.gplevel++;
		}
		gameLevel();
	}
	
	private void resetGamecode() {
		
		// The ball added by this first call is removed by the clear below, so only the second
		// call's ball remains.
		gameLevel();
		
		isLevelin = false;
		isLevelout = false;
			ballist.clear();
			ballist2.clear();
			gameLevel();
			downclick = false;

			failSounds = 0;
			scoring = 0;
			scoring1=0;
			
		    // Both catchers restart at rotation 0, which catches colour 1.
		    leftRotation = 0;
			rotation = 0;
			spawnTimer1 = 0;
			drawscoring=false;
			spawnTimer2 = 0;
			catchSounds = 0;
			leftSpawned = false;
			

	}

	/**
	 * Switches from play back to the start page while holding the mSurfaceHolder lock.
	 */
	public void cleanUp() {
		synchronized (mSurfaceHolder) {

			isPlayOn = false;
			isStartPage = true;

		}
	}

	public void shutdown() {

		// Only stops the loop; unlike surfaceDestroyed it does not wait for the thread to end.
		this.thread.setRunning(false);

	}

	public void startup() {
		
		// The thread built here is not started; surfaceCreated replaces it with a new thread that
		// it starts.
		thread = new Thread_class(getHolder(), this);  

		
	}

	private void reset() {

		// The drawing thread holds the holder while it draws a frame.
		synchronized (getHolder()) {
			drawGame(can);
		}
		// clear all variables
		 downX = 0;
		 downY = 0;
		 upX = 0;
		 upY = 0;
     

	}

	/**
	 * Draws the ballist balls and sends each back to the top once its ballY passes the screen
	 * height minus the ball bitmap's width, so they fall in a loop without being removed.
	 */
	public void soball(Canvas plCanvas) {

		for (int i = 0; i < ballist.size(); i++) {
			if (ballist.get(i) != null) {
				ballist.get(i).draw(plCanvas);
				if (ballist.get(i).ballY > (screenH - Image_store.ball
						.getWidth())) {
					ballist.get(i).ballY = 0;

				}
			}
		}

	}

	/**
	 * Draws two labels at 10% of the height, centred on 20% and 70% of the width; the second shows
	 * the best score of the game being played. Text size is a fifteenth of the width, e.g. 72 px
	 * on a 1080 px screen.
	 */
	public void drawscore(Canvas plCanvas, int score) {


		// Each label is drawn twice at the same spot: first a 3 px outline with coloring, then the
		// fill with pp over it.
		Paint pp = new Paint();
		Paint coloring = new Paint();
		coloring.setColor(ctx.getResources().getColor(
				R.color.paincolor));
		coloring.setTypeface(MainActivity.levelCompletetext);
		coloring.setStyle(Paint.Style.STROKE);
		coloring.setStrokeWidth(3);
		coloring.setAntiAlias(true);
		coloring.setSubpixelText(true);
		coloring.setTextSize(screenW / 15);
		pp.setTextSize(screenW / 15);
		pp.setAntiAlias(true);
		pp.setSubpixelText(true);
		pp.setTypeface(MainActivity.levelCompletetext);
		pp.setColor(ctx.getResources().getColor(
				R.color.red));
		// x is the label's centre minus half its measured width: a 300 px label on a 1080 px
		// screen starts at 216 - 150 = 66.
		plCanvas.drawText(
				ctx.getString(R.string.score) + " " + score,
				(int) (screenW * 0.2 - coloring.measureText(ctx
						.getString(R.string.score) + " " + score) * 0.5),
				(int) (screenH * 0.1), coloring);
		plCanvas.drawText(
				ctx.getString(R.string.score) + " " + score,
				(int) (screenW * 0.2 - pp.measureText(ctx.getString(R.string.score)+ " " + score)*0.5),
				(int) (screenH *0.1), pp);
		
		int best = game1 ? MainActivity.highscore : MainActivity.highscore1;
		plCanvas.drawText(
				ctx.getString(R.string.bestscore) + " " + best,
				(int) (screenW * 0.7 - coloring.measureText(ctx
						.getString(R.string.bestscore) + " " + best) * 0.5),
				(int) (screenH * 0.1), coloring);
		plCanvas.drawText(
				ctx.getString(R.string.bestscore) + " " + best,
				(int) (screenW * 0.7 - pp.measureText(ctx.getString(R.string.bestscore)+ " " + best)*0.5),
				(int) (screenH *0.1), pp);

	}
}
