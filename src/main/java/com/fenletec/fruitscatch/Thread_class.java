/*
 * Runs the game loop on its own thread. While canrun is set, it locks the surface canvas, has
 * Game_play draw one frame, sleeps out the rest of a 33 ms frame (about 30 frames a second) and
 * posts the canvas. setRunning(true) must come before start(); setRunning(false) ends the loop
 * after the current frame.
 */
package com.fenletec.fruitscatch;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

@SuppressLint("WrongCall")
class Thread_class extends Thread {

	private static final int ratio = 30;
	/**
	 * volatile makes a change from the UI thread visible to the loop.
	 */
	public volatile boolean canrun;
	private SurfaceHolder surfaceHolder;
	private Game_play game;
	private static final int frameTime=33;

	@SuppressWarnings("static-access")
	public Thread_class(SurfaceHolder surfaceHolder, Game_play game) {
		this.surfaceHolder = surfaceHolder;
		this.game = game;
		// The constructor also hands the holder to the game.
		game.mSurfaceHolder = surfaceHolder;
	}

	public void setRunning(boolean run) {
		canrun = run;
	}

	public SurfaceHolder getSurfaceHolder() {
		return surfaceHolder;
	}

	@Override
	public void run() {
		
        while (canrun) 
        {
			Canvas canvas = null;

			try {
				
				canvas = surfaceHolder.lockCanvas();

				synchronized (surfaceHolder) {
					long beginTime = System.currentTimeMillis();
					game.onDraw(canvas);
					long timeDiff = System.currentTimeMillis() - beginTime;
					
					// sleep for whatever is left of the frame time
					int sleepTime = (int) (frameTime - timeDiff);
					// A 20 ms draw sleeps 13 ms; a draw of 33 ms or more does not sleep. The sleep
					// happens while the canvas is still locked.
					if (sleepTime > 0) {

						try {
							Thread.sleep(sleepTime);

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// lockCanvas can return null when the surface is not ready, so only a canvas that
				// was actually locked is posted.
				if (canvas != null) {
					
					surfaceHolder.unlockCanvasAndPost(canvas);
				
				}
			}

		}

	}

}
