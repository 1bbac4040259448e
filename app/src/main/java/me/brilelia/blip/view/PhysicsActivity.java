/*
 * Runs a fixed-step physics simulation that is drawn continuously on an OpenGL ES 2.0 surface
 * inside a layout. The GL thread calls onSurfaceCreated, onSurfaceChanged and onDrawFrame, while
 * touches arrive on the UI thread. Each of these holds the one-permit frameLock while it works, so
 * the world is never stepped, resized, reset or touched from two threads at once. Frame timing
 * lives in lastFrameTime and accumulatedTime, which onResume resets, and the layout stays
 * invisible until the surface has been set up.
 */
package me.brilelia.blip.view;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.main.ui.PhysicsUiTask;
import app.core.main.ui.physics.engine.PhysicsWorld;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import me.brilelia.blip.R;
import me.brilelia.blip.model.RegitMember;

public class PhysicsActivity extends Activity implements GLSurfaceView.Renderer {
    /**
     * One permit with fair ordering means waiting threads get the lock in arrival order, so
     * back-to-back frames cannot starve touch handling.
     */
    public Semaphore frameLock = new Semaphore(1, true);
    public GLSurfaceView glSurfaceView = null;
    public PhysicsWorld world;
    public ConstraintLayout parentLayout;
    /**
     * -1 means no frame has been timed yet; onDrawFrame sets the start time when it sees this
     * value, and onResume restores it.
     */
    public long lastFrameTime = -1;
    /**
     * Real time in seconds that has not been simulated yet; after each frame it holds a remainder
     * no larger than one 0.01 s step.
     */
    public float accumulatedTime = 0.0F;
    public final Runnable uiTask = new PhysicsUiTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_physics);

        parentLayout = findViewById(R.id.clParent);
        parentLayout.setVisibility(View.INVISIBLE);

        glSurfaceView = findViewById(R.id.glsv);
        // 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil;
        // together with the translucent holder format, the alpha channel lets the surface be
        // see-through.
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        world = new PhysicsWorld(this);
    }


    @Override
    public void onDrawFrame(GL10 gl) {
        try {
            frameLock.acquire(1);

            long unsetTime = -1;
            // On the first frame, and on the first frame after a resume, the start time is set to
            // now, so the elapsed time below is zero and no step runs.
            if(unsetTime == this.lastFrameTime) {
                Date startDate = Calendar.getInstance().getTime();
                this.lastFrameTime = startDate.getTime();
            }
            Date now = Calendar.getInstance().getTime();
            this.accumulatedTime += (((float)(now.getTime() - this.lastFrameTime))) / 1000.0f;
            this.lastFrameTime = now.getTime();
            // Advance the simulation in fixed 0.01s steps
            while(this.accumulatedTime > 0.01f) {
                this.world.step();
                // For example, 0.035 s accumulated gives three steps and leaves 0.005 s; because
                // the test is strict, exactly 0.01 s waits for the next frame.
                this.accumulatedTime -= 0.01f;
            }
            this.world.draw();
        }
        catch(Exception e) {
            Log.e("PhysicsActivity", "onDrawFrame ERROR : " + e.getMessage());
        }
        finally {
            frameLock.release(1);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        glSurfaceView.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The next frame starts timing afresh, so time spent paused is not simulated.
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                // queueEvent runs this on the GL thread, in order with frames, rather than on the
                // UI thread while a frame may be reading the field.
                lastFrameTime = -1;
            }
        });
        glSurfaceView.onResume();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.e("PhysicsActivity", "onSurfaceChanged width: " + width + ", height: " + height);

        try {
            frameLock.acquire(1);
            gl.glViewport(0, 0, width, height);
            world.resize(width, height, this.getResources());
        }
        catch(Exception e) {
            Log.e("PhysicsActivity", "onSurfaceChanged ERROR : " + e.getMessage());
        }
        finally {
            frameLock.release(1);
        }
    }


    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        try {
            frameLock.acquire(1);
            // GL clamps each component to the range 0 to 1, so this clears to opaque white.
            GLES20.glClearColor(255, 255, 255, 1);
            ArrayList<RegitMember> members = new ArrayList<RegitMember>();
            // The world gets a fresh, empty member list each time the surface is created.
            this.world.setMembers(members);
            this.runOnUiThread(this.uiTask);
            // A short-lived thread posts to visibilityHandler, so the layout is made visible by
            // the handler's thread rather than by the GL thread.
            new Thread() {
                @Override
                public void run() {
                    Message message = visibilityHandler.obtainMessage();
                    visibilityHandler.sendMessage(message);
                }
            }.start();
        }
        catch(Exception e) {
        }
        finally {
            frameLock.release(1);
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            frameLock.acquire(1);
            // This blocks the UI thread until any frame in progress releases the lock.
            this.world.onTouch(event);
        }
        catch(Exception e) {
            Log.e("PhysicsActivity", "onTouchEvent ERROR : " + e.getMessage());
        }
        finally {
            frameLock.release(1);
        }

        // Returns true even when onTouch threw, so every event is reported as consumed.
        return true;
    }


    // Shows the layout once the surface has been set up
    public Handler visibilityHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // A Handler built with no arguments binds to the Looper of the thread that constructed
            // the activity, the main thread, so the view is changed there.
            parentLayout.setVisibility(View.VISIBLE);
        }
    };
}
