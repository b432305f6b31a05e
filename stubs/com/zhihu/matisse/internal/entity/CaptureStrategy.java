/* Stand-in for Matisse's camera capture settings (the system picker offers no capture). */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority, String directory) {
    }
}
