/*
 * Chooses an EGL config with 8-bit RGBA, a 16-bit depth buffer and ES 2 support. It first asks for
 * 4x multisampling with no stencil, and if nothing matches it retries without the stencil and
 * sampling attributes. It returns null when neither request matches.
 */
package com.meldedex.lib;

import android.opengl.EGL14;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public final class MovieEglConfigChooser implements EglMovieSurface.EglConfigChooser {
	
	public MovieEglConfigChooser() {
	}

	@Override
	public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		
		// Key and value pairs, ended by EGL_NONE as eglChooseConfig requires.
		int[] attributes = {	
				EGL10.EGL_RED_SIZE, 8,
	            EGL10.EGL_GREEN_SIZE, 8,
	            EGL10.EGL_BLUE_SIZE, 8,
	            EGL10.EGL_ALPHA_SIZE, 8,
				EGL10.EGL_DEPTH_SIZE, 16,
				EGL10.EGL_STENCIL_SIZE, 0,	
				EGL10.EGL_RENDERABLE_TYPE,
                EGL14.EGL_OPENGL_ES2_BIT,	
				EGL10.EGL_SAMPLE_BUFFERS, 1,
				EGL10.EGL_SAMPLES, 4,
				EGL10.EGL_NONE, 
            };

        // Single-slot arrays, so only the first matching config is requested, and the match count
        // is written into configCounts[0].
        int[] configCounts = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        egl.eglChooseConfig(display, attributes, configs, 1, configCounts);
        if (configCounts[0] > 0) {
            return configs[0];
        }
        
        // fall back to a config without stencil and multisampling
        attributes = new int [] { 
        		EGL10.EGL_RED_SIZE, 8,
	            EGL10.EGL_GREEN_SIZE, 8,
	            EGL10.EGL_BLUE_SIZE, 8,
	            EGL10.EGL_ALPHA_SIZE, 8,
				EGL10.EGL_DEPTH_SIZE, 16,
				EGL10.EGL_RENDERABLE_TYPE,
                EGL14.EGL_OPENGL_ES2_BIT,
				EGL10.EGL_NONE 
        	};

        egl.eglChooseConfig(display, attributes, configs, 1, configCounts);
        if (configCounts[0] > 0) {
            return configs[0];
        }
        // The caller must handle null when the display offers no config with RGBA8, depth 16 and
        // ES 2.
        return null;
	}

}
